/*
 * Declares storage for domestic flight locations and for a history of domestic flight searches
 * looked up by source and destination. The one concrete method, addAndDelete, updates the history
 * by calling the abstract lookup, size check, delete and insert in that order, so an
 * implementation needs to supply only those queries.
 */
package instime.respina24.Room;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;

import java.util.List;

public abstract class FlightDomesticDao {



        public abstract void insertDomesticFlightLocation(LocationItemNew LocationItemNew);


        public abstract List<LocationItemNew> getDometicCities();

        public abstract List<LocationItemNew> filterDometicCities(String param);

        public abstract  int getDomesticCitiesSize();



        public abstract  void insertHistory(DomesticRequest DomesticRequest);

        public abstract  int getSizeDomesticRequests();

        public abstract  DomesticRequest existItemInDatabase(String source, String destination);

        public abstract DomesticRequest getLastUpdatedHistoryItem();

        public abstract void deleteDomesticHistoryItem(DomesticRequest city);

        // Bumps the count of a stored route, otherwise stores it and trims the history when it is full.
        public void addAndDelete(DomesticRequest DomesticRequest) {

                // Here DomesticRequest is the parameter, not the class: Java resolves the name to
                // the variable first, so getSource and getDestination are instance calls.
                DomesticRequest memorizedItem = existItemInDatabase(DomesticRequest.getSource(), DomesticRequest.getDestination());

                if (memorizedItem == null) {

                        // Only more than 7 stored rows triggers the eviction, and it removes the
                        // single row getLastUpdatedHistoryItem returns. With 8 stored, the table
                        // goes to 7 and back to 8 after the insert.
                        if (getSizeDomesticRequests() > 7) {
                                deleteDomesticHistoryItem(getLastUpdatedHistoryItem());
                        }

                        DomesticRequest.setCount(1);
                        insertHistory(DomesticRequest);

                } else {

                        // Only the count comes from the stored row, for example 2 becomes 3; every
                        // other field written is the caller's.
                        DomesticRequest.setCount(memorizedItem.getCount() + 1);
                        insertHistory(DomesticRequest);
                }
        }



        public abstract List<DomesticRequest> getDomesticHistory();




}

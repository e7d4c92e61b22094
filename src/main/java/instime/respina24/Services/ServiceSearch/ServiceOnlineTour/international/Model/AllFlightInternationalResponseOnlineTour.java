/*
 * Holds one international flight search response as Gson parses it from JSON. Results are split
 * across several lists by key: flights1, flights2, carriages and flights, together with airlines,
 * filters, a price calendar, and paging and search-end flags. Parcelable lets the response move
 * between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a field added to one must go at the same place in the other. The
 * Airlines and Cities objects and nextPage are not parceled, so after a round trip they are null
 * and false.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalIati;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Filters;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.FlightsNew;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.NewApiAirlines;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.PriceCalendar;

import java.util.ArrayList;
import java.util.List;

public class AllFlightInternationalResponseOnlineTour implements Parcelable {
    /**
     * Source codes for a flight. getPartoFlight and getIatiFlight return the same 1 and 2 as
     * literals, so the constants and those methods must change together.
     */
    public static final int PARTO_FLIGHT = 1;
    public static final int IATI_FLIGHT = 2;
    public static final int IRANIAN_AIRLINE_FLIGHT = 3;
    /**
     * Rebuilds a response through the Parcel constructor; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<AllFlightInternationalResponseOnlineTour> CREATOR = new Creator<AllFlightInternationalResponseOnlineTour>() {
        @Override
        public AllFlightInternationalResponseOnlineTour createFromParcel(Parcel in) {
            return new AllFlightInternationalResponseOnlineTour(in);
        }

        @Override
        public AllFlightInternationalResponseOnlineTour[] newArray(int size) {
            return new AllFlightInternationalResponseOnlineTour[size];
        }
    };
    /**
     * The class has no no-arg constructor, so Gson leaves this at 0 when the JSON omits the code
     * key.
     */
    @SerializedName("code")
    private int errorCode;
    @SerializedName("msg")
    private String message;
    @SerializedName("flights1")
    private ArrayList<AllFlightInternationalParto> allFlightInternationalParto;
    /**
     * Declared as Object, so Gson fills this and jsonObjectCities with a generic structure such as
     * maps, lists, strings or Double numbers, and callers must cast.
     */
    @SerializedName("Airlines")
    private Object jsonObjectAirlines;
    @SerializedName("Cities")
    private Object jsonObjectCities;
    @SerializedName("flights2")
    private ArrayList<AllFlightInternationalIati> allFlightInternationalIati;
    /**
     * Filled from the carriages key but typed like flights1, so both lists share one item class
     * and one parcel CREATOR.
     */
    @SerializedName("carriages")
    private ArrayList<AllFlightInternationalParto> allFlightInternationalIranianAirline;
    @SerializedName("filters")
    private Filters filters;
    @Expose
    @SerializedName("listApi")
    private List<ListApiModel> listApi;
    @SerializedName("nextPage")
    private boolean nextPage;
    /**
     * Boxed Boolean so a missing key stays null; writeValue and readValue keep that null across
     * parceling.
     */
    @SerializedName("endSearch")
    private Boolean endSearch;
    @Expose
    @SerializedName("priceCalendar")
    private List<PriceCalendar> priceCalendar;
    @SerializedName("searchId")
    private String searchId;
    /**
     * Lowercase airlines key, distinct from the Airlines key read into jsonObjectAirlines; JSON
     * keys are case-sensitive, so the two do not collide.
     */
    @SerializedName("airlines")
    private ArrayList<NewApiAirlines> airlines;
    @SerializedName("flights")
    private ArrayList<FlightsNew> flightsNews;
    @SerializedName("tripType")
    private String tripType;

    /**
     * The order of reads here is the contract with writeToParcel: endSearch, errorCode, message,
     * the three flight lists, listApi, searchId, airlines, flightsNews, tripType, filters, then
     * priceCalendar.
     */
    protected AllFlightInternationalResponseOnlineTour(Parcel in) {
        endSearch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        errorCode = in.readInt();
        message = in.readString();
        allFlightInternationalParto = in.createTypedArrayList(AllFlightInternationalParto.CREATOR);
        allFlightInternationalIati = in.createTypedArrayList(AllFlightInternationalIati.CREATOR);
        allFlightInternationalIranianAirline = in.createTypedArrayList(AllFlightInternationalParto.CREATOR);
        // readList appends into an existing list, so an empty ArrayList is created first;
        // priceCalendar below is handled the same way.
        listApi = new ArrayList<>();
        in.readList(listApi, ListApiModel.class.getClassLoader());
        searchId = in.readString();
        airlines = in.createTypedArrayList(NewApiAirlines.CREATOR);
        flightsNews = in.createTypedArrayList(FlightsNew.CREATOR);
        tripType = in.readString();
        filters = in.readParcelable(Filters.class.getClassLoader());
        priceCalendar = new ArrayList<>();
        in.readList(priceCalendar,PriceCalendar.class.getClassLoader());
    }

    public static int getPartoFlight() {
        return 1;
    }
    public static int getIatiFlight() {
        return 2;
    }
    public Object getJsonObjectAirlines() {
        return jsonObjectAirlines;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AllFlightInternationalIati> getAllFlightInternationalIati() {
        return allFlightInternationalIati;
    }

    public ArrayList<AllFlightInternationalParto> getAllFlightInternationalParto() {
        return allFlightInternationalParto;
    }
    public ArrayList<AllFlightInternationalParto> getAllFlightInternationalIranianAirline() {
        return allFlightInternationalIranianAirline;
    }

    public Object getJsonObjectCities() {
        return jsonObjectCities;
    }

    public List<ListApiModel> getListApi() {
        return listApi;
    }

    public void setListApi(List<ListApiModel> listApi) {
        this.listApi = listApi;
    }

    public Boolean getEndSearch() {
        return endSearch;
    }

    public void setEndSearch(Boolean endSearch) {
        this.endSearch = endSearch;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public ArrayList<NewApiAirlines> getAirlines() {
        return airlines;
    }

    public ArrayList<FlightsNew> getFlightsNews() {
        return flightsNews;
    }

    public String getTripType() {
        return tripType;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public Filters getFilters() {
        return filters;
    }



    public List<PriceCalendar> getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(List<PriceCalendar> priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(endSearch);
        dest.writeInt(errorCode);
        dest.writeString(message);
        // writeTypedList marks a null list, which createTypedArrayList reads back as null, so
        // absent lists stay null after a round trip.
        dest.writeTypedList(allFlightInternationalParto);
        dest.writeTypedList(allFlightInternationalIati);
        dest.writeTypedList(allFlightInternationalIranianAirline);
        dest.writeList(listApi);
        dest.writeString(searchId);
        dest.writeTypedList(airlines);
        dest.writeTypedList(flightsNews);
        dest.writeString(tripType);
        dest.writeParcelable(filters,flags);
        dest.writeList(priceCalendar);
    }
}

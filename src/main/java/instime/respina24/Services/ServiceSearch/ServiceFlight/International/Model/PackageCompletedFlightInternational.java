package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a flight's details tabs need besides the flight: the search ids of each provider and the
 * airline and city names that the search reply carried.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class PackageCompletedFlightInternational implements Serializable {

    private FlightInternationalRequest flightInternationalRequest;
    private String searchIdParto;
    private String searchIdIranianAirLine;
    private String searchIdNewApi;
    private Object linkedTreeMapAirLineIati;
    private Object linkedTreeMapAirLineParto;
    private Object linkedTreeMapCityParto;
    private Object linkedTreeMapAirLineIranianAirline;
    private Object linkedTreeMapCityIranianAirline;
    private ArrayList<NewApiAirlines> apiAirlines;

    public FlightInternationalRequest getFlightInternationalRequest() {
        return flightInternationalRequest;
    }

    public void setSearchIdParto(String searchIdParto) {
        this.searchIdParto = searchIdParto;
    }

    public void setSearchIdIranianAirLine(String searchIdIranianAirLine) {
        this.searchIdIranianAirLine = searchIdIranianAirLine;
    }

    public void setSearchIdNewApi(String searchIdNewApi) {
        this.searchIdNewApi = searchIdNewApi;
    }

    public Object getLinkedTreeMapAirLineIati() {
        return linkedTreeMapAirLineIati;
    }

    public Object getLinkedTreeMapAirLineParto() {
        return linkedTreeMapAirLineParto;
    }

    public void setLinkedTreeMapAirLineParto(Object linkedTreeMapAirLineParto) {
        this.linkedTreeMapAirLineParto = linkedTreeMapAirLineParto;
    }

    public Object getLinkedTreeMapCityParto() {
        return linkedTreeMapCityParto;
    }

    public void setLinkedTreeMapCityParto(Object linkedTreeMapCityParto) {
        this.linkedTreeMapCityParto = linkedTreeMapCityParto;
    }

    public Object getLinkedTreeMapAirLineIranianAirline() {
        return linkedTreeMapAirLineIranianAirline;
    }

    public void setLinkedTreeMapAirLineIranianAirline(Object linkedTreeMapAirLineIranianAirline) {
        this.linkedTreeMapAirLineIranianAirline = linkedTreeMapAirLineIranianAirline;
    }

    public Object getLinkedTreeMapCityIranianAirline() {
        return linkedTreeMapCityIranianAirline;
    }

    public void setLinkedTreeMapCityIranianAirline(Object linkedTreeMapCityIranianAirline) {
        this.linkedTreeMapCityIranianAirline = linkedTreeMapCityIranianAirline;
    }

    public void setApiAirlines(ArrayList<NewApiAirlines> apiAirlines) {
        this.apiAirlines = apiAirlines;
    }
}

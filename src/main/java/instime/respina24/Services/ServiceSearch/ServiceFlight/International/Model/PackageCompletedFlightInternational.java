/*
 * A Serializable bundle that the results screen fills through setters and later screens read
 * through getters. With no constructor arguments, each field stays null until it is set. When the
 * bundle is Java-serialized into an intent, every field's runtime value must itself be
 * Serializable, or writing the extra throws NotSerializableException.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the results screen knows about one search, handed to the detail and booking screens: the
 * request, the search ids of each result source and the airline and city maps (gson
 * LinkedTreeMaps, kept as Object) of the last answer.
 */
public class PackageCompletedFlightInternational implements Serializable {
    /**
     * The request is kept whole, including its screen-only Persian names and Shamsi dates. Java
     * serialization ignores the Gson exclusion that its toString() applies.
     */
    private FlightInternationalRequest flightInternationalRequest;
    /**
     * One search id per result source. Each id is set independently, and one left unset reads back
     * as null.
     */
    private String searchIdIranianAirLine;
    private String searchIdParto;
    private String searchIdNewApi;
    /**
     * Stored by reference, so changes made to the list after setting it carry into this object.
     */
    private ArrayList<NewApiAirlines> apiAirlines;
    /**
     * These maps are typed as Object, so callers must cast them back to the type they stored. A
     * wrong cast fails only when the value is read.
     */
    private Object linkedTreeMapAirLineIranianAirline;
    private Object linkedTreeMapCityIranianAirline;
    private Object linkedTreeMapAirLineParto;
    private Object linkedTreeMapCityParto;
    private Object linkedTreeMapAirLineIati;

    public FlightInternationalRequest getFlightInternationalRequest() {
        return flightInternationalRequest;
    }

    public void setFlightInternationalRequest(FlightInternationalRequest flightInternationalRequest) {
        this.flightInternationalRequest = flightInternationalRequest;
    }

    public String getSearchIdIranianAirLine() {
        return searchIdIranianAirLine;
    }

    public void setSearchIdIranianAirLine(String searchIdIranianAirLine) {
        this.searchIdIranianAirLine = searchIdIranianAirLine;
    }

    public String getSearchIdParto() {
        return searchIdParto;
    }

    public void setSearchIdParto(String searchIdParto) {
        this.searchIdParto = searchIdParto;
    }

    public String getSearchIdNewApi() {
        return searchIdNewApi;
    }

    public void setSearchIdNewApi(String searchIdNewApi) {
        this.searchIdNewApi = searchIdNewApi;
    }

    public ArrayList<NewApiAirlines> getApiAirlines() {
        return apiAirlines;
    }

    public void setApiAirlines(ArrayList<NewApiAirlines> apiAirlines) {
        this.apiAirlines = apiAirlines;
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

    public Object getLinkedTreeMapAirLineIati() {
        return linkedTreeMapAirLineIati;
    }
}

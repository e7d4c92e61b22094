/*
 * Holds one bus search as ten string fields plus a numeric counter, with a getter and setter for
 * each. Being Serializable, the whole object, count included, travels as one Intent extra.
 * BusApi.searchBus reads only the two ids and departureGoBus. The display names, the Persian date,
 * the toolbar text and the passenger count are not part of that request.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bus search: the route (display names and ids), date and passenger count. Passed between screens
 * as a Serializable extra and kept in the search history (Room table SearchBusRequest), where
 * count says how often the route was searched.
 */
public class SearchBusRequest implements Serializable {

    @SerializedName("sourceBus")
    private String sourceBus;
    @SerializedName("destinationBus")
    private String destinationBus;
    /**
     * Sent as the "source" parameter by BusApi.searchBus; the display name in sourceBus is not
     * sent.
     */
    @SerializedName("sourceBusId")
    private String sourceBusId;
    /**
     * Sent as "destination" by BusApi.searchBus.
     */
    @SerializedName("destinationBusId")
    private String destinationBusId;
    /**
     * Sent as "date" by BusApi.searchBus, unchanged.
     */
    @SerializedName("departureGoBus")
    private String departureGoBus;
    /**
     * Shown to the user only; searchBus sends departureGoBus instead.
     */
    @SerializedName("departurePersianGoBus")
    private String departurePersianGoBus;
    /**
     * Kept as text even though it is a count; nothing in searchBus parses or sends it.
     */
    @SerializedName("countPassengerBus")
    private String countPassengerBus;
    @SerializedName("fromCity")
    private String fromCity;
    @SerializedName("toCity")
    private String toCity;
    @SerializedName("dateWentToolbar")
    private String dateWentToolbar;
    private long count;

    public String getSourceBus() {
        return sourceBus;
    }

    public void setSourceBus(String sourceBus) {
        this.sourceBus = sourceBus;
    }

    public String getDestinationBus() {
        return destinationBus;
    }

    public void setDestinationBus(String destinationBus) {
        this.destinationBus = destinationBus;
    }

    public String getSourceBusId() {
        return sourceBusId;
    }

    public void setSourceBusId(String sourceBusId) {
        this.sourceBusId = sourceBusId;
    }

    public String getDestinationBusId() {
        return destinationBusId;
    }

    public void setDestinationBusId(String destinationBusId) {
        this.destinationBusId = destinationBusId;
    }

    public String getDepartureGoBus() {
        return departureGoBus;
    }

    public void setDepartureGoBus(String departureGoBus) {
        this.departureGoBus = departureGoBus;
    }

    public String getDeparturePersianGoBus() {
        return departurePersianGoBus;
    }

    public void setDeparturePersianGoBus(String departurePersianGoBus) {
        this.departurePersianGoBus = departurePersianGoBus;
    }

    public String getCountPassengerBus() {
        return countPassengerBus;
    }

    public void setCountPassengerBus(String countPassengerBus) {
        this.countPassengerBus = countPassengerBus;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getDateWentToolbar() {
        return dateWentToolbar;
    }

    public void setDateWentToolbar(String dateWentToolbar) {
        this.dateWentToolbar = dateWentToolbar;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}

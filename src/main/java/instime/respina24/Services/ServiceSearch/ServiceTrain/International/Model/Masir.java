/*
 * Gson model for one route between two points, read from JSON through the SerializedName keys and
 * exposed by plain getters and setters. Each time is held three ways as raw strings, and nothing
 * here parses or checks them. The route's legs sit in a nested list. Any key missing from the JSON
 * leaves its field null, including the Long and the list.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class Masir {

    /**
     * Boxed Long so an absent After key stays null; unboxing that null into a long throws
     * NullPointerException.
     */
    @SerializedName("After")
    private Long mAfter;
    /**
     * Raw string exactly as sent; no format is enforced, so callers that parse it must cope with
     * null or unexpected text.
     */
    @SerializedName("ArrivalDateTime")
    private String mArrivalDateTime;
    @SerializedName("ArrivalDateTimeMiladi")
    private String mArrivalDateTimeMiladi;
    @SerializedName("ArrivalDateTimeShamsi")
    private String mArrivalDateTimeShamsi;
    @SerializedName("ConnectionTime")
    private String mConnectionTime;
    @SerializedName("DepartureDateTime")
    private String mDepartureDateTime;
    @SerializedName("DepartureDateTimeMiladi")
    private String mDepartureDateTimeMiladi;
    @SerializedName("DepartureDateTimeShamsi")
    private String mDepartureDateTimeShamsi;
    @SerializedName("From")
    private String mFrom;
    @SerializedName("JourneyDuration")
    private String mJourneyDuration;
    /**
     * Written as java.util.List because the simple name List in this package means the List model
     * class; the field is null rather than empty when the legs key is missing.
     */
    @SerializedName("legs")
    private java.util.List<Leg> mLegs;
    @SerializedName("To")
    private String mTo;

    public Long getAfter() {
        return mAfter;
    }

    public void setAfter(Long after) {
        mAfter = after;
    }

    public String getArrivalDateTime() {
        return mArrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        mArrivalDateTime = arrivalDateTime;
    }

    public String getArrivalDateTimeMiladi() {
        return mArrivalDateTimeMiladi;
    }

    public void setArrivalDateTimeMiladi(String arrivalDateTimeMiladi) {
        mArrivalDateTimeMiladi = arrivalDateTimeMiladi;
    }

    public String getArrivalDateTimeShamsi() {
        return mArrivalDateTimeShamsi;
    }

    public void setArrivalDateTimeShamsi(String arrivalDateTimeShamsi) {
        mArrivalDateTimeShamsi = arrivalDateTimeShamsi;
    }

    public String getConnectionTime() {
        return mConnectionTime;
    }

    public void setConnectionTime(String connectionTime) {
        mConnectionTime = connectionTime;
    }

    public String getDepartureDateTime() {
        return mDepartureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        mDepartureDateTime = departureDateTime;
    }

    public String getDepartureDateTimeMiladi() {
        return mDepartureDateTimeMiladi;
    }

    public void setDepartureDateTimeMiladi(String departureDateTimeMiladi) {
        mDepartureDateTimeMiladi = departureDateTimeMiladi;
    }

    public String getDepartureDateTimeShamsi() {
        return mDepartureDateTimeShamsi;
    }

    public void setDepartureDateTimeShamsi(String departureDateTimeShamsi) {
        mDepartureDateTimeShamsi = departureDateTimeShamsi;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getJourneyDuration() {
        return mJourneyDuration;
    }

    public void setJourneyDuration(String journeyDuration) {
        mJourneyDuration = journeyDuration;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public java.util.List<Leg> getLegs() {
        return mLegs;
    }

    public void setLegs(java.util.List<Leg> legs) {
        mLegs = legs;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

}

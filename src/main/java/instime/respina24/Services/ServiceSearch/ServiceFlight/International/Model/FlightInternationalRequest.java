/*
 * Holds the search in two groups: annotated fields that form the request body, and plain fields
 * that the screens fill for display. toString() builds a Gson instance whose exclusion strategy
 * skips every field lacking @SerializedName, so only the first group reaches the JSON. os,
 * newsearch, appKey, appSecret and searchType have setters only; they are written so that the body
 * carries them and are not read back through this class.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An international flight search as the search pages build it and the results screen sends it:
 * toString() is the JSON body of internationalflight/getFlightAjax. Serializable only, since
 * callers put it in intents and bundles with putExtra/putSerializable. Fields without
 * @SerializedName (Persian names, toolbar and Shamsi dates) are for the screens and are not sent.
 */
public class FlightInternationalRequest implements Serializable {
    /**
     * The legs of the trip, in order, under the JSON key itineries. Gson omits null fields by
     * default, so a null list leaves the key out of the body.
     */
    @SerializedName("itineries")
    private ArrayList<Itineries> itineries;
    @SerializedName("origin")
    private String origin;
    @SerializedName("originFlag")
    private String originFlag;
    @SerializedName("destination")
    private String destination;
    @SerializedName("destinationFlag")
    private String destinationFlag;
    /**
     * tripType, cabinType and the passenger counts are all strings, so the JSON carries them as
     * quoted text such as "1", not as numbers.
     */
    @SerializedName("tripType")
    private String tripType;
    @SerializedName("date1")
    private String date1;
    @SerializedName("date2")
    private String date2;
    @SerializedName("cabinType")
    private String cabinType;
    @SerializedName("adult")
    private String adult;
    @SerializedName("child")
    private String child;
    @SerializedName("infant")
    private String infant;
    @SerializedName("os")
    private String os;
    @SerializedName("newsearch")
    private String newsearch;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("searchType")
    private String searchType;
    @SerializedName("searchId")
    private String searchId;

    private String originPersian;
    private String destinationPersian;
    private String dateWentToolbar;
    private String dateReturnToolbar;
    private String dateWentShamsi;
    private String dateReturnShamsi;

    @Override
    public String toString() {
        // A new Gson is built on every call. Example: with origin set to "IKA" and originPersian
        // also set, the output holds "origin":"IKA" and no originPersian key.
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Returning true means skip: any field whose SerializedName annotation is null is
                // dropped.
                return f.getAnnotation(SerializedName.class) == null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No class is skipped as a whole, so the nested Itineries objects are serialized
                // too. The same field strategy applies inside them, and all their fields are
                // annotated.
                return false;
            }
        }).create().toJson(this);
    }

    public ArrayList<Itineries> getItineries() {
        return itineries;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the next
     * toString().
     */
    public void setItineries(ArrayList<Itineries> itineries) {
        this.itineries = itineries;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginFlag() {
        return originFlag;
    }

    public void setOriginFlag(String originFlag) {
        this.originFlag = originFlag;
    }

    public String getOriginPersian() {
        return originPersian;
    }

    public void setOriginPersian(String originPersian) {
        this.originPersian = originPersian;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationFlag() {
        return destinationFlag;
    }

    public void setDestinationFlag(String destinationFlag) {
        this.destinationFlag = destinationFlag;
    }

    public String getDestinationPersian() {
        return destinationPersian;
    }

    public void setDestinationPersian(String destinationPersian) {
        this.destinationPersian = destinationPersian;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getDateWentToolbar() {
        return dateWentToolbar;
    }

    public void setDateWentToolbar(String dateWentToolbar) {
        this.dateWentToolbar = dateWentToolbar;
    }

    public String getDateReturnToolbar() {
        return dateReturnToolbar;
    }

    public void setDateReturnToolbar(String dateReturnToolbar) {
        this.dateReturnToolbar = dateReturnToolbar;
    }

    public String getDateWentShamsi() {
        return dateWentShamsi;
    }

    public void setDateWentShamsi(String dateWentShamsi) {
        this.dateWentShamsi = dateWentShamsi;
    }

    public String getDateReturnShamsi() {
        return dateReturnShamsi;
    }

    public void setDateReturnShamsi(String dateReturnShamsi) {
        this.dateReturnShamsi = dateReturnShamsi;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    /**
     * Written for sending only: each value goes into the body under its annotated key.
     */
    public void setOs(String os) {
        this.os = os;
    }

    public void setNewsearch(String newsearch) {
        this.newsearch = newsearch;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * searchId is both sent and read back, unlike the five setter-only fields above it.
     */
    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}

/*
 * Carries the criteria for an international online tour search: passenger lists, travel dates,
 * origin and destination codes with their display texts, the carriage type, and extra fields used
 * only on the client. toString turns the object into JSON through Gson, and the Exclude strategy
 * keeps only fields that carry a SerializedName annotation, so the client-only fields never reach
 * that JSON. The Parcel constructor and writeToParcel must handle fields in exactly the same
 * order, because the Parcel stores values by position and not by name. Movement swaps origin and
 * destination in place, leaving dates and passengers untouched.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineTourRequest implements Parcelable {
    @SerializedName("adults")
    public ArrayList<String> adults;//["",""]
    @SerializedName("childs")
    public ArrayList<String> childs;
    @SerializedName("childages")
    public ArrayList<ArrayList<String>> childages;//[[],[]]
    /**
     * The JSON key is the singular "infant" although the field and its accessors are plural, so
     * code reading the raw JSON must use "infant".
     */
    @SerializedName("infant")
    public ArrayList<String> infants;
    @SerializedName("carriagesType")
    public String carriagesType;
    @SerializedName("firstDate")
    public String firstDate;
    @SerializedName("lastDate")
    public String lastDate;
    @SerializedName("from")
    public String from;
    @SerializedName("fromTxt")
    public String fromTxt;
    @SerializedName("to")
    public String to;
    @SerializedName("toTxt")
    public String toTxt;
    @SerializedName("roomsCount")
    public String roomsCount;
    @SerializedName("user_mobile")
    public String user_mobile;
    /**
     * This and every field below it lacks SerializedName, so the Exclude strategy in toString
     * drops them all from the JSON; apart from linkedTreeMapCityParto they survive only through
     * the Parcel.
     */
    private String choosedCityNameWent;
    /**
     * Public like the request fields but unannotated, so these toolbar dates are parceled and
     * never serialized.
     */
    public String firstDateToolbar;
    public String lastDateToolbar;
    private String originIsFromIran;
    private String choosedCityNameReturn;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so it is null on any
     * copy rebuilt from a Parcel.
     */
    private Object linkedTreeMapCityParto;
    private String hotelApiType;
    private boolean isDomestic;
    private String searchId;

    public String getFirstDateToolbar() {
        return firstDateToolbar;
    }

    public void setFirstDateToolbar(String firstDateToolbar) {
        this.firstDateToolbar = firstDateToolbar;
    }

    public String getLastDateToolbar() {
        return lastDateToolbar;
    }

    public void setLastDateToolbar(String lastDateToolbar) {
        this.lastDateToolbar = lastDateToolbar;
    }

    public void setOriginIsFromIran(String originIsFromIran) {
        this.originIsFromIran = originIsFromIran;
    }

    public String getOriginIsFromIran() {
        return originIsFromIran;
    }

    public Object getLinkedTreeMapCityParto() {
        return linkedTreeMapCityParto;
    }

    public String getChoosedCityNameWent() {
        return choosedCityNameWent;
    }

    public void setLinkedTreeMapCityParto(Object linkedTreeMapCityParto) {
        this.linkedTreeMapCityParto = linkedTreeMapCityParto;
    }

    /**
     * Returns the same field as getChoosedCityNameWent; the two getters are interchangeable.
     */
    public String getChoosedCityName() {
        return choosedCityNameWent;
    }

    public String getChoosedCityNameReturn() {
        return choosedCityNameReturn;
    }

    public void setChoosedCityNameReturn(String choosedCityNameReturn) {
        this.choosedCityNameReturn = choosedCityNameReturn;
    }

    public void setChoosedCityNameWent(String choosedCityNameWent) {
        this.choosedCityNameWent = choosedCityNameWent;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public boolean isDomestic() {
        return isDomestic;
    }

    public void setDomestic(boolean domestic) {
        isDomestic = domestic;
    }

    public OnlineTourRequest() {
    }

    public ArrayList<String> getAdults() {
        return adults;
    }

    public void setAdults(ArrayList<String> adults) {
        this.adults = adults;
    }

    public ArrayList<String> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<String> childs) {
        this.childs = childs;
    }

    public ArrayList<ArrayList<String>> getChildages() {
        return childages;
    }

    public void setChildages(ArrayList<ArrayList<String>> childages) {
        this.childages = childages;
    }

    public ArrayList<String> getInfants() {
        return infants;
    }

    public void setInfants(ArrayList<String> infants) {
        this.infants = infants;
    }

    public String getCarriagesType() {
        return carriagesType;
    }

    public void setCarriagesType(String carriagesType) {
        this.carriagesType = carriagesType;
    }

    public String getFirstDate() {
        return firstDate;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromTxt() {
        return fromTxt;
    }

    public void setHotelApiType(String hotelApiType) {
        this.hotelApiType = hotelApiType;
    }

    public String getHotelApiType() {
        return hotelApiType;
    }

    public void setFromTxt(String fromTxt) {
        this.fromTxt = fromTxt;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToTxt() {
        return toTxt;
    }

    public void setToTxt(String toTxt) {
        this.toTxt = toTxt;
    }

    public String getRoomsCount() {
        return roomsCount;
    }

    public void setRoomsCount(String roomsCount) {
        this.roomsCount = roomsCount;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }


    @Override
    public String toString() {

        // Any exception from Gson is caught and discarded, and the method then returns an empty
        // string instead of JSON.
        try {
            //filter whith serielize nad SerelizeName
            OnlineTourRequest.Exclude exclude = new OnlineTourRequest.Exclude();
            // The same Exclude instance is registered for both directions, but only the
            // serialization side matters for toJson.
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(exclude).addSerializationExclusionStrategy(exclude).create();
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    /**
     * Reads values in the exact order writeToParcel wrote them; a field added to one method must
     * go at the same position in the other, or every later value is read into the wrong field.
     */
    protected OnlineTourRequest(Parcel in) {
        adults = in.createStringArrayList();
        childs = in.createStringArrayList();
        // A fresh raw ArrayList is created and filled in one expression, using this class's loader
        // to rebuild the inner list elements.
        in.readList(this.childages = new ArrayList(), getClass().getClassLoader());
        infants = in.createStringArrayList();
        firstDateToolbar = in.readString();
        lastDateToolbar = in.readString();
        carriagesType = in.readString();
        firstDate = in.readString();
        lastDate = in.readString();
        from = in.readString();
        fromTxt = in.readString();
        to = in.readString();
        toTxt = in.readString();
        roomsCount = in.readString();
        user_mobile = in.readString();
        // A nonzero byte means true, matching the 1 or 0 that writeToParcel stores.
        isDomestic = in.readByte() != 0;
        searchId = in.readString();
        hotelApiType = in.readString();
        choosedCityNameWent = in.readString();
        choosedCityNameReturn = in.readString();
        originIsFromIran = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(adults);
        dest.writeStringList(childs);
        dest.writeList(childages);
        dest.writeStringList(infants);
        dest.writeString(firstDateToolbar);
        dest.writeString(lastDateToolbar);
        dest.writeString(carriagesType);
        dest.writeString(firstDate);
        dest.writeString(lastDate);
        dest.writeString(from);
        dest.writeString(fromTxt);
        dest.writeString(to);
        dest.writeString(toTxt);
        dest.writeString(roomsCount);
        dest.writeString(user_mobile);
        // Parcel has no direct boolean writer here, so the flag is stored as 1 for true and 0 for
        // false.
        dest.writeByte((byte) (isDomestic ? 1 : 0));
        dest.writeString(searchId);
        dest.writeString(hotelApiType);
        dest.writeString(choosedCityNameWent);
        dest.writeString(choosedCityNameReturn);
        dest.writeString(originIsFromIran);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework finds this static CREATOR field to rebuild instances and arrays from a
     * Parcel; it only delegates to the protected constructor.
     */
    public static final Creator<OnlineTourRequest> CREATOR = new Creator<OnlineTourRequest>() {
        @Override
        public OnlineTourRequest createFromParcel(Parcel in) {
            return new OnlineTourRequest(in);
        }

        @Override
        public OnlineTourRequest[] newArray(int size) {
            return new OnlineTourRequest[size];
        }
    };

    /**
     * Inner, non-static class; shouldSkipField returns true for any field without SerializedName,
     * and shouldSkipClass never skips a whole type.
     */
    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getAnnotation(SerializedName.class) == null);
        }
    }

    /**
     * @return Flight
     * @return bus
     * @return Train
     */

    public String getCarriagesTypePersian() {
        // Calls equals on the stored type, so a null carriagesType throws NullPointerException;
        // "flight" and "train" get their Persian labels, and any other value, including an unknown
        // one, falls through to the bus label.
        if (getCarriagesType().equals("flight"))
            return "پرواز";
        else if (getCarriagesType().equals("train"))
            return "قطار";
        else return "اتوبوس";

    }

    /**
     * Swaps origin and destination codes and their texts through temporary variables; for example
     * from "A" and to "B" become from "B" and to "A". The went and return city names and the dates
     * are not swapped.
     */
    public void Movement() {
        String fromm = getFrom();
        setFrom(getTo());
        setTo(fromm);

        String fromTxtt = getFromTxt();
        setFromTxt(getToTxt());
        setToTxt(fromTxtt);
    }
}

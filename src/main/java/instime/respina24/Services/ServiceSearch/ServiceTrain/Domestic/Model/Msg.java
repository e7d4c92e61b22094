/*
 * Reservation-style record whose fields are read from JSON keys with a res_ prefix and that can be
 * sent between Android components as a Parcelable. The Parcel constructor reads the fourteen
 * fields with readValue in exactly the order writeToParcel writes them with writeValue, so the two
 * lists must change together. writeValue tags each value with its type, so null fields come back
 * as null. resId and resCost are boxed Integers, so they can also stay null.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Msg implements Parcelable {

    /**
     * Android calls createFromParcel with a Parcel positioned at a written Msg and uses newArray
     * to size arrays. Every slot of the array newArray returns is null.
     */
    public static final Creator<Msg> CREATOR = new Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel in) {
            return new Msg(in);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };

    /**
     * Expose marks change Gson's mapping only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. With a default Gson, the SerializedName key alone
     * decides the mapping.
     */
    @SerializedName("res_id")
    @Expose
    private Integer resId;
    @SerializedName("res_from")
    @Expose
    private String resFrom;
    @SerializedName("res_to")
    @Expose
    private String resTo;
    /**
     * Cost is a boxed Integer, so a missing res_cost key leaves it null rather than 0. Unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("res_cost")
    @Expose
    private Integer resCost;
    @SerializedName("res_type")
    @Expose
    private String resType;
    @SerializedName("res_tdate")
    @Expose
    private String resTdate;
    @SerializedName("res_date")
    @Expose
    private String resDate;
    @SerializedName("res_fromName")
    @Expose
    private String resFromName;
    @SerializedName("res_toName")
    @Expose
    private String resToName;
    @SerializedName("res_jdat")
    @Expose
    private String resJdat;
    @SerializedName("res_month")
    @Expose
    private String resMonth;
    @SerializedName("res_dayn")
    @Expose
    private String resDayn;
    @SerializedName("res_jday")
    @Expose
    private String resJday;
    @SerializedName("res_jdaysh")
    @Expose
    private String resJdaysh;

    /**
     * The casts rely on the value types that writeToParcel wrote at each position. Reading a field
     * at the wrong position returns the wrong type and fails the cast with ClassCastException.
     */
    protected Msg(Parcel in) {
        resId = (Integer) in.readValue(Integer.class.getClassLoader());
        resFrom = (String) in.readValue(String.class.getClassLoader());
        resTo = (String) in.readValue(String.class.getClassLoader());
        resCost = (Integer) in.readValue(Integer.class.getClassLoader());
        resType = (String) in.readValue(String.class.getClassLoader());
        resTdate = (String) in.readValue(String.class.getClassLoader());
        resDate = (String) in.readValue(String.class.getClassLoader());
        resFromName = (String) in.readValue(String.class.getClassLoader());
        resToName = (String) in.readValue(String.class.getClassLoader());
        resJdat = (String) in.readValue(String.class.getClassLoader());
        resMonth = (String) in.readValue(String.class.getClassLoader());
        resDayn = (String) in.readValue(String.class.getClassLoader());
        resJday = (String) in.readValue(String.class.getClassLoader());
        resJdaysh = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor. Gson uses it when present, so field values come only from JSON or
     * from setters.
     */
    public Msg() {
    }

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public String getResFrom() {
        return resFrom;
    }

    public void setResFrom(String resFrom) {
        this.resFrom = resFrom;
    }

    public String getResTo() {
        return resTo;
    }

    public void setResTo(String resTo) {
        this.resTo = resTo;
    }

    public Integer getResCost() {
        return resCost;
    }

    public void setResCost(Integer resCost) {
        this.resCost = resCost;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResTdate() {
        return resTdate;
    }

    public void setResTdate(String resTdate) {
        this.resTdate = resTdate;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getResFromName() {
        return resFromName;
    }

    public void setResFromName(String resFromName) {
        this.resFromName = resFromName;
    }

    public String getResToName() {
        return resToName;
    }

    public void setResToName(String resToName) {
        this.resToName = resToName;
    }

    public String getResJdat() {
        return resJdat;
    }

    public void setResJdat(String resJdat) {
        this.resJdat = resJdat;
    }

    public String getResMonth() {
        return resMonth;
    }

    public void setResMonth(String resMonth) {
        this.resMonth = resMonth;
    }

    public String getResDayn() {
        return resDayn;
    }

    public void setResDayn(String resDayn) {
        this.resDayn = resDayn;
    }

    public String getResJday() {
        return resJday;
    }

    public void setResJday(String resJday) {
        this.resJday = resJday;
    }

    public String getResJdaysh() {
        return resJdaysh;
    }

    public void setResJdaysh(String resJdaysh) {
        this.resJdaysh = resJdaysh;
    }


    /**
     * writeValue writes a type tag before each value, which lets null fields and the two Integer
     * fields survive the round trip. flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(resId);
        dest.writeValue(resFrom);
        dest.writeValue(resTo);
        dest.writeValue(resCost);
        dest.writeValue(resType);
        dest.writeValue(resTdate);
        dest.writeValue(resDate);
        dest.writeValue(resFromName);
        dest.writeValue(resToName);
        dest.writeValue(resJdat);
        dest.writeValue(resMonth);
        dest.writeValue(resDayn);
        dest.writeValue(resJday);
        dest.writeValue(resJdaysh);
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

}

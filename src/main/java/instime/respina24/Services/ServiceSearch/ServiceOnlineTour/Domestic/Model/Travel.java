/*
 * Represents one travel entry: its id, title, description, per-passenger-type prices and counts
 * kept as strings, and several integer status and id fields, all mapped from JSON and marked
 * @Expose. It parcels all sixteen fields with writeValue and rebuilds them with readValue in the
 * same order, which lets null values pass through without separate flags. A public no-argument
 * constructor sits alongside the Parcel constructor so the object can also be created directly.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Travel implements Parcelable {

    @Expose
    @SerializedName("travelId")
    private String travelId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("descs")
    private String descs;
    /**
     * Prices and counts are held as strings, not numbers, so callers must parse them before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("adlPrice")
    private String adlPrice;
    @Expose
    @SerializedName("chdPrice")
    private String chdPrice;
    @Expose
    @SerializedName("infPrice")
    private String infPrice;
    @Expose
    @SerializedName("adlCount")
    private String adlCount;
    @Expose
    @SerializedName("chdCount")
    private String chdCount;
    @Expose
    @SerializedName("infCount")
    private String infCount;
    @Expose
    @SerializedName("force")
    private String force;
    /**
     * regdate is an Integer, so the JSON value must fit in 32 bits or Gson fails while parsing it.
     */
    @Expose
    @SerializedName("regdate")
    private Integer regdate;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("paymentStatus")
    private Integer paymentStatus;
    @Expose
    @SerializedName("ticketId")
    private Integer ticketId;
    @Expose
    @SerializedName("ticketHotelId")
    private Integer ticketHotelId;
    @Expose
    @SerializedName("hamiTicketTravelId")
    private Integer hamiTicketTravelId;

    /**
     * Lets code build a Travel by hand and fill it through the setters. Gson can also use it when
     * creating instances.
     */
    public Travel() {
    }

    /**
     * Each readValue reads a type tag and then the value, so a null written by writeValue comes
     * back as null. The casts assume the stream holds the same sequence that writeToParcel
     * produced; any other sequence throws a ClassCastException.
     */
    protected Travel(Parcel in) {

        this.travelId = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.descs = (String) in.readValue(String.class.getClassLoader());
        this.adlPrice = (String) in.readValue(String.class.getClassLoader());
        this.chdPrice = (String) in.readValue(String.class.getClassLoader());
        this.infPrice = (String) in.readValue(String.class.getClassLoader());
        this.adlCount = (String) in.readValue(String.class.getClassLoader());
        this.chdCount = (String) in.readValue(String.class.getClassLoader());
        this.infCount = (String) in.readValue(String.class.getClassLoader());
        this.force = (String) in.readValue(String.class.getClassLoader());
        // The switch from String casts to Integer casts starts here, at the same point where
        // writeToParcel writes regdate.
        this.regdate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ticketId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ticketHotelId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hamiTicketTravelId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getAdlPrice() {
        return adlPrice;
    }

    public void setAdlPrice(String adlPrice) {
        this.adlPrice = adlPrice;
    }

    public String getChdPrice() {
        return chdPrice;
    }

    public void setChdPrice(String chdPrice) {
        this.chdPrice = chdPrice;
    }

    public String getInfPrice() {
        return infPrice;
    }

    public void setInfPrice(String infPrice) {
        this.infPrice = infPrice;
    }

    public String getAdlCount() {
        return adlCount;
    }

    public void setAdlCount(String adlCount) {
        this.adlCount = adlCount;
    }

    public String getChdCount() {
        return chdCount;
    }

    public void setChdCount(String chdCount) {
        this.chdCount = chdCount;
    }

    public String getInfCount() {
        return infCount;
    }

    public void setInfCount(String infCount) {
        this.infCount = infCount;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public Integer getRegdate() {
        return regdate;
    }

    public void setRegdate(Integer regdate) {
        this.regdate = regdate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getTicketId() {
        return ticketId;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getTicketHotelId() {
        return ticketHotelId;
    }

    public void setTicketHotelId(Integer ticketHotelId) {
        this.ticketHotelId = ticketHotelId;
    }

    public Integer getHamiTicketTravelId() {
        return hamiTicketTravelId;
    }

    public void setHamiTicketTravelId(Integer hamiTicketTravelId) {
        this.hamiTicketTravelId = hamiTicketTravelId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(travelId);
        parcel.writeValue(title);
        parcel.writeValue(descs);
        parcel.writeValue(adlPrice);
        parcel.writeValue(chdPrice);
        parcel.writeValue(infPrice);
        parcel.writeValue(adlCount);
        parcel.writeValue(chdCount);
        parcel.writeValue(infCount);
        parcel.writeValue(force);
        parcel.writeValue(regdate);
        parcel.writeValue(status);
        parcel.writeValue(paymentStatus);
        parcel.writeValue(ticketId);
        parcel.writeValue(ticketHotelId);
        parcel.writeValue(hamiTicketTravelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when unparceling, for example from an Intent
     * extra. newArray supports typed arrays of Travel.
     */
    public static final Parcelable.Creator<Travel> CREATOR = new Creator<Travel>() {
        @Override
        public Travel createFromParcel(Parcel in) {
            return new Travel(in);
        }

        @Override
        public Travel[] newArray(int size) {
            return new Travel[size];
        }
    };

}

/*
 * Builds up the body of a one-way booking: callers set the flight, add passengers one at a time
 * and fill in the contact and discount fields through setters. DomesticApi.registerPassenger2 then
 * posts toString(), the object serialized as JSON, to the reserve endpoint. The same object can
 * cross screens as a Parcelable, so the Parcel constructor and writeToParcel must keep one field
 * order.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-way reservation: the chosen flight, its passengers and the buyer's contact details.
 * toString gives the JSON body.
 */
public class RegisterFlightDomesticRequest implements Parcelable {

    /**
     * Starts as an empty list so addListModelPassengerInfoDomestic works on a fresh instance; the
     * Parcel constructor replaces it with the list read back.
     */
    @SerializedName("passengers")
    private List<ListModelPassengerInfoDomestic2> passengers = new ArrayList<>();
    @SerializedName("takeOffDatePersian")
    private String takeOffDatePersian;
    /**
     * Held as a String, not a boolean, and sent exactly as the caller set it.
     */
    @SerializedName("disscountHas")
    private String disscountHas;
    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("phonNumber")
    private String phonNumber;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("flightInfo")
    private DomesticFlight2 flightInfo;

    public RegisterFlightDomesticRequest() {
    }

    /**
     * Mirrors writeToParcel field for field: the typed list first, then six strings, then the
     * flight. Any change must be made on both sides in the same position.
     */
    protected RegisterFlightDomesticRequest(Parcel in) {
        passengers = in.createTypedArrayList(ListModelPassengerInfoDomestic2.CREATOR);
        takeOffDatePersian = in.readString();
        disscountHas = in.readString();
        discountCode = in.readString();
        phonNumber = in.readString();
        mobile = in.readString();
        email = in.readString();
        // readParcelable reads the class name that writeParcelable stored before the flight
        // itself; a null flightInfo is written as a null marker and reads back as null.
        flightInfo = in.readParcelable(DomesticFlight2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(passengers);
        dest.writeString(takeOffDatePersian);
        dest.writeString(disscountHas);
        dest.writeString(discountCode);
        dest.writeString(phonNumber);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeParcelable(flightInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterFlightDomesticRequest> CREATOR = new Creator<RegisterFlightDomesticRequest>() {
        @Override
        public RegisterFlightDomesticRequest createFromParcel(Parcel in) {
            return new RegisterFlightDomesticRequest(in);
        }

        @Override
        public RegisterFlightDomesticRequest[] newArray(int size) {
            return new RegisterFlightDomesticRequest[size];
        }
    };

    public void addListModelPassengerInfoDomestic(ListModelPassengerInfoDomestic2 passenger) {
        passengers.add(passenger);
    }

    /**
     * Returns the live list, not a copy, so passengers added or removed through it show up in the
     * request body.
     */
    public List<ListModelPassengerInfoDomestic2> getPassengerInfoDomestics() {
        return passengers;
    }

    public void setTakeOffDatePersian(String takeOffDatePersian) {
        this.takeOffDatePersian = takeOffDatePersian;
    }

    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setPhonNumber(String phonNumber) {
        this.phonNumber = phonNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlightInfo(DomesticFlight2 flightInfo) {
        this.flightInfo = flightInfo;
    }

    @Override
    public String toString() {
        // Gson writes every non-transient field under its SerializedName, nesting passengers and
        // flightInfo through their own fields. By default it leaves out fields that are null, so
        // contact fields never set are missing from the body rather than sent as null.
        return new Gson().toJson(this);
    }
}

/*
 * Holds a two-way domestic flight reservation request: outbound and return carriage, passengers,
 * search info, user info, a platform tag and discount fields. It moves between Android components
 * as a Parcelable and is turned into JSON by toString through Gson. The nested Exclude strategy
 * keeps only fields annotated with @SerializedName, so choosedPassengers is left out of that JSON
 * but still travels through the Parcel. The no-arg constructor presets os to "android". The Parcel
 * constructor restores the fields in exactly the order writeToParcel writes them.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.UserInfo;

import java.util.ArrayList;

public class FlightTwoWayReserveRequest implements Parcelable {

    @SerializedName("returnCarriage")
    public DomesticFlightTwoWayModel returnCarriage;
    @SerializedName("goCarriage")
    public DomesticFlightTwoWayModel goCarriage;
    @SerializedName("passengers")
    public ArrayList<PassengerInfoFlight> passengers;
    /**
     * The JSON key is "SearchInfo" even though the Java field is domesticRequest, so renaming the
     * field is harmless but changing the annotation value changes the wire format.
     */
    @SerializedName("SearchInfo")
    public DomesticRequest domesticRequest;
    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("os")
    private String os;
    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("disscountHas")
    private String disscountHas;
    public ArrayList<PassengerInfoDomestic> choosedPassengers;

    /**
     * Only this constructor sets os; an instance rebuilt from a Parcel takes whatever os value was
     * written, including null.
     */
    public FlightTwoWayReserveRequest() {
        this.os = "android";
    }

    /**
     * Reads happen in the same order that writeToParcel writes. A Parcel stores no field names, so
     * adding, removing or reordering a field on only one side shifts every later read onto the
     * wrong data.
     */
    protected FlightTwoWayReserveRequest(Parcel in) {
        returnCarriage = in.readParcelable(DomesticFlightTwoWayModel.class.getClassLoader());
        goCarriage = in.readParcelable(DomesticFlightTwoWayModel.class.getClassLoader());
        // This pairs with writeTypedList in writeToParcel; a list that was null when written is
        // read back as null, not as an empty list.
        passengers = in.createTypedArrayList(PassengerInfoFlight.CREATOR);
        domesticRequest = in.readParcelable(DomesticRequest.class.getClassLoader());
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        os = in.readString();
        discountCode = in.readString();
        disscountHas = in.readString();
        choosedPassengers = in.createTypedArrayList(PassengerInfoDomestic.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name, which is why the constructor
        // passes a class loader for each type when it reads them back.
        dest.writeParcelable(returnCarriage, flags);
        dest.writeParcelable(goCarriage, flags);
        dest.writeTypedList(passengers);
        dest.writeParcelable(domesticRequest, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(os);
        dest.writeString(discountCode);
        dest.writeString(disscountHas);
        dest.writeTypedList(choosedPassengers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * simply hands the Parcel to the protected constructor.
     */
    public static final Creator<FlightTwoWayReserveRequest> CREATOR = new Creator<FlightTwoWayReserveRequest>() {
        @Override
        public FlightTwoWayReserveRequest createFromParcel(Parcel in) {
            return new FlightTwoWayReserveRequest(in);
        }

        @Override
        public FlightTwoWayReserveRequest[] newArray(int size) {
            return new FlightTwoWayReserveRequest[size];
        }
    };

    public ArrayList<PassengerInfoDomestic> getChoosedPassengers() {
        return choosedPassengers;
    }

    public void setChoosedPassengers(ArrayList<PassengerInfoDomestic> choosedPassengers) {
        this.choosedPassengers = choosedPassengers;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDisscountHas() {
        return disscountHas;
    }

    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
    }

    public DomesticRequest getDomesticRequest() {
        return domesticRequest;
    }

    public void setDomesticRequest(DomesticRequest domesticRequest) {
        this.domesticRequest = domesticRequest;
    }

    public DomesticFlightTwoWayModel getReturnCarriage() {
        return returnCarriage;
    }

    public void setReturnCarriage(DomesticFlightTwoWayModel returnCarriage) {
        this.returnCarriage = returnCarriage;
    }

    public DomesticFlightTwoWayModel getGoCarriage() {
        return goCarriage;
    }

    public void setGoCarriage(DomesticFlightTwoWayModel goCarriage) {
        this.goCarriage = goCarriage;
    }

    public ArrayList<PassengerInfoFlight> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<PassengerInfoFlight> passengers) {
        this.passengers = passengers;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }


    @Override
    public String toString() {
        // A fresh Gson with the Exclude strategy is built on every call. If serialization throws,
        // the catch falls through and an empty string is returned instead of an exception.
        try {
            Exclude exclusion = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(exclusion)
                    .addSerializationExclusionStrategy(exclusion).create();

            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }

        return "";
    }

    // Serializes only fields annotated with @SerializedName
    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Any field without @SerializedName is dropped, which here removes only
            // choosedPassengers.
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No type is excluded as a whole; all filtering is done field by field above.
            return false;
        }
    }
}

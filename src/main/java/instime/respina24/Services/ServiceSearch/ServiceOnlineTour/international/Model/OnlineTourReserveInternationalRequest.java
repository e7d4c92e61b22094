/*
 * Assembles a reservation request for an international online tour: the chosen flight, hotel and
 * room, the passenger list, the booking user, discount details, the search id and the os tag. The
 * no-arg constructor presets os to "android". toString produces JSON through Gson with an
 * exclusion strategy that keeps only SerializedName fields, and the Parcel constructor reads
 * fields in the order writeToParcel writes them. The room field is left out of the Parcel round
 * trip.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.AllFlightInternationalParto;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.PassengerInfo;
import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.UserInfo;

import java.util.ArrayList;

public class OnlineTourReserveInternationalRequest implements Parcelable {
    /*"carriage":{}, "hotel":{}, "room":{}, "passengers" : [],"userInfo":{}*/
    @SerializedName("carriage")
    public AllFlightInternationalParto carriage;
    @SerializedName("hotel")
    public InternationalHotelOnlineTour hotel;
    @SerializedName("room")
    public Object room;
    @SerializedName("passengers")
    public ArrayList<PassengerInfo> passengers;
    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("discountCode")
    private String discountCode;
    /**
     * The JSON key keeps the double-s spelling "disscountHas", which the server side of this
     * exchange must match.
     */
    @SerializedName("disscountHas")
    private String disscountHas;
    @SerializedName("searchId")
    private String searchId;
    /**
     * Set to "android" by the no-arg constructor; the Parcel constructor instead takes whatever
     * value was written.
     */
    @SerializedName("os")
    private String os;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(carriage, i);
        parcel.writeParcelable(hotel, i);
        // writeTypedList needs PassengerInfo to be Parcelable; the constructor mirrors it with
        // createTypedArrayList and PassengerInfo.CREATOR.
        parcel.writeTypedList(passengers);
        parcel.writeParcelable(userInfo, i);
        parcel.writeString(discountCode);
        parcel.writeString(disscountHas);
        parcel.writeString(searchId);
        parcel.writeString(os);
    }

    /**
     * Reads carriage, hotel, passengers, userInfo and the four strings in writeToParcel's order;
     * each nested object uses its own class loader so the framework can find its CREATOR.
     */
    protected OnlineTourReserveInternationalRequest(Parcel src) {
        carriage = src.readParcelable(AllFlightInternationalParto.class.getClassLoader());
        hotel = src.readParcelable(InternationalHotelOnlineTour.class.getClassLoader());
        passengers = src.createTypedArrayList(PassengerInfo.CREATOR);
        userInfo = src.readParcelable(UserInfo.class.getClassLoader());
        discountCode = src.readString();
        disscountHas = src.readString();
        searchId = src.readString();
        os = src.readString();
    }

    public static final Creator<OnlineTourReserveInternationalRequest> CREATOR = new Creator<OnlineTourReserveInternationalRequest>() {
        @Override
        public OnlineTourReserveInternationalRequest createFromParcel(Parcel src) {
            return new OnlineTourReserveInternationalRequest(src);
        }

        @Override
        public OnlineTourReserveInternationalRequest[] newArray(int size) {
            return new OnlineTourReserveInternationalRequest[size];
        }
    };

    public OnlineTourReserveInternationalRequest() {
        os = "android";
    }

    public AllFlightInternationalParto getCarriage() {
        return carriage;
    }

    public void setCarriage(AllFlightInternationalParto carriage) {
        this.carriage = carriage;
    }

    public InternationalHotelOnlineTour getHotel() {
        return hotel;
    }

    public void setHotel(InternationalHotelOnlineTour hotel) {
        this.hotel = hotel;
    }

    public Object getRoom() {
        return room;
    }

    public void setRoom(Object room) {
        this.room = room;
    }

    public ArrayList<PassengerInfo> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<PassengerInfo> passengers) {
        this.passengers = passengers;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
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

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String toString() {
        try {
            //filter whith serielize nad SerelizeName
            OnlineTourReserveInternationalRequest.Exclude exclude = new OnlineTourReserveInternationalRequest.Exclude();
            // Gson applies the strategy to nested objects too, so any field inside carriage,
            // hotel, passengers or userInfo without SerializedName is also dropped from the JSON.
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(exclude).addSerializationExclusionStrategy(exclude).create();
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            // The exception is discarded and the method falls through to return an empty string.
            e.getMessage();
        }
        return "";
    }


    /**
     * shouldSkipField drops any field lacking SerializedName; shouldSkipClass returns false, so no
     * type is skipped as a whole.
     */
    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getAnnotation(SerializedName.class) == null);
        }
    }
}

/*
 * Holds a domestic online-tour reservation so it can travel between Android components in a Parcel
 * and be rendered as JSON by toString. It covers the go and return carriages, hotel, rooms,
 * passengers, user info, optional extras, discount data and the search id. The parcel constructor
 * and writeToParcel walk the same thirteen fields in the same order. os is assigned only by the
 * no-argument constructor and is not part of the parcel. Nested Carriage, PassengerInfo, UserInfo,
 * HotelRoom and DomesticHotel values are parceled by their own Parcelable code.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotel;
import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.OptionalTravelsCount;

import java.util.ArrayList;
import java.util.List;

public class OnlineTourReserveDomesticRequest implements Parcelable {


    @SerializedName("os")
    private String os;

    @SerializedName("activeDate")
    private String activeDate = "0";

    @SerializedName("searchId")
    private String searchId;
    public DomesticHotel choosedDomesticHotel;

    @SerializedName("discountCode")
    private String discountCode;
    @SerializedName("disscountHas")
    private String disscountHas;


    @SerializedName("goCarriage")
    public Carriage goCarriage;

    @SerializedName("returnCarriage")
    public Carriage returnCarriage;

    @SerializedName("hotelId")
    public String hotelId;

    @SerializedName("passengers")
    public ArrayList<PassengerInfo> passengers;

    @SerializedName("userInfo")
    public UserInfo userInfo;

    @SerializedName("optionalTravelsIds")
    public ArrayList<String> optionalTravelsIds;

    @SerializedName("optionalTravelsCounts")
    private List<OptionalTravelsCount> optionalTravelsCounts;

    @SerializedName("rooms")
    public ArrayList<HotelRoom> rooms;


    /**
     * The only place os is set. A copy rebuilt by the parcel constructor leaves os null, and Gson
     * then omits it from toString output.
     */
    public OnlineTourReserveDomesticRequest() {
        os = "android";
    }

    /**
     * Field order here must match writeToParcel step for step. A Parcel stores values without
     * names, so adding a field to one method only shifts every later read. A null carriage, user
     * or hotel written by writeParcelable reads back as null.
     */
    protected OnlineTourReserveDomesticRequest(Parcel in) {
        activeDate = in.readString();
        returnCarriage = in.readParcelable(Carriage.class.getClassLoader());
        goCarriage = in.readParcelable(Carriage.class.getClassLoader());
        hotelId = in.readString();
        passengers = in.createTypedArrayList(PassengerInfo.CREATOR);
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        optionalTravelsIds = in.createStringArrayList();
        rooms = in.createTypedArrayList(HotelRoom.CREATOR);
        discountCode= in.readString();
        disscountHas= in.readString();
        searchId = in.readString();
        choosedDomesticHotel = in.readParcelable(DomesticHotel.class.getClassLoader());
        // readList fills an existing list, so one must be present
        optionalTravelsCounts = new ArrayList<>();
        in.readList(optionalTravelsCounts, OptionalTravelsCount.class.getClassLoader());

    }

    /**
     * Writes the return carriage before the go carriage, the reverse of the declaration order, and
     * the parcel constructor reads them the same way. writeTypedList and writeStringList record a
     * null list as a marker, and the matching create calls then return null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activeDate);
        dest.writeParcelable(returnCarriage, flags);
        dest.writeParcelable(goCarriage, flags);
        dest.writeString(hotelId);
        dest.writeTypedList(passengers);
        dest.writeParcelable(userInfo, flags);
        dest.writeStringList(optionalTravelsIds);
        dest.writeTypedList(rooms);
        dest.writeString(discountCode);
        dest.writeString(disscountHas);
        dest.writeString(searchId);
        dest.writeParcelable(choosedDomesticHotel,flags);
        // writeList goes through Parcel's generic value writing, so each OptionalTravelsCount must
        // be a type Parcel can write, or the call throws.
        dest.writeList(optionalTravelsCounts);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineTourReserveDomesticRequest> CREATOR = new Creator<OnlineTourReserveDomesticRequest>() {
        @Override
        public OnlineTourReserveDomesticRequest createFromParcel(Parcel in) {
            return new OnlineTourReserveDomesticRequest(in);
        }

        @Override
        public OnlineTourReserveDomesticRequest[] newArray(int size) {
            return new OnlineTourReserveDomesticRequest[size];
        }
    };

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getDisscountHas() {
        return disscountHas;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDisscountHas(String disscountHas) {
        this.disscountHas = disscountHas;
    }

    public ArrayList<HotelRoom> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<HotelRoom> rooms) {
        this.rooms = rooms;
    }

    public Carriage getReturnCarriage() {
        return returnCarriage;
    }

    public DomesticHotel getChoosedDomesticHotel() {
        return choosedDomesticHotel;
    }

    public void setChoosedDomesticHotel(DomesticHotel choosedDomesticHotel) {
        this.choosedDomesticHotel = choosedDomesticHotel;
    }

    public void setReturnCarriage(Carriage returnCarriage) {
        this.returnCarriage = returnCarriage;
    }

    public Carriage getGoCarriage() {
        return goCarriage;
    }

    public void setGoCarriage(Carriage goCarriage) {
        this.goCarriage = goCarriage;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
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

    public ArrayList<String> getOptionalTravelsIds() {
        return optionalTravelsIds;
    }

    public void setOptionalTravelsIds(ArrayList<String> optionalTravelsIds) {
        this.optionalTravelsIds = optionalTravelsIds;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }

    /**
     * Returns the held list itself, so a caller's edits change what is later parceled and
     * serialized.
     */
    public List<OptionalTravelsCount> getOptionalTravelsCounts() {
        return optionalTravelsCounts;
    }

    public void setOptionalTravelsCounts(List<OptionalTravelsCount> optionalTravelsCounts) {
        this.optionalTravelsCounts = optionalTravelsCounts;
    }

    @Override
    public String toString() {
        try {
            ExclusionStrategy strategy = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(strategy)
                    .addSerializationExclusionStrategy(strategy)
                    .create();
            return gson.toJson(this);

        } catch (Exception e) {
            e.getMessage();

            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName serializedName = f.getAnnotation(SerializedName.class);
            return serializedName == null;

        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
    }
}

/*
 * Collects an international hotel search through setters and serves two outputs. writeToParcel and
 * the Parcel constructor copy all sixteen fields between components. toString turns the object
 * into JSON under the @SerializedName keys, and InternationalHotelApi.searchHotel posts that JSON
 * as its request body. Renaming a key therefore changes what the server receives, and a new field
 * must be added to both Parcel methods at the same position.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An international hotel search: the city, the guests' nationality, the dates (Gregorian
 * yyyy-MM-dd, and as shown in the toolbar), and the rooms with their adults, children and the
 * children's ages. toString() is the JSON that the search sends.
 */
public class InternationalHotelSearchRequest implements Parcelable {
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("country")
    private String country;
    @SerializedName("countryId")
    private String countryId;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("checkin")
    private String checkin;
    @SerializedName("checkout")
    private String checkout;
    @SerializedName("checkinToolbar")
    private String checkinToolbar;
    @SerializedName("checkoutToolbar")
    private String checkoutToolbar;
    /**
     * The list fields and the single-value fields beside them (adult, child, childage) are set
     * separately; this class derives neither from the other, and both kinds are written to the
     * JSON.
     */
    @SerializedName("adults")
    private ArrayList<String> adults;
    @SerializedName("adult")
    private String adult;
    @SerializedName("childs")
    private ArrayList<String> childs;
    @SerializedName("child")
    private String child;
    /**
     * A list of string lists, so it serializes as a nested JSON array such as [["4","9"],[]].
     */
    @SerializedName("childages")
    private ArrayList<ArrayList<String>> childages;
    @SerializedName("childage")
    private ArrayList<String> childage;
    @SerializedName("rooms")
    private String rooms;

    /**
     * Every field starts null, and a fresh object's toString gives {}.
     */
    public InternationalHotelSearchRequest() {
    }

    /**
     * readValue returns an untyped Object, so the cast is unchecked. It holds because childages
     * was written with writeValue, which Parcel reads back as ArrayLists, inner lists included.
     */
    @SuppressWarnings("unchecked")
    protected InternationalHotelSearchRequest(Parcel in) {
        // Each read must match writeToParcel line for line; one shifted read misassigns every
        // later field.
        cityId = in.readString();
        cityName = in.readString();
        country = in.readString();
        countryId = in.readString();
        nationality = in.readString();
        checkin = in.readString();
        checkout = in.readString();
        checkinToolbar = in.readString();
        checkoutToolbar = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null.
        adults = in.createStringArrayList();
        adult = in.readString();
        childs = in.createStringArrayList();
        child = in.readString();
        childages = (ArrayList<ArrayList<String>>) in.readValue(getClass().getClassLoader());
        childage = in.createStringArrayList();
        rooms = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(country);
        dest.writeString(countryId);
        dest.writeString(nationality);
        dest.writeString(checkin);
        dest.writeString(checkout);
        dest.writeString(checkinToolbar);
        dest.writeString(checkoutToolbar);
        dest.writeStringList(adults);
        dest.writeString(adult);
        dest.writeStringList(childs);
        dest.writeString(child);
        // writeValue records the value's type, so the nested list can be rebuilt; writeStringList
        // can only hold a flat list of strings.
        dest.writeValue(childages);
        dest.writeStringList(childage);
        dest.writeString(rooms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild the request when it arrives in a Bundle or
     * Intent.
     */
    public static final Creator<InternationalHotelSearchRequest> CREATOR = new Creator<InternationalHotelSearchRequest>() {
        @Override
        public InternationalHotelSearchRequest createFromParcel(Parcel in) {
            return new InternationalHotelSearchRequest(in);
        }

        @Override
        public InternationalHotelSearchRequest[] newArray(int size) {
            return new InternationalHotelSearchRequest[size];
        }
    };

    @Override
    public String toString() {
        // By default Gson skips null fields and static ones such as CREATOR. An unset nationality
        // is therefore simply absent, and adults ["2","1"] appears as "adults":["2","1"].
        return new Gson().toJson(this);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getCheckinToolbar() {
        return checkinToolbar;
    }

    public void setCheckinToolbar(String checkinToolbar) {
        this.checkinToolbar = checkinToolbar;
    }

    public String getCheckoutToolbar() {
        return checkoutToolbar;
    }

    public void setCheckoutToolbar(String checkoutToolbar) {
        this.checkoutToolbar = checkoutToolbar;
    }

    public ArrayList<String> getAdults() {
        return adults;
    }

    public void setAdults(ArrayList<String> adults) {
        // The caller's list is stored, not copied, so later edits to it show up in both the parcel
        // and the JSON.
        this.adults = adults;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public ArrayList<String> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<String> childs) {
        this.childs = childs;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public ArrayList<ArrayList<String>> getChildages() {
        return childages;
    }

    public void setChildages(ArrayList<ArrayList<String>> childages) {
        this.childages = childages;
    }

    public ArrayList<String> getChildage() {
        return childage;
    }

    public void setChildage(ArrayList<String> childage) {
        this.childage = childage;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }
}

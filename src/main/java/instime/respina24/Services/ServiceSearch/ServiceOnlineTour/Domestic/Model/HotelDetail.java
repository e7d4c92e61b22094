/*
 * Maps one hotel's details from JSON through Gson: names, address, city, category, description,
 * star and type codes, coordinates, night count, search id, images, and nested lists of
 * HotelOption and DomesticHotelRule entries. It only stores what the parser gives it, with no
 * parcel form, validation or computed values. Getters and setters pass the same references
 * through, so a list obtained from a getter is the object's own list.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.DomesticHotelRule;

import java.util.List;

public class HotelDetail {

    @SerializedName("hotelAddress")
    private String mHotelAddress;
    @SerializedName("hotelCategory")
    private String mHotelCategory;
    @SerializedName("hotelCityNameFa")
    private String mHotelCityNameFa;
    @SerializedName("hotelDescription")
    private String mHotelDescription;
    /**
     * Numbers are boxed Long and Double, so a missing or null key leaves the field null rather
     * than 0. Unboxing without a check throws a NullPointerException.
     */
    @SerializedName("hotelId")
    private Long mHotelId;
    @SerializedName("hotelLatitude")
    private Double mHotelLatitude;
    @SerializedName("hotelLongitude")
    private Double mHotelLongitude;
    @SerializedName("hotelName")
    private String mHotelName;
    @SerializedName("hotelNameFa")
    private String mHotelNameFa;
    /**
     * Gson builds these lists from JSON arrays, creating each element as a HotelOption or
     * DomesticHotelRule from the declared generic type. An absent key leaves the list null, not
     * empty, so iterating needs a null check.
     */
    @SerializedName("hotelOptions")
    private List<HotelOption> mHotelOptions;
    @SerializedName("hotelRules")
    private List<DomesticHotelRule> mHotelRules;
    @SerializedName("hotelStar")
    private Long mHotelStar;
    @SerializedName("hotelType")
    private Long mHotelType;
    /**
     * Each image entry is kept as a plain String exactly as sent. An empty JSON array gives an
     * empty list, while a missing key gives null.
     */
    @SerializedName("images")
    private List<String> mImages;
    @SerializedName("numberOfNights")
    private Long mNumberOfNights;
    /**
     * This key is in snake case, unlike the camel-case hotel keys above it, so the JSON property
     * must be search_id for the value to be filled. It is a Long here, while the request models
     * hold searchId as a String.
     */
    @SerializedName("search_id")
    private Long mSearchId;

    public String getHotelAddress() {
        return mHotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        mHotelAddress = hotelAddress;
    }

    public String getHotelCategory() {
        return mHotelCategory;
    }

    public void setHotelCategory(String hotelCategory) {
        mHotelCategory = hotelCategory;
    }

    public String getHotelCityNameFa() {
        return mHotelCityNameFa;
    }

    public void setHotelCityNameFa(String hotelCityNameFa) {
        mHotelCityNameFa = hotelCityNameFa;
    }

    public String getHotelDescription() {
        return mHotelDescription;
    }

    public void setHotelDescription(String hotelDescription) {
        mHotelDescription = hotelDescription;
    }

    public Long getHotelId() {
        return mHotelId;
    }

    public void setHotelId(Long hotelId) {
        mHotelId = hotelId;
    }

    public Double getHotelLatitude() {
        return mHotelLatitude;
    }

    public void setHotelLatitude(Double hotelLatitude) {
        mHotelLatitude = hotelLatitude;
    }

    public Double getHotelLongitude() {
        return mHotelLongitude;
    }

    public void setHotelLongitude(Double hotelLongitude) {
        mHotelLongitude = hotelLongitude;
    }

    public String getHotelName() {
        return mHotelName;
    }

    public void setHotelName(String hotelName) {
        mHotelName = hotelName;
    }

    public String getHotelNameFa() {
        return mHotelNameFa;
    }

    public void setHotelNameFa(String hotelNameFa) {
        mHotelNameFa = hotelNameFa;
    }

    public List<HotelOption> getHotelOptions() {
        return mHotelOptions;
    }

    public void setHotelOptions(List<HotelOption> hotelOptions) {
        mHotelOptions = hotelOptions;
    }

    public List<DomesticHotelRule> getHotelRules() {
        return mHotelRules;
    }

    public void setHotelRules(List<DomesticHotelRule> hotelRules) {
        mHotelRules = hotelRules;
    }

    public Long getHotelStar() {
        return mHotelStar;
    }

    public void setHotelStar(Long hotelStar) {
        mHotelStar = hotelStar;
    }

    public Long getHotelType() {
        return mHotelType;
    }

    public void setHotelType(Long hotelType) {
        mHotelType = hotelType;
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }

    public Long getNumberOfNights() {
        return mNumberOfNights;
    }

    public void setNumberOfNights(Long numberOfNights) {
        mNumberOfNights = numberOfNights;
    }

    public Long getSearchId() {
        return mSearchId;
    }

    public void setSearchId(Long searchId) {
        mSearchId = searchId;
    }

}

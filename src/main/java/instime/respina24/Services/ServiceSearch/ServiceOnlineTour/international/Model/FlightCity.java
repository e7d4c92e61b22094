/*
 * Describes one city or location entry as it comes from JSON: names, country data, an icon, parent
 * and hierarchy markers, and ids and activity markers for hotel lookups. Gson maps each key to an
 * m-prefixed field, and each field has a plain getter and setter. It implements Serializable
 * rather than Parcelable, so Java serialization handles it, and every stored value must itself be
 * serializable.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightCity implements Serializable {
    /**
     * Markers such as active, isChild and isCity are kept as strings, so their values are whatever
     * text the JSON sends.
     */
    @SerializedName("active")
    private String mActive;
    @SerializedName("cityName")
    private String mCityName;
    @SerializedName("Country")
    private String mCountry;
    @SerializedName("CountryCode")
    private String mCountryCode;
    /**
     * Typed Object so Gson accepts any JSON type here. A number comes back as Double, text as
     * String and an object as a map, so callers must check the type before use.
     */
    @SerializedName("hotel_parto_active")
    private Object mHotelPartoActive;
    /**
     * Same open typing as hotel_parto_active, while the wsafar id and active fields below are
     * plain strings.
     */
    @SerializedName("hotel_parto_id")
    private Object mHotelPartoId;
    @SerializedName("hotel_wsafar_active")
    private String mHotelWsafarActive;
    @SerializedName("hotel_wsafar_id")
    private String mHotelWsafarId;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("id")
    private String mId;
    @SerializedName("isChild")
    private String mIsChild;
    @SerializedName("isCity")
    private String mIsCity;
    /**
     * Parent value kept as text; no code here links it to another FlightCity.
     */
    @SerializedName("parent")
    private String mParent;
    @SerializedName("termyata")
    private String mTermyata;
    /**
     * text1, text2 and text3 are stored and returned exactly as given, with no meaning assigned in
     * this class.
     */
    @SerializedName("text1")
    private String mText1;
    @SerializedName("text2")
    private String mText2;
    @SerializedName("text3")
    private String mText3;
    @SerializedName("yata")
    private String mYata;

    /**
     * Accessors do no validation or conversion; a setter can store null and the getter returns it
     * as is.
     */
    public String getActive() {
        return mActive;
    }

    public void setActive(String active) {
        mActive = active;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public Object getHotelPartoActive() {
        return mHotelPartoActive;
    }

    public void setHotelPartoActive(Object hotelPartoActive) {
        mHotelPartoActive = hotelPartoActive;
    }

    public Object getHotelPartoId() {
        return mHotelPartoId;
    }

    public void setHotelPartoId(Object hotelPartoId) {
        mHotelPartoId = hotelPartoId;
    }

    public String getHotelWsafarActive() {
        return mHotelWsafarActive;
    }

    public void setHotelWsafarActive(String hotelWsafarActive) {
        mHotelWsafarActive = hotelWsafarActive;
    }

    public String getHotelWsafarId() {
        return mHotelWsafarId;
    }

    public void setHotelWsafarId(String hotelWsafarId) {
        mHotelWsafarId = hotelWsafarId;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsChild() {
        return mIsChild;
    }

    public void setIsChild(String isChild) {
        mIsChild = isChild;
    }

    public String getIsCity() {
        return mIsCity;
    }

    public void setIsCity(String isCity) {
        mIsCity = isCity;
    }

    public String getParent() {
        return mParent;
    }

    public void setParent(String parent) {
        mParent = parent;
    }

    public String getTermyata() {
        return mTermyata;
    }

    public void setTermyata(String termyata) {
        mTermyata = termyata;
    }

    public String getText1() {
        return mText1;
    }

    public void setText1(String text1) {
        mText1 = text1;
    }

    public String getText2() {
        return mText2;
    }

    public void setText2(String text2) {
        mText2 = text2;
    }

    public String getText3() {
        return mText3;
    }

    public void setText3(String text3) {
        mText3 = text3;
    }

    public String getYata() {
        return mYata;
    }

    public void setYata(String yata) {
        mYata = yata;
    }
}

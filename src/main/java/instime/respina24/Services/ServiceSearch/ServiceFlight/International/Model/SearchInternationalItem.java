/*
 * Holds one entry of an international city search, which is either a city or a section header,
 * with each JSON key mapped to a String field through @SerializedName. The factories newInstance
 * and newInstanceHeader build entries by hand and set type, cityName and isCity together so that
 * the three agree. The getters and setters otherwise just expose each field. toString writes the
 * entry back to JSON through Gson, using the inner Exclude strategy so that only annotated fields
 * appear and the local type marker stays out of the output.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchInternationalItem implements Serializable {

    /**
     * Values for type: a header entry carries HEADER and a city entry carries CITY. Neither value
     * comes from the JSON keys.
     */
    public final static int HEADER = 0;
    public final static int CITY = 1;

    @SerializedName("cityName")
    private String mCityName;
    @SerializedName("extra_City")
    private String mExtraCity;
    @SerializedName("extra_Country")
    private String mExtraCountry;
    @SerializedName("extra_Destination")
    private String mExtraDestination;
    @SerializedName("extra_IsPopular")
    private String mExtraIsPopular;
    @SerializedName("extra_Latitude")
    private String mExtraLatitude;
    @SerializedName("extra_Longitude")
    private String mExtraLongitude;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("id")
    private String mId;
    @SerializedName("indent")
    private String mIndent;
    @SerializedName("isChild")
    private String mIsChild;
    @SerializedName("isCity")
    private String mIsCity;
    @SerializedName("parent")
    private String mParent;
    @SerializedName("termyata")
    private String mTermyata;
    @SerializedName("text1")
    private String mText1;
    @SerializedName("text2")
    private String mText2;
    @SerializedName("text3")
    private String mText3;
    @SerializedName("yata")
    private String mYata;

    /**
     * Not annotated, so it never appears in the JSON written by toString. The initializer makes
     * CITY the default for any entry built with the no-arg constructor, and the factories then
     * overwrite it.
     */
    private int type = CITY;

    public SearchInternationalItem() {

    }

    /**
     * Builds a city entry by hand with only the name filled in. isCity is set to the string "1" to
     * match the CITY type, and every other field stays null.
     */
    public static SearchInternationalItem newInstance(String cityName){

        SearchInternationalItem item = new SearchInternationalItem();
        item.type = CITY;
        item.mCityName = cityName;
        item.mIsCity = "1";
        return item;

    }

    /**
     * Builds a header entry whose title is stored in cityName, so getCityName returns the title
     * for headers too. isCity is set to "0" to mark it as not a city.
     */
    public static SearchInternationalItem newInstanceHeader(String title){

        SearchInternationalItem header = new SearchInternationalItem();
        header.type = HEADER;
        header.mCityName = title;
        header.mIsCity = "0";
        return header;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getExtraCity() {
        return mExtraCity;
    }

    public void setExtraCity(String extraCity) {
        mExtraCity = extraCity;
    }

    public String getExtraCountry() {
        return mExtraCountry;
    }

    public void setExtraCountry(String extraCountry) {
        mExtraCountry = extraCountry;
    }

    public String getExtraDestination() {
        return mExtraDestination;
    }

    public void setExtraDestination(String extraDestination) {
        mExtraDestination = extraDestination;
    }

    public String getExtraIsPopular() {
        return mExtraIsPopular;
    }

    public void setExtraIsPopular(String extraIsPopular) {
        mExtraIsPopular = extraIsPopular;
    }

    public String getExtraLatitude() {
        return mExtraLatitude;
    }

    public void setExtraLatitude(String extraLatitude) {
        mExtraLatitude = extraLatitude;
    }

    public String getExtraLongitude() {
        return mExtraLongitude;
    }

    public void setExtraLongitude(String extraLongitude) {
        mExtraLongitude = extraLongitude;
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

    public String getIndent() {
        return mIndent;
    }

    public void setIndent(String indent) {
        mIndent = indent;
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

    /**
     * Returns whatever the factories or setType stored. setType accepts any int without checking
     * it against HEADER or CITY.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a new Gson on each call, with Exclude for both directions. For newInstance("Paris")
     * the output has only the keys cityName and isCity, because Gson leaves out null fields by
     * default and type has no annotation. Any exception during serialization makes it return an
     * empty string instead of throwing.
     */
    @Override
    public String toString() {

        try {

            Exclude exclude = new Exclude();

            Gson gson = new GsonBuilder().
                    addDeserializationExclusionStrategy(exclude).
                    addSerializationExclusionStrategy(exclude).
                    create();

            return gson.toJson(this);

        } catch (Exception e) {

            e.getMessage();
            return "";

        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes field) {

            return field.getAnnotation(SerializedName.class) == null;

        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole class is excluded, so nested objects are still written, subject only to the
            // field rule above.
            return false;
        }
    }
}

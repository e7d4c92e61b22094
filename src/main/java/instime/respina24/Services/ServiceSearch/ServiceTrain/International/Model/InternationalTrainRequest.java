/*
 * Carries the search criteria for an international train query, serialized to JSON by toString and
 * to Android Parcels by writeToParcel. The no-argument constructor seeds one adult, no children or
 * infants and an empty search id, and every other field starts null until it is set. toString
 * writes only the fields marked @SerializedName, so the two toolbar date strings travel in the
 * parcel but never in the JSON. The parcel constructor and writeToParcel must keep one shared
 * field order.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class InternationalTrainRequest implements Parcelable {

    @SerializedName("adult")
    private String mAdult;
    @SerializedName("child")
    private String mChild;
    @SerializedName("date1")
    private String mDate1;

    @SerializedName("date2")
    private String mDate2;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("fromCity")
    private String mFromCity;
    @SerializedName("fromDate")
    private String mFromDate;
    @SerializedName("fromDateFa")
    private String mFromDateFa;
    @SerializedName("infant")
    private String mInfant;
    @SerializedName("searchId")
    private String mSearchId;
    @SerializedName("searchType")
    private String mSearchType;
    @SerializedName("to")
    private String mTo;
    @SerializedName("toCity")
    private String mToCity;
    @SerializedName("toDate")
    private String mToDate;
    @SerializedName("toDateFa")
    private String mToDateFa;
    @SerializedName("type")
    private String mType;

    @SerializedName("os")
    private String os;

    @SerializedName("version")
    private String version;

    @SerializedName("appKey")
    private String appKey;

    @SerializedName("appSecret")
    private String appSecret;

    private String dateWentToolbar;
    private String dateReturnToolbar;

    public static final Creator<InternationalTrainRequest> CREATOR = new Creator<InternationalTrainRequest>() {
        @Override
        public InternationalTrainRequest createFromParcel(Parcel in) {
            return new InternationalTrainRequest(in);
        }

        @Override
        public InternationalTrainRequest[] newArray(int size) {
            return new InternationalTrainRequest[size];
        }
    };

    /**
     * The counts are strings, and these defaults keep getIntAdult, getIntChild and getIntInfant
     * parseable before any setter runs.
     */
    public InternationalTrainRequest() {
        mAdult = "1";
        mChild = "0";
        mInfant = "0";
        mSearchId = "";
    }


    /**
     * Reads the two toolbar dates first and then the JSON fields, matching writeToParcel string
     * for string; a new field must go in at the same position in both methods.
     */
    protected InternationalTrainRequest(Parcel in) {
        dateWentToolbar = in.readString();
        dateReturnToolbar = in.readString();
        mAdult = in.readString();
        mChild = in.readString();
        mDate1 = in.readString();
        mDate2 = in.readString();
        mFrom = in.readString();
        mFromCity = in.readString();
        mFromDate = in.readString();
        mFromDateFa = in.readString();
        mInfant = in.readString();
        mSearchId = in.readString();
        mSearchType = in.readString();
        mTo = in.readString();
        mToCity = in.readString();
        mToDate = in.readString();
        mToDateFa = in.readString();
        mType = in.readString();
        os = in.readString();
        version = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
    }

    /**
     * The order here defines the parcel layout that the protected constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dateWentToolbar);
        parcel.writeString(dateReturnToolbar);
        parcel.writeString(mAdult);
        parcel.writeString(mChild);
        parcel.writeString(mDate1);
        parcel.writeString(mDate2);
        parcel.writeString(mFrom);
        parcel.writeString(mFromCity);
        parcel.writeString(mFromDate);
        parcel.writeString(mFromDateFa);
        parcel.writeString(mInfant);
        parcel.writeString(mSearchId);
        parcel.writeString(mSearchType);
        parcel.writeString(mTo);
        parcel.writeString(mToCity);
        parcel.writeString(mToDate);
        parcel.writeString(mToDateFa);
        parcel.writeString(mType);
        parcel.writeString(os);
        parcel.writeString(version);
        parcel.writeString(appKey);
        parcel.writeString(appSecret);
    }

    public String getDateWentToolbar() {
        return dateWentToolbar;
    }

    public void setDateWentToolbar(String dateWentToolbar) {
        this.dateWentToolbar = dateWentToolbar;
    }

    public String getDateReturnToolbar() {
        return dateReturnToolbar;
    }

    public void setDateReturnToolbar(String dateReturnToolbar) {
        this.dateReturnToolbar = dateReturnToolbar;
    }

    public String getAdult() {
        return mAdult;
    }

    /**
     * Parses mAdult with Integer.valueOf; a null or non-numeric value, such as after
     * setAdult(null) or setAdult("two"), throws NumberFormatException.
     */
    public Integer getIntAdult() {
        return Integer.valueOf(mAdult);
    }

    /**
     * Uses the same parsing as getIntAdult: "0" gives 0, while null or text that is not a whole
     * number throws NumberFormatException.
     */
    public Integer getIntChild() {
        return Integer.valueOf(mChild);
    }

    /**
     * Uses the same parsing rule for infants; the constructor default "0" yields 0.
     */
    public Integer getIntInfant() {
        return Integer.valueOf(mInfant);
    }

    public void setAdult(String mAdult) {
        this.mAdult = mAdult;
    }

    public String getChild() {
        return mChild;
    }

    public void setChild(String mChild) {
        this.mChild = mChild;
    }

    public String getDate1() {
        return mDate1;
    }

    public void setDate1(String mDate1) {
        this.mDate1 = mDate1;
    }

    public String getDate2() {
        return mDate2;
    }

    public void setDate2(String mDate2) {
        this.mDate2 = mDate2;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String mFrom) {
        this.mFrom = mFrom;
    }

    public String getFromCity() {
        return mFromCity;
    }

    public void setFromCity(String mFromCity) {
        this.mFromCity = mFromCity;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public void setFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
    }

    public String getFromDateFa() {
        return mFromDateFa;
    }

    public void setFromDateFa(String mFromDateFa) {
        this.mFromDateFa = mFromDateFa;
    }

    public String getInfant() {
        return mInfant;
    }

    public void setInfant(String mInfant) {
        this.mInfant = mInfant;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String mSearchId) {
        this.mSearchId = mSearchId;
    }

    public String getSearchType() {
        return mSearchType;
    }

    public void setSearchType(String mSearchType) {
        this.mSearchType = mSearchType;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String mTo) {
        this.mTo = mTo;
    }

    public String getToCity() {
        return mToCity;
    }

    public void setToCity(String mToCity) {
        this.mToCity = mToCity;
    }

    public String getToDate() {
        return mToDate;
    }

    public void setToDate(String mToDate) {
        this.mToDate = mToDate;
    }

    public String getToDateFa() {
        return mToDateFa;
    }

    public void setToDateFa(String mToDateFa) {
        this.mToDateFa = mToDateFa;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        // Starts empty so that a serialization failure returns "" instead of propagating.
        String result = "";
        try {
            // The same Exclude instance is registered for both directions, though only toJson runs
            // here; it drops every field without @SerializedName, including the toolbar dates.
            // CREATOR is static, and Gson skips static fields by default.
            Exclude strategy = new Exclude();
            Gson GSON = new GsonBuilder().addDeserializationExclusionStrategy(strategy).addSerializationExclusionStrategy(strategy).create();
            // For example, a fresh instance with only from and to set yields adult 1, child 0,
            // infant 0 and an empty searchId alongside them; fields still null are omitted because
            // Gson skips nulls by default.
            result = GSON.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }


    /**
     * Swaps the route endpoints: with from=A, fromCity=X, to=B and toCity=Y, the result is from=B,
     * fromCity=Y, to=A and toCity=X. Dates, passenger counts and searchId are left as they were.
     */
    public void movementSourceWithDest() {
        // The old source values are saved first because the next two setters overwrite them.
        String tempFrom = this.getFrom();
        String tempFromCity = this.getFromCity();
        this.setFrom(this.getTo());
        this.setFromCity(this.getToCity());
        this.setTo(tempFrom);
        this.setToCity(tempFromCity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Returning true skips the field, so fields without the annotation, such as the
            // toolbar dates, are left out.
            return f.getAnnotation(SerializedName.class) == null; // only include things you want serialized
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No whole type is excluded; filtering happens only per field.
            return false;
        }

    }

}

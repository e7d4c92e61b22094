/*
 * Describes one selectable option: ids, a title, a description and price strings for the adl, chd
 * and inf groups as Gson reads them. It also holds state the app sets on it, a chosen flag and
 * three int counters that start at false and 0. The object moves between Android components as a
 * Parcelable, carrying that state along, and toString turns it back into JSON through Gson and the
 * inner Exclude strategy.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class Force implements Parcelable {

    /**
     * Prices stay as the text the JSON gives. Long.parseLong and similar parsers throw on null or
     * non-numeric values, so any arithmetic needs a checked parse first.
     */
    @SerializedName("adlPrice")
    private String mAdlPrice;
    @SerializedName("chdPrice")
    private String mChdPrice;
    @SerializedName("descs")
    private String mDescs;
    @SerializedName("force")
    private String mForce;
    @SerializedName("id")
    private String mId;
    @SerializedName("infPrice")
    private String mInfPrice;
    @SerializedName("packageId")
    private String mPackageId;
    @SerializedName("title")
    private String mTitle;

    public String getForeceId() {
        return foreceId;
    }

    public void setForeceId(String foreceId) {
        this.foreceId = foreceId;
    }

    @SerializedName("forceId")
    private String foreceId;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * This key contains spaces, so it only matches a JSON property spelled exactly that way. It is
     * also the name toString writes for the flag.
     */
    @SerializedName("is choosed added")
    private boolean isChoosed = false;
    @SerializedName("NumberOptioninf")
    private int NumberOptioninf = 0;
    @SerializedName("NumberOptiochd")
    private int NumberOptiochd = 0;
    @SerializedName("NumberOptioadl")
    private int NumberOptioadl = 0;

    /**
     * Fields are read back in exactly the order writeToParcel writes them: the eight strings, the
     * flag as one byte, foreceId, then the counters as adl, chd, inf. That last order is the
     * reverse of their declaration order. A mismatch would silently put one field's value into
     * another.
     */
    protected Force(Parcel in) {
        mAdlPrice = in.readString();
        mChdPrice = in.readString();
        mDescs = in.readString();
        mForce = in.readString();
        mId = in.readString();
        mInfPrice = in.readString();
        mPackageId = in.readString();
        mTitle = in.readString();
        isChoosed = in.readByte() != 0;
        foreceId = in.readString();
        NumberOptioadl = in.readInt();
        NumberOptiochd = in.readInt();
        NumberOptioninf = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAdlPrice);
        dest.writeString(mChdPrice);
        dest.writeString(mDescs);
        dest.writeString(mForce);
        dest.writeString(mId);
        dest.writeString(mInfPrice);
        dest.writeString(mPackageId);
        dest.writeString(mTitle);
        // Stored as one byte, 1 for true and 0 for false; the constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (isChoosed ? 1 : 0));
        dest.writeString(foreceId);
        dest.writeInt( NumberOptioadl);
        dest.writeInt( NumberOptiochd);
        dest.writeInt( NumberOptioninf);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Force> CREATOR = new Creator<Force>() {
        @Override
        public Force createFromParcel(Parcel in) {
            return new Force(in);
        }

        @Override
        public Force[] newArray(int size) {
            return new Force[size];
        }
    };

    public String getAdlPrice() {
        return mAdlPrice;
    }

    public void setAdlPrice(String adlPrice) {
        mAdlPrice = adlPrice;
    }

    public String getChdPrice() {
        return mChdPrice;
    }

    public void setChdPrice(String chdPrice) {
        mChdPrice = chdPrice;
    }

    public String getDescs() {
        return mDescs;
    }

    public void setDescs(String descs) {
        mDescs = descs;
    }

    public String getForce() {
        return mForce;
    }

    public void setForce(String force) {
        mForce = force;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getInfPrice() {
        return mInfPrice;
    }

    public void setInfPrice(String infPrice) {
        mInfPrice = infPrice;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getNumberOptioninf() {
        return NumberOptioninf;
    }

    public void setNumberOptioninf(int NumberOptioninf) {
        this.NumberOptioninf = NumberOptioninf;
    }

    public int getNumberOptiochd() {
        return NumberOptiochd;
    }

    public void setNumberOptiochd(int NumberOptiochd) {
        this.NumberOptiochd = NumberOptiochd;
    }

    public int getNumberOptioadl() {
        return NumberOptioadl;
    }

    public void setNumberOptioadl(int NumberOptioadl) {
        this.NumberOptioadl = NumberOptioadl;
    }

    /**
     * Builds a new Gson on every call with the Exclude strategy below, so the output is a JSON
     * object keyed by each field's SerializedName value. Null strings are left out because Gson
     * drops null fields by default. Any exception yields an empty string instead of propagating.
     */
    public String toString() {
        try {
            ExclusionStrategy Exlude =
                    new Exclude();
            final Gson gson =
                    new GsonBuilder()
                            .addDeserializationExclusionStrategy(Exlude)
                            .addSerializationExclusionStrategy(Exlude)
                            .create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Skips any field without a SerializedName annotation, in both serialization and
     * deserialization. Every instance field declared in this class carries the annotation, so all
     * of them are kept.
     */
    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes paramFieldAttributes) {
            SerializedName serializedName = paramFieldAttributes.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        public boolean shouldSkipClass(Class<?> paramClass) {
            return false;
        }
    }
}

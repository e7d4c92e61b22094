/*
 * A station or city with a code and English and Persian names. Gson can read it, Android
 * components can pass it as a Parcelable, and toString prints it as JSON. writeToParcel and the
 * Parcel constructor handle the three names in the same order. Neither handles count, so a copy
 * rebuilt from a Parcel has count 0.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class Location implements Parcelable {

    /**
     * Used by Android to rebuild Location objects from a Parcel and to size arrays of them.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @SerializedName("Code")
    private String mCode;

    @SerializedName("EnglishName")
    private String mEnglishName;

    @SerializedName("PersianName")
    private String mPersianName;

    /**
     * Has no SerializedName mark, so the Exclude strategy in toString leaves it out of the JSON.
     */
    private long count;

    public Location() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them: code, English name, Persian name.
     * Changing one order without the other mixes up the fields.
     */
    protected Location(Parcel in) {
        this.mCode = in.readString();
        this.mEnglishName = in.readString();
        this.mPersianName = in.readString();
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getEnglishName() {
        return mEnglishName;
    }

    public void setEnglishName(String englishName) {
        mEnglishName = englishName;
    }

    public String getPersianName() {
        return mPersianName;
    }

    public void setPersianName(String persianName) {
        mPersianName = persianName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCode);
        dest.writeString(this.mEnglishName);
        dest.writeString(this.mPersianName);
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }


    /**
     * Returns the annotated fields as JSON, or an empty string if Gson throws.
     */
    public String toString() {
        String json = "";
        try {
            ExclusionStrategy excludeVerify = new Exclude();
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(excludeVerify).addSerializationExclusionStrategy(excludeVerify).create();
            json = gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return json;
    }

    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(SerializedName.class) == null;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}

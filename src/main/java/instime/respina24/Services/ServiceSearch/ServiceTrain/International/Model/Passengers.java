/*
 * Carries passenger details as nine string lists, one for each JSON key such as birthday, name and
 * passport_number. Gson fills the lists from JSON, and as a Parcelable the object can be passed
 * between Android components. Instances come either from Gson or from a Parcel through CREATOR,
 * and the Parcel constructor and writeToParcel must handle the lists in the same order. toString
 * turns the object back into JSON with the same keys.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Passengers implements Parcelable {

    /**
     * Android calls this to rebuild an instance. It delegates to the Parcel constructor, which is
     * the only constructor declared here.
     */
    public static final Creator<Passengers> CREATOR = new Creator<Passengers>() {
        @Override
        public Passengers createFromParcel(Parcel in) {
            return new Passengers(in);
        }

        @Override
        public Passengers[] newArray(int size) {
            return new Passengers[size];
        }
    };
    @SerializedName("birthday")
    private List<String> mBirthday;
    @SerializedName("expdate")
    private List<String> mExpdate;
    @SerializedName("family")
    private List<String> mFamily;
    @SerializedName("gender")
    private List<String> mGender;
    @SerializedName("name")
    private List<String> mName;
    @SerializedName("nationalitycode")
    private List<String> mNationalitycode;
    @SerializedName("nid")
    private List<String> mNid;
    @SerializedName("passport_number")
    private List<String> mPassportNumber;
    @SerializedName("typep")
    private List<String> mTypep;

    /**
     * Reads the nine lists in the order writeToParcel writes them. createStringArrayList returns
     * null for a list that was written as null, so null fields survive the round trip.
     */
    protected Passengers(Parcel in) {
        mBirthday = in.createStringArrayList();
        mExpdate = in.createStringArrayList();
        mFamily = in.createStringArrayList();
        mGender = in.createStringArrayList();
        mName = in.createStringArrayList();
        mNationalitycode = in.createStringArrayList();
        mNid = in.createStringArrayList();
        mPassportNumber = in.createStringArrayList();
        mTypep = in.createStringArrayList();
    }

    /**
     * The order here must match the Parcel constructor: birthday, expdate, family, gender, name,
     * nationalitycode, nid, passport_number, typep.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mBirthday);
        dest.writeStringList(mExpdate);
        dest.writeStringList(mFamily);
        dest.writeStringList(mGender);
        dest.writeStringList(mName);
        dest.writeStringList(mNationalitycode);
        dest.writeStringList(mNid);
        dest.writeStringList(mPassportNumber);
        dest.writeStringList(mTypep);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter returns the stored list itself, so any change made through it also changes this
     * object.
     */
    public List<String> getBirthday() {
        return mBirthday;
    }

    public void setBirthday(List<String> mBirthday) {
        this.mBirthday = mBirthday;
    }

    public List<String> getExpdate() {
        return mExpdate;
    }

    public void setExpdate(List<String> mExpdate) {
        this.mExpdate = mExpdate;
    }

    public List<String> getFamily() {
        return mFamily;
    }

    public void setFamily(List<String> mFamily) {
        this.mFamily = mFamily;
    }

    public List<String> getGender() {
        return mGender;
    }

    public void setGender(List<String> mGender) {
        this.mGender = mGender;
    }

    public List<String> getName() {
        return mName;
    }

    public void setName(List<String> mName) {
        this.mName = mName;
    }

    public List<String> getNationalitycode() {
        return mNationalitycode;
    }

    public void setNationalitycode(List<String> mNationalitycode) {
        this.mNationalitycode = mNationalitycode;
    }

    public List<String> getNid() {
        return mNid;
    }

    public void setNid(List<String> mNid) {
        this.mNid = mNid;
    }

    public List<String> getPassportNumber() {
        return mPassportNumber;
    }

    public void setPassportNumber(List<String> mPassportNumber) {
        this.mPassportNumber = mPassportNumber;
    }

    public List<String> getTypep() {
        return mTypep;
    }

    public void setTypep(List<String> mTypep) {
        this.mTypep = mTypep;
    }

    class Exclude implements ExclusionStrategy {
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            SerializedName serializedName = fieldAttributes.getAnnotation(SerializedName.class);
            if (serializedName == null) {
                return true;
            }
            return false;
        }

        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * Produces JSON keyed by the annotation names, so mBirthday appears as "birthday". If Gson
     * throws, it returns an empty string.
     */
    @Override
    public String toString() {

        try {
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(new Exclude())
                    .addSerializationExclusionStrategy(new Exclude())
                    .create();
            return gson.toJson(this);
        } catch (Exception e) {
            String err = e.getMessage();
        }

        return "";
    }
}

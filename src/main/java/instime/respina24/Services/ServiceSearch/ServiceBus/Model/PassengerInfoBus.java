/*
 * Holds one bus passenger's identity details as strings, filled by Gson from the annotated keys or
 * by setters, plus two int flags, hasError and hasValidate, that carry no annotation. The class is
 * Parcelable and carries all seven fields through the parcel. Its toString renders JSON of only
 * the annotated fields through the inner Exclude strategy. RegisterBusRequestNew keeps a list of
 * these, parcels them through CREATOR and reads their getters to build request text.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class PassengerInfoBus implements Parcelable {

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    public static final Parcelable.Creator<PassengerInfoBus> CREATOR = new Parcelable.Creator<PassengerInfoBus>() {
        @Override
        public PassengerInfoBus createFromParcel(Parcel source) {
            return new PassengerInfoBus(source);
        }

        @Override
        public PassengerInfoBus[] newArray(int size) {
            return new PassengerInfoBus[size];
        }
    };
    @SerializedName("persianFirstName")
    private String persianFirstName;
    @SerializedName("persianLastName")
    private String persianLastName;
    @SerializedName("nationalCode")
    private String nationalCode;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;
    private int hasError = 1;
    /**
     * Starts at -1. Like hasError, it is left out of toString's JSON and only travels through
     * setters and the parcel.
     */
    private int hasValidate = -1;


    /**
     * Uses empty strings rather than null, so a new passenger renders as empty values in
     * RegisterBusRequestNew.toHashMapList instead of the text null.
     */
    public PassengerInfoBus() {
        this.persianFirstName = "";
        this.persianLastName = "";
        this.nationalCode = "";
        this.gender = "";
        this.birthday = "";
    }

    /**
     * Read order must match writeToParcel exactly: five strings, then hasError, then hasValidate.
     */
    protected PassengerInfoBus(Parcel in) {
        this.persianFirstName = in.readString();
        this.persianLastName = in.readString();
        this.nationalCode = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.hasError = in.readInt();
        this.hasValidate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.persianFirstName);
        dest.writeString(this.persianLastName);
        dest.writeString(this.nationalCode);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeInt(this.hasError);
        dest.writeInt(this.hasValidate);
    }

    public String getPersianFirstName() {
        return persianFirstName;
    }

    public void setPersianFirstName(String persianFirstName) {
        this.persianFirstName = persianFirstName;
    }

    public String getPersianLastName() {
        return persianLastName;
    }

    public void setPersianLastName(String persianLastName) {
        this.persianLastName = persianLastName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHasError() {
        return hasError;
    }

    public void setHasError(int hasError) {
        this.hasError = hasError;
    }

    public int getHasValidate() {
        return hasValidate;
    }

    public void setHasValidate(int hasValidate) {
        this.hasValidate = hasValidate;
    }

    @Override
    public String toString() {

        // A new Gson with Exclude is built on each call. Only the five annotated strings appear,
        // under their annotation keys, and any exception makes the method return an empty string.
        try {
            final Exclude exclude = new Exclude();
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude);
            Gson gson = gsonBuilder.create();
            return gson.toJson(this);

        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> pClass) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes pField) {
            return pField.getAnnotation(SerializedName.class) == null;
        }
    }
}

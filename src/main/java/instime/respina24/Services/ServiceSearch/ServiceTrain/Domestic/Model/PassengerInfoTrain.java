/*
 * Models one train passenger as strings under Gson keys, with defaults set by the no-arg
 * constructor, and moves it between Android components as a Parcelable. Besides its sixteen
 * annotated JSON fields it carries two int flags, hasError and hasValidate. These flags travel
 * through the Parcel, but toString leaves them out because its Gson exclusion strategy keeps only
 * fields marked with @SerializedName. toString is how the object becomes JSON text, and any
 * exception there yields an empty string instead.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class PassengerInfoTrain implements Parcelable {
    @SerializedName("passengerType")
    private String passengerType;
    @SerializedName("ShowInfo")
    private String ShowInfo;
    @SerializedName("meliat")
    private String meliat;
    @SerializedName("typeage")
    private String typeage;
    @SerializedName("code")
    private String code;
    @SerializedName("persianFirstName")
    private String persianFirstName;
    @SerializedName("persianLastName")
    private String persianLastName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("bday")
    private String bday;
    @SerializedName("bmonth")
    private String bmonth;
    @SerializedName("byear")
    private String byear;
    @SerializedName("food")
    private String food;
    @SerializedName("returnfood")
    private String returnfood;
    @SerializedName("gender")
    private String gender;

    @SerializedName("pasport")
    private String pasport;
    @SerializedName("cardata")
    private String cardata;


    /**
     * Sets passengerType, ShowInfo, meliat and typeage to "1" and the text fields to empty
     * strings, but leaves gender and cardata null. Gson omits null fields by default, so a fresh
     * passenger's toString output has no gender or cardata key until they are set.
     */
    public PassengerInfoTrain() {

        this.passengerType = String.valueOf(1);
        this.ShowInfo = "1";
        this.meliat=String.valueOf(1);
        this.typeage = String.valueOf(1);
        this.code = "";
        this.persianFirstName = "";
        this.persianLastName = "";
        this.birthday = "";
        this.bday = ""  ;
        this.bmonth = "";
        this.byear = "" ;
        this.food = "";
        this.returnfood = "";
        this.pasport = "";

    }

    /**
     * Follows the write order of writeToParcel, which differs from the declaration order: pasport
     * is read sixth, right after code, and cardata comes before gender. The two int flags are read
     * last. Any change here must be mirrored in writeToParcel at the same position.
     */
    protected PassengerInfoTrain(Parcel in) {
        passengerType = in.readString();
        ShowInfo = in.readString();
        meliat = in.readString();
        typeage = in.readString();
        code = in.readString();
        pasport = in.readString();
        persianFirstName = in.readString();
        persianLastName = in.readString();
        birthday = in.readString();
        bday = in.readString();
        bmonth = in.readString();
        byear = in.readString();
        food = in.readString();
        returnfood = in.readString();
        cardata=in.readString();
        gender = in.readString();
        hasError=in.readInt();
        hasValidate=in.readInt();
    }

    public static final Creator<PassengerInfoTrain> CREATOR = new Creator<PassengerInfoTrain>() {
        @Override
        public PassengerInfoTrain createFromParcel(Parcel in) {
            return new PassengerInfoTrain(in);
        }

        @Override
        public PassengerInfoTrain[] newArray(int size) {
            return new PassengerInfoTrain[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passengerType);
        dest.writeString(ShowInfo);
        dest.writeString(meliat);
        dest.writeString(typeage);
        dest.writeString(code);
        dest.writeString(pasport);
        dest.writeString(persianFirstName);
        dest.writeString(persianLastName);
        dest.writeString(birthday);
        dest.writeString(bday);
        dest.writeString(bmonth);
        dest.writeString(byear);
        dest.writeString(food);
        dest.writeString(returnfood);
        dest.writeString(cardata);
        dest.writeString(gender);

        // The flags go out as ints after all sixteen strings, which matches the last two reads in
        // the Parcel constructor.
        dest.writeInt(hasError);
        dest.writeInt(hasValidate);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCardata(String cardata) {
        this.cardata = cardata;
    }

    public String getCardata() {
        return cardata;
    }

    /* Getters */
    public String getPassengerType() {
        return passengerType;
    }

    public String getShowInfo() {
        return ShowInfo;
    }
    public String getMeliat() {
        return meliat;
    }

    public String getTypeage() {
        return typeage;
    }

    public String getCode() {
        return code;
    }

    public String getPersianFirstName() {
        return persianFirstName;
    }

    public String getPersianLastName() {
        return persianLastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBday() {
        return bday;
    }

    public String getBmonth() {
        return bmonth;
    }

    public String getByear() {
        return byear;
    }

    public String getFood() {
        return food;
    }

    public int getHasValidate() {
        return hasValidate;
    }

    public String getPasport() {
        return pasport;
    }

    /* Setters */
    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }
    public void setShowInfo(String showInfo) {
        this.ShowInfo = showInfo;
    }
    public void setMeliat(String meliat) {
        this.meliat=meliat;
    }

    public void setTypeage(String typeage) {
        this.typeage = typeage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPersianFirstName(String persianFirstName) {
        this.persianFirstName = persianFirstName;
    }

    public void setPersianLastName(String persianLastName) {
        this.persianLastName = persianLastName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public void setBmonth(String bmonth) {
        this.bmonth = bmonth;
    }

    public void setByear(String byear) {
        this.byear = byear;
    }
    public void setFood(String food) {
        this.food = food;
    }
    /**
     * Every constructor runs these initialisers, so a new passenger starts with hasError 1 and
     * hasValidate -1. In the Parcel constructor the reads from the Parcel then overwrite both
     * values.
     */
    private int hasError = 1;
    private int hasValidate = -1;

    public void setHasError(int hasError) {
        this.hasError = hasError;
    }

    public void setHasValidate(int hasValidate) {
        this.hasValidate = hasValidate;
    }

    public void setPasport(String pasport) {
        this.pasport = pasport;
    }

    /**
     * These constants are static, and Gson skips static fields by default, so they never appear in
     * toString output.
     */
    public static final int EXPORTING_COUNTRY_IRAN=1;
    public static final int EXPORTING_COUNTRY_FOREIGN=2;

    public static final int GENDER_MALE=1;
    public static final int GENDER_FEMALE=2;

    public String getReturnfood() {
        return returnfood;
    }

    public void setReturnfood(String returnfood) {
        this.returnfood = returnfood;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        try {
            Exclude ex = new Exclude();
            return new GsonBuilder().addDeserializationExclusionStrategy(ex).addSerializationExclusionStrategy(ex).create().toJson(this);

        } catch (Exception e) {
            e.getMessage();

            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            if (fieldAttributes.getAnnotation(SerializedName.class) != null)
                return false;

            return true;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }

}

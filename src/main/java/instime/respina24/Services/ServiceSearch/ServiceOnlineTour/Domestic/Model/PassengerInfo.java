/*
 * Collects a traveller's details for a reservation and moves them between Android components in a
 * Parcel and into JSON through toString. The details are Latin and Persian name fields, gender,
 * age level, birthdate parts, nationality, meliCode, passport data, room, insurance and
 * travelKind. The twenty-two @SerializedName fields form the JSON, while all twenty-five fields go
 * into the parcel. The parcel constructor and writeToParcel share one field order that differs
 * from the declaration order. OnlineTourReserveDomesticRequest rebuilds its passenger list through
 * this CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class PassengerInfo implements Parcelable {


    /**
     * Birthdate is held as three separate strings, and birthDate below is a fourth, independent
     * field. Nothing in this class derives one form from the other.
     */
    @SerializedName("birthdateDay")
    private String birthdateDay;

    @SerializedName("birthdateMonth")
    private String birthdateMonth;


    @SerializedName("birthdateYear")
    private String birthdateYear;

    @SerializedName("counationality")
    private String counationality;
    /**
     * Both the field and the key are capitalized "Iranian". setIranian assigns it from a lowercase
     * parameter, which Java tells apart by case.
     */
    @SerializedName("Iranian")
    private String Iranian;

    @SerializedName("ageLevel")
    private String ageLevel;

    @SerializedName("gender")
    private String gender;

    @SerializedName("latinFamily")
    private String latinFamily;

    @SerializedName("latinName")
    private String latinName;

    @SerializedName("room")
    private String room;

    @SerializedName("meliCode")
    private String meliCode;

    @SerializedName("nationality")
    private String nationality;
    @SerializedName("nationalityPersian")
    private String nationalityPersian;

    @SerializedName("passportCountry")
    private String passportCountry;

    @SerializedName("passportNumber")
    private String passportNumber;

    /**
     * Passport expiry is likewise split into day, month and year strings, kept apart from expDate.
     */
    @SerializedName("passportExpireDay")
    private String passportExpireDay;
    @SerializedName("passportExpireMonth")
    private String passportExpireMonth;
    @SerializedName("passportExpireYear")
    private String passportExpireYear;

    @SerializedName("insurance")
    private String insurance;

    @SerializedName("travelKind")
    private String travelKind;

    @SerializedName("persianName")
    private String persianName;

    @SerializedName("persianFamily")
    private String persianFamily;

    private String expDate;

    private String birthDate;

    private String passportCountryPersian;

    public String getNationalityPersian() {
        return nationalityPersian;
    }

    public void setNationalityPersian(String nationalityPersian) {
        this.nationalityPersian = nationalityPersian;
    }

    /**
     * Leaves every field null. With nothing set, toString yields {} because Gson omits nulls by
     * default.
     */
    public PassengerInfo() {
    }

    /**
     * Reads twenty-five strings in a fixed order that must match writeToParcel. For example,
     * Iranian is the fourth value read, right after the birthdate parts, although it is declared
     * after counationality. A field added to only one side misaligns every value after it.
     */
    protected PassengerInfo(Parcel in) {
        birthdateDay = in.readString();
        birthdateMonth = in.readString();
        birthdateYear = in.readString();
        Iranian = in.readString();
        ageLevel = in.readString();
        gender = in.readString();
        latinFamily = in.readString();
        latinName = in.readString();
        meliCode = in.readString();
        passportNumber = in.readString();
        persianFamily = in.readString();
        persianName = in.readString();
        nationality = in.readString();
        room = in.readString();
        counationality = in.readString();
        nationalityPersian = in.readString();
        passportCountry = in.readString();
        passportExpireDay = in.readString();
        passportExpireMonth = in.readString();
        passportExpireYear = in.readString();
        insurance = in.readString();
        travelKind = in.readString();
        expDate = in.readString();
        birthDate = in.readString();
        passportCountryPersian = in.readString();
    }

    /**
     * Used by createTypedArrayList in the reservation request to rebuild each passenger of its
     * list.
     */
    public static final Creator<PassengerInfo> CREATOR = new Creator<PassengerInfo>() {
        @Override
        public PassengerInfo createFromParcel(Parcel in) {
            return new PassengerInfo(in);
        }

        @Override
        public PassengerInfo[] newArray(int size) {
            return new PassengerInfo[size];
        }
    };

    public String getCounationality() {
        return counationality;
    }

    public void setCounationality(String counationality) {
        this.counationality = counationality;
    }

    /**
     * The accessors from here on each read or assign one field. None of them validates or trims a
     * value, so empty or null input is stored as given.
     */
    public String getPassportCountryPersian() {
        return passportCountryPersian;
    }

    public void setPassportCountryPersian(String passportCountryPersian) {
        this.passportCountryPersian = passportCountryPersian;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getPassportExpireDay() {
        return passportExpireDay;
    }

    public String getPassportExpireMonth() {
        return passportExpireMonth;
    }

    public void setPassportExpireDay(String passportExpireDay) {
        this.passportExpireDay = passportExpireDay;
    }

    public void setPassportExpireMonth(String passportExpireMonth) {
        this.passportExpireMonth = passportExpireMonth;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getTravelKind() {
        return travelKind;
    }

    public void setTravelKind(String travelKind) {
        this.travelKind = travelKind;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getBirthdateDay() {
        return birthdateDay;
    }

    public void setBirthdateDay(String birthdateDay) {
        this.birthdateDay = birthdateDay;
    }

    public String getBirthdateMonth() {
        return birthdateMonth;
    }

    public void setBirthdateMonth(String birthdateMonth) {
        this.birthdateMonth = birthdateMonth;
    }

    public String getBirthdateYear() {
        return birthdateYear;
    }

    public void setBirthdateYear(String birthdateYear) {
        this.birthdateYear = birthdateYear;
    }

    public String getIranian() {
        return Iranian;
    }

    public void setIranian(String iranian) {
        Iranian = iranian;
    }

    public String getAgeLevel() {
        return ageLevel;
    }

    public void setAgeLevel(String ageLevel) {
        this.ageLevel = ageLevel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLatinFamily() {
        return latinFamily;
    }

    public void setLatinFamily(String latinFamily) {
        this.latinFamily = latinFamily;
    }

    public String getLatinName() {
        return latinName;
    }

    public void setLatinName(String latinName) {
        this.latinName = latinName;
    }

    public String getMeliCode() {
        return meliCode;
    }

    public void setMeliCode(String meliCode) {
        this.meliCode = meliCode;
    }

    public String getPassportCountry() {
        return passportCountry;
    }

    public void setPassportCountry(String passportCountry) {
        this.passportCountry = passportCountry;
    }

    public String getPassportExpireYear() {
        return passportExpireYear;
    }

    public void setPassportExpireYear(String passportExpireYear) {
        this.passportExpireYear = passportExpireYear;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getPersianFamily() {
        return persianFamily;
    }

    public void setPersianFamily(String persianFamily) {
        this.persianFamily = persianFamily;
    }

    public String getPersianName() {
        return persianName;
    }

    public void setPersianName(String persianName) {
        this.persianName = persianName;
    }

    /**
     * Example: with only latinName set to "X", the result is {"latinName":"X"}. expDate, birthDate
     * and passportCountryPersian never appear, even when set. On an exception the method returns
     * an empty string.
     */
    @Override
    public String toString() {
        try {
            ExclusionStrategy strategy = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(strategy)
                    .addSerializationExclusionStrategy(strategy)
                    .create();
            return gson.toJson(this);

        } catch (Exception e) {
            e.getMessage();

            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName serializedName = f.getAnnotation(SerializedName.class);
            return serializedName == null;

        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
    }

    /**
     * Writes the same twenty-five strings in the order the parcel constructor reads them.
     * writeString accepts null and readString returns it, so unset fields come back as null after
     * a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(birthdateDay);
        dest.writeString(birthdateMonth);
        dest.writeString(birthdateYear);
        dest.writeString(Iranian);
        dest.writeString(ageLevel);
        dest.writeString(gender);
        dest.writeString(latinFamily);
        dest.writeString(latinName);
        dest.writeString(meliCode);
        dest.writeString(passportNumber);
        dest.writeString(persianFamily);
        dest.writeString(persianName);
        dest.writeString(nationality);
        dest.writeString(room);
        dest.writeString(counationality);
        dest.writeString(nationalityPersian);
        dest.writeString(passportCountry);
        dest.writeString(passportExpireDay);
        dest.writeString(passportExpireMonth);
        dest.writeString(passportExpireYear);
        dest.writeString(insurance);
        dest.writeString(travelKind);
        dest.writeString(expDate);
        dest.writeString(birthDate);
        dest.writeString(passportCountryPersian);

    }

    /**
     * Zero says the parcel holds no special objects such as file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}

/*
 * Holds one passenger's booking details as strings. Gson maps them to JSON keys through
 * @SerializedName, and the object travels between Android components as a Parcelable. All
 * twenty-five fields round-trip through a Parcel: writeToParcel writes them in one fixed order and
 * the Parcel constructor reads them back in that same order, so the two lists must always change
 * together. toString renders the object as JSON using an exclusion strategy that keeps only
 * annotated fields. The three unannotated ones (expDate, birthDate, passportCountryPersian)
 * therefore travel in a Parcel but never appear in that JSON. Setters and getters do no checks,
 * and any value may be null.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class PassengerInfoFlight implements Parcelable {

    /**
     * The birth date is split into three string parts under their own JSON keys; nothing here
     * checks their ranges or combines them with the separate birthDate field.
     */
    @SerializedName("bday")
    private String birthdateDay;

    @SerializedName("bmonth")
    private String birthdateMonth;

    @SerializedName("byear")
    private String birthdateYear;

    /**
     * Iranian is a plain string rather than a boolean, and no value format is enforced on it.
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

    @SerializedName("meliCode")
    private String meliCode;

    @SerializedName("passportNumber")
    private String passportNumber;

    @SerializedName("persianFamily")
    private String persianFamily;

    @SerializedName("persianName")
    private String persianName;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("room")
    private String room;

    @SerializedName("counationality")
    private String Counationality;

    @SerializedName("nationalityPersian")
    private String NationalityPersian;

    @SerializedName("passportCountry")
    private String passportCountry;

    /**
     * Passport expiry is likewise split into day, month and year strings, kept apart from the
     * unannotated expDate field.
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

    private String expDate;
    private String birthDate;
    private String passportCountryPersian;

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public PassengerInfoFlight() {
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them, so each value lands in the
     * right field only while both sequences match; adding a read without the matching write would
     * shift every later value by one slot.
     */
    protected PassengerInfoFlight(Parcel in) {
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
        Counationality = in.readString();
        NationalityPersian = in.readString();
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
     * Android rebuilds instances through this static CREATOR, whose name the Parcelable contract
     * requires; newArray only allocates an array of nulls.
     */
    public static final Creator<PassengerInfoFlight> CREATOR = new Creator<PassengerInfoFlight>() {
        @Override
        public PassengerInfoFlight createFromParcel(Parcel in) {
            return new PassengerInfoFlight(in);
        }

        @Override
        public PassengerInfoFlight[] newArray(int size) {
            return new PassengerInfoFlight[size];
        }
    };

    public String getNationalityPersian() {
        return NationalityPersian;
    }

    public void setNationalityPersian(String nationalityPersian) {
        NationalityPersian = nationalityPersian;
    }

    public String getCounationality() {
        return Counationality;
    }

    public void setCounationality(String counationality) {
        Counationality = counationality;
    }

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

    @Override
    public String toString() {

        try {
            Exclude exclude = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude)
                    .create().toJson(this);

        } catch (Exception ignored) {
            ignored.getMessage();
        }
        // Reached only when building Gson or serializing threw; the exception is swallowed and
        // callers get an empty string, never null.
        return "";
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName expose = f.getAnnotation(SerializedName.class);
            // For example, gender carries @SerializedName("gender") and is kept, while birthDate
            // has none and is skipped.
            return (expose == null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No type is excluded as a whole; filtering happens only per field.
            return false;
        }
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes all twenty-five strings in declaration order. writeString accepts null and readString
     * returns it as null, so unset fields survive the trip.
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
        dest.writeString(Counationality);
        dest.writeString(NationalityPersian);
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
}

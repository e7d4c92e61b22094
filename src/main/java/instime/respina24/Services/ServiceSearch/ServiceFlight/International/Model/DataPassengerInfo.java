/*
 * Gson fills this read-only holder from the passenger lookup answer. There are no constructors or
 * setters, so every value comes from JSON, and any key missing from the answer leaves its field
 * null. The getters return the raw strings unchanged, so callers must map the gender code and
 * choose between the two date forms themselves.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger known by national code (main/getPassengerInfo): the details a registration form can
 * be filled with. gender is "1" (male) or "2" (female); dateOfBirth is Gregorian yyyy-MM-dd and
 * dateOfBirthp its Persian form.
 */
public class DataPassengerInfo {
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("passengerNamePersian")
    private String passengerNamePersian;
    @SerializedName("passengerFamilyPersian")
    private String passengerFamilyPersian;
    @SerializedName("passengerNameEnglish")
    private String passengerNameEnglish;
    @SerializedName("passengerFamilyEnglish")
    private String passengerFamilyEnglish;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("dateOfBirthp")
    private String dateOfBirthp;
    /**
     * The expiry date is kept as sent, with no parsing here.
     */
    @SerializedName("passportExpiryDate")
    private String passportExpiryDate;
    /**
     * The passport country and the nationality are separate keys and may differ.
     */
    @SerializedName("passportCountry")
    private String passportCountry;
    @SerializedName("nationality")
    private String nationality;
    /**
     * Kept as a string, as sent by the server.
     */
    @SerializedName("passengersType")
    private String passengersType;

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassengerNamePersian() {
        return passengerNamePersian;
    }

    public String getPassengerFamilyPersian() {
        return passengerFamilyPersian;
    }

    public String getPassengerNameEnglish() {
        return passengerNameEnglish;
    }

    public String getPassengerFamilyEnglish() {
        return passengerFamilyEnglish;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthp() {
        return dateOfBirthp;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportCountry() {
        return passportCountry;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassengersType() {
        return passengersType;
    }
}

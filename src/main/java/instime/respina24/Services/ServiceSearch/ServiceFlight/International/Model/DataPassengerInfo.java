package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * What the national-code lookup knows of a passenger: names in Persian and English, gender,
 * nationality (1 Iranian, 2 other), birth date (Gregorian and Shamsi "yyyy/MM/dd") and passport.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class DataPassengerInfo {

    @SerializedName("passengerNamePersian")
    private String passengerNamePersian;
    @SerializedName("passengerFamilyPersian")
    private String passengerFamilyPersian;
    @SerializedName("passengerNameEnglish")
    private String passengerNameEnglish;
    @SerializedName("passengerFamilyEnglish")
    private String passengerFamilyEnglish;
    @SerializedName("gender")
    private String gender;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("dateOfBirthp")
    private String dateOfBirthp;
    @SerializedName("passportNumber")
    private String passportNumber;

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

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthp() {
        return dateOfBirthp;
    }

    public String getPassportNumber() {
        return passportNumber;
    }
}

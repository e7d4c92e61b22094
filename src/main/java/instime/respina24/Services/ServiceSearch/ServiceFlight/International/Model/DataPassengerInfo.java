package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger known by national code: the details a registration form can be filled with.
 * gender is "1" (male) or "2" (female).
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
}

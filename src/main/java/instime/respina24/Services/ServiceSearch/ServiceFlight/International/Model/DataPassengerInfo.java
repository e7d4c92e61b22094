package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger found by national code: Persian names and the Persian birth date (yyyy/MM/dd).
 */
public class DataPassengerInfo {

    @SerializedName("passengerNamePersian")
    private String passengerNamePersian;
    @SerializedName("passengerFamilyPersian")
    private String passengerFamilyPersian;
    @SerializedName("dateOfBirthp")
    private String dateOfBirthp;

    public String getPassengerNamePersian() {
        return passengerNamePersian;
    }

    public String getPassengerFamilyPersian() {
        return passengerFamilyPersian;
    }

    public String getDateOfBirthp() {
        return dateOfBirthp;
    }
}

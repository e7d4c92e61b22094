package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One international flight passenger as the register form collects it; RegisterPassengerRequest2
 * turns each into a Passengers2.
 */
public class PassengerInfo {

    public static final String MALE = "1";

    @SerializedName("gender")
    private String gender;
    @SerializedName("typep")
    private String typep;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("nid")
    private String nid;
    @SerializedName("nationalityCountry")
    private String nationalityCountry;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("dateOfIssueOfThePassport")
    private String dateOfIssueOfThePassport;
    @SerializedName("expDate")
    private String expDate;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("exportingCountry")
    private String exportingCountry;

    public String getGender() {
        return gender;
    }

    public String getTypep() {
        return typep;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getNid() {
        return nid;
    }

    public String getNationalityCountry() {
        return nationalityCountry;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDateOfIssueOfThePassport() {
        return dateOfIssueOfThePassport;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getExportingCountry() {
        return exportingCountry;
    }
}

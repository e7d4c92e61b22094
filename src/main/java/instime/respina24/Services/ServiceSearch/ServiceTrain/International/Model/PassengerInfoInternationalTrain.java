/*
 * Holds the details of one passenger for an international train booking. Gson maps it to and from
 * JSON through the annotated keys, and as a Parcelable it can be passed between Android
 * components. The Context constructor builds a blank passenger, and the setters then fill it in.
 * The Parcel constructor and writeToParcel must keep the same field order. toString renders only
 * the annotated fields as JSON, while the two int flags and the passport issue date travel only
 * through a Parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import instime.respina24.R;
import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Country;
import instime.respina24.Tools.Util.Database.FlightDomesticOffline;

public class PassengerInfoInternationalTrain implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, so that constructor's read order must match writeToParcel.
     */
    public static final Creator<PassengerInfoInternationalTrain> CREATOR = new Creator<PassengerInfoInternationalTrain>() {
        @Override
        public PassengerInfoInternationalTrain createFromParcel(Parcel in) {
            return new PassengerInfoInternationalTrain(in);
        }

        @Override
        public PassengerInfoInternationalTrain[] newArray(int size) {
            return new PassengerInfoInternationalTrain[size];
        }
    };

    /**
     * Gender codes stored as text in gender. getGenderInt parses them, so MALE gives 1 and FEMALE
     * gives 2.
     */
    public static String MALE = "1";
    public static String FEMALE = "2";

    /**
     * Nationality codes. The Context constructor sets meliat to the same text as
     * IRANIAN_NATIONALITY.
     */
    public static String IRANIAN_NATIONALITY = "1";
    public static String NON_IRANIAN_NATIONALITY = "2";


    @SerializedName("gender")
    private String gender;
    @SerializedName("nid")
    private String nid;
    @SerializedName("cou_nationality")
    private String cou_nationality;
    @SerializedName("meliat")
    private String meliat;

    @SerializedName("nationalityCountryPersian")
    private String nationalityCountryPersian;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("nameEnglish")
    private String nameEnglish;
    @SerializedName("familyEnglish")
    private String familyEnglish;
    @SerializedName("namePersian")
    private String namePersian;
    @SerializedName("familyPersian")
    private String familyPersian;
    @SerializedName("expDatePassport")
    private String expDatePassport;
    @SerializedName("passport_number")
    private String passport_number;
    @SerializedName("exportingCountry")
    private String exportingCountry;
    private String dateOfIssueOfThePassport;
    @SerializedName("nationalityCountryCode")
    private String nationalityCountryCode;
    @SerializedName("typep")
    private String typep;

    /**
     * hasError is an int flag: 0 means no error and any other value reads as true in getHasError,
     * so a new passenger starts flagged as in error. hasValidate starts at -1 and is only set and
     * read through its accessors. Both are left out of the JSON.
     */
    private int hasError = 1;
    private int hasValidate = -1;


    /**
     * Builds a blank passenger that defaults to male with Iranian nationality. It looks up the
     * country named Iran in the offline database and copies that country's code and Persian name.
     * Every text field starts as an empty string, so the getters return "" rather than null.
     */
    public PassengerInfoInternationalTrain(Context context, String typep) {

        this.hasError = 1;

        Country country;

        // The lookup result is dereferenced at once, so the database must hold a country under the
        // name Iran.
        country = new FlightDomesticOffline(context).getCountryByName("Iran");


        this.gender = MALE;
        this.nid = "";
        this.cou_nationality = country.getCode();
        this.meliat = "1";

        this.nationalityCountryPersian = country.getPersian();

        this.birthday = "";
        this.nameEnglish = "";
        this.familyEnglish = "";
        this.namePersian = "";
        this.familyPersian = "";
        this.expDatePassport = "";
        this.passport_number = "";
        this.exportingCountry = "";
        this.dateOfIssueOfThePassport = "";
        this.nationalityCountryCode = "";

        this.exportingCountry = "";


        // typep must hold a decimal integer such as "1", or getTypepInt and the two resource
        // lookups will throw.
        this.typep = typep;

        hasValidate = -1;


    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing the order on only
     * one side would shift values into the wrong fields, for example putting the nationality code
     * into gender.
     */
    protected PassengerInfoInternationalTrain(Parcel in) {
        gender = in.readString();
        cou_nationality = in.readString();
        meliat = in.readString();
        nid = in.readString();
        nameEnglish = in.readString();
        familyEnglish = in.readString();
        namePersian = in.readString();
        familyPersian = in.readString();
        birthday = in.readString();
        passport_number = in.readString();
        expDatePassport = in.readString();
        nationalityCountryPersian = in.readString();
        nationalityCountryCode = in.readString();
        typep = in.readString();
        exportingCountry = in.readString();
        dateOfIssueOfThePassport = in.readString();
        hasError = in.readInt();
        hasValidate = in.readInt();
    }

    public String getCou_nationality() {
        return cou_nationality;
    }

    public void setCou_nationality(String cou_nationality) {
        this.cou_nationality = cou_nationality;
    }

    public String getMeliat() {
        return meliat;
    }

    public void setMeliat(String meliat) {
        this.meliat = meliat;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public void setPassport_number(String passport_number) {
        this.passport_number = passport_number;
    }

    /*Setters*/
    public void setTypep(String typep) {
        this.typep = typep;
    }

    public void setHasError(int hasError) {
        this.hasError = hasError;
    }

    /**
     * Maps the boolean onto the int flag as 1 for true and 0 for false.
     */
    public void setHasError(Boolean hasError) {
        if (hasError)
            this.hasError = 1;
        else
            this.hasError = 0;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;

    }

    public void setBirthday(String date, String birthday_m, String birthday_y) {
        this.birthday = date;
    }

    public void setDateOfIssueOfThePassport(String dateOfIssueOfThePassport) {
        this.dateOfIssueOfThePassport = dateOfIssueOfThePassport;
    }

    public void setHasValidate(int hasValidate) {
        this.hasValidate = hasValidate;
    }

    public void setNameEnglish(String nameEnglish) {
        this.nameEnglish = nameEnglish;
    }

    public void setFamilyEnglish(String familyEnglish) {
        this.familyEnglish = familyEnglish;
    }

    public void setExpDatePassport(String expDatePassport) {
        this.expDatePassport = expDatePassport;
    }

    public void setPassportNumber(String passportNumber) {
        this.passport_number = passportNumber;
    }

    public void setNationalityCountryCode(String nationalityCountryCode) {
        this.nationalityCountryCode = nationalityCountryCode;
    }

    public void setNationalityCountryPersian(String nationalityCountryPersian) {
        this.nationalityCountryPersian = nationalityCountryPersian;
    }

    public void setFamilyPersian(String familyPersian) {
        this.familyPersian = familyPersian;
    }

    public void setNamePersian(String namePersian) {
        this.namePersian = namePersian;
    }

    /*GETTER*/

    public int getTypePassengerResource() {

        // Integer.valueOf throws NumberFormatException when typep is not a decimal integer.
        // Otherwise 1, 2 and 3 select the adult, child and infant strings, and any other number
        // returns 0.
        switch (Integer.valueOf(typep)) {

            case 1:
                return R.string.pAdults;

            case 2:
                return R.string.pChildren;

            case 3:
                return R.string.pInfant;

            default:
                return 0;
        }

    }

    /**
     * Uses the same mapping as getTypePassengerResource but points to a second set of strings, so
     * typep "2" gives R.string.children.
     */
    public int getTypePassengerResource2() {

        switch (Integer.valueOf(typep)) {

            case 1:
                return R.string.adults;

            case 2:
                return R.string.children;

            case 3:
                return R.string.infant;

            default:
                return 0;
        }

    }

    /**
     * Any non-zero flag counts as an error, so after setHasError(5) this method returns true.
     */
    public Boolean getHasError() {
        return hasError != 0;
    }

    public String getDateOfIssueOfThePassport() {
        return dateOfIssueOfThePassport;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Throws NumberFormatException if gender is not numeric. With the default MALE value it
     * returns 1.
     */
    public int getGenderInt() {
        return Integer.parseInt(gender);
    }

    public String getNid() {
        return nid;
    }


    public String getBirthday() {
        return birthday;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNamePersian() {
        return namePersian;
    }

    public String getFamilyPersian() {
        return familyPersian;
    }

    public String getFamilyEnglish() {
        return familyEnglish;
    }

    public String getExpDatePassport() {
        return expDatePassport;
    }

    public String getPassportNumber() {
        return passport_number;
    }

    public String getNationalityCountryPersian() {
        return nationalityCountryPersian;
    }

    public String getNationalityCountryCode() {
        return nationalityCountryCode;
    }

    public String getTypep() {
        return typep;
    }

    /**
     * Parses typep as a decimal integer, so "3" gives 3.
     */
    public int getTypepInt() {
        return Integer.parseInt(typep);
    }

    public int getHasValidate() {
        return hasValidate;
    }

    public String getExportingCountry() {
        return exportingCountry;
    }

    public void setExportingCountry(String exportingCountry) {
        this.exportingCountry = exportingCountry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings first and then the two int flags. The Parcel constructor must
     * read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(cou_nationality);
        dest.writeString(meliat);
        dest.writeString(nid);
        dest.writeString(nameEnglish);
        dest.writeString(familyEnglish);
        dest.writeString(namePersian);
        dest.writeString(familyPersian);
        dest.writeString(birthday);
        dest.writeString(passport_number);
        dest.writeString(expDatePassport);
        dest.writeString(nationalityCountryPersian);
        dest.writeString(nationalityCountryCode);
        dest.writeString(typep);
        dest.writeString(exportingCountry);
        dest.writeString(dateOfIssueOfThePassport);
        dest.writeInt(hasError);
        dest.writeInt(hasValidate);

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
     * Serializes the annotated fields to JSON, using the annotation names as keys. If Gson throws,
     * the message is read and discarded and an empty string is returned, so a caller cannot tell a
     * failure apart from empty output.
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

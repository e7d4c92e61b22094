/*
 * Holds one passenger's booking details as mutable strings plus two status fields, and lets the
 * whole record pass between Android components as a Parcelable. The public constructor builds a
 * blank record, the setters change it field by field, and writeToParcel and the Parcel constructor
 * copy every field in one shared fixed order. getPriceByPassenger turns the numeric passenger type
 * into a position in a price list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One passenger of an international flight booking as the register form fills it in;
 * RegisterPassengerRequest2 turns each into a Passengers2. typep is "1" adult, "2" child, "3"
 * infant; gender MALE "1" or FEMALE "2"; countries are two-letter codes with their Persian names
 * for display. A new passenger has no details yet and counts as erroneous until the form returns
 * it complete.
 */
public class PassengerInfo implements Parcelable {

    public static final String MALE = "1";
    public static final String FEMALE = "2";

    private String typep;
    private String gender;
    private String name;
    private String family;
    private String namePersian;
    private String familyPersian;
    private String nid;
    private String birthday;
    private String expDate;
    private String passportNumber;
    private String dateOfIssueOfThePassport;
    private String nationalityCountry;
    private String nationalityCountryCode;
    private String nationalityCountryPersian;
    private String exportingCountry;
    private String exportingCountryCode;
    private String exportingCountryPersian;
    /**
     * Starts true in the public constructor and changes only through setHasError. Parcelling
     * carries it as a single byte.
     */
    private boolean hasError;
    /**
     * Starts at -1 in the public constructor. Nothing in this class reads it; it changes only
     * through setHasValidate.
     */
    private int hasValidate;

    /** A blank passenger of the given type, Iranian by default. */
    public PassengerInfo(String typep) {
        this.typep = typep;
        // A new passenger is male until setGender changes it, so getGenderInt returns 1 for a
        // blank record.
        this.gender = MALE;
        this.name = "";
        this.family = "";
        // Every other text field starts as "" so getters return empty text rather than null.
        // namePersian and familyPersian are not set here and stay null until their setters run;
        // Parcel.writeString and readString carry that null through.
        this.nid = "";
        this.birthday = "";
        this.expDate = "";
        this.passportNumber = "";
        this.dateOfIssueOfThePassport = "";
        // The two-letter code, the code field and the Persian name are set together so the
        // nationality stays consistent. The exporting country fields start empty.
        this.nationalityCountry = "IR";
        this.nationalityCountryCode = "IR";
        this.nationalityCountryPersian = "ایران";
        this.exportingCountry = "";
        this.exportingCountryCode = "";
        this.exportingCountryPersian = "";
        this.hasError = true;
        this.hasValidate = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data has no field names,
     * so adding or reordering a field means changing both methods at the same position; otherwise
     * every later value lands in the wrong field.
     */
    protected PassengerInfo(Parcel in) {
        typep = in.readString();
        gender = in.readString();
        name = in.readString();
        family = in.readString();
        namePersian = in.readString();
        familyPersian = in.readString();
        nid = in.readString();
        birthday = in.readString();
        expDate = in.readString();
        passportNumber = in.readString();
        dateOfIssueOfThePassport = in.readString();
        nationalityCountry = in.readString();
        nationalityCountryCode = in.readString();
        nationalityCountryPersian = in.readString();
        exportingCountry = in.readString();
        exportingCountryCode = in.readString();
        exportingCountryPersian = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        hasError = in.readByte() != 0;
        hasValidate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typep);
        dest.writeString(gender);
        dest.writeString(name);
        dest.writeString(family);
        dest.writeString(namePersian);
        dest.writeString(familyPersian);
        dest.writeString(nid);
        dest.writeString(birthday);
        dest.writeString(expDate);
        dest.writeString(passportNumber);
        dest.writeString(dateOfIssueOfThePassport);
        dest.writeString(nationalityCountry);
        dest.writeString(nationalityCountryCode);
        dest.writeString(nationalityCountryPersian);
        dest.writeString(exportingCountry);
        dest.writeString(exportingCountryCode);
        dest.writeString(exportingCountryPersian);
        dest.writeByte((byte) (hasError ? 1 : 0));
        dest.writeInt(hasValidate);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flags apply.
        return 0;
    }

    /**
     * Android uses this to rebuild passengers from a Parcel, for example when a passenger list is
     * passed in an Intent or Bundle. newArray only allocates an empty array of the requested size
     * for typed array reads.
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

    /** This passenger's price from [adult, child, infant] prices; "" for an unknown type. */
    public String getPriceByPassenger(ArrayList<String> listPrice) {
        // The type is 1-based and the list is 0-based. For example, typep "2" gives index 1, the
        // child price. getTypepInt throws NumberFormatException if typep is not an integer, so
        // this method never reaches the bounds check for such a value.
        int index = getTypepInt() - 1;
        // Catches a null list, a type of 0 or below, and a list that is too short. For example,
        // typep "3" with a two-price list gives index 2, which is not less than size 2, so the
        // method returns "".
        if (listPrice == null || index < 0 || index >= listPrice.size())
            return "";
        return listPrice.get(index);
    }

    public String getTypep() {
        return typep;
    }

    public int getTypepInt() {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text. typep has no
        // setter, so the value given to the constructor decides whether this succeeds.
        return Integer.parseInt(typep);
    }

    public String getGender() {
        return gender;
    }

    public int getGenderInt() {
        // Gives 1 for MALE and 2 for FEMALE. Like getTypepInt, it throws NumberFormatException if
        // setGender stored non-numeric text.
        return Integer.parseInt(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setNamePersian(String namePersian) {
        this.namePersian = namePersian;
    }

    public void setFamilyPersian(String familyPersian) {
        this.familyPersian = familyPersian;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getDateOfIssueOfThePassport() {
        return dateOfIssueOfThePassport;
    }

    public void setDateOfIssueOfThePassport(String dateOfIssueOfThePassport) {
        this.dateOfIssueOfThePassport = dateOfIssueOfThePassport;
    }

    public String getNationalityCountry() {
        return nationalityCountry;
    }

    public void setNationalityCountry(String nationalityCountry) {
        this.nationalityCountry = nationalityCountry;
    }

    public String getNationalityCountryCode() {
        return nationalityCountryCode;
    }

    public void setNationalityCountryCode(String nationalityCountryCode) {
        this.nationalityCountryCode = nationalityCountryCode;
    }

    public String getNationalityCountryPersian() {
        return nationalityCountryPersian;
    }

    public void setNationalityCountryPersian(String nationalityCountryPersian) {
        this.nationalityCountryPersian = nationalityCountryPersian;
    }

    public String getExportingCountry() {
        return exportingCountry;
    }

    public void setExportingCountry(String exportingCountry) {
        this.exportingCountry = exportingCountry;
    }

    public void setExportingCountryCode(String exportingCountryCode) {
        this.exportingCountryCode = exportingCountryCode;
    }

    public String getExportingCountryPersian() {
        return exportingCountryPersian;
    }

    public void setExportingCountryPersian(String exportingCountryPersian) {
        this.exportingCountryPersian = exportingCountryPersian;
    }

    public boolean getHasError() {
        return hasError;
    }

    /**
     * The parameter is a boxed Boolean that is unboxed into the primitive field, so passing null
     * throws NullPointerException.
     */
    public void setHasError(Boolean hasError) {
        this.hasError = hasError;
    }

    public int getHasValidate() {
        return hasValidate;
    }

    public void setHasValidate(int hasValidate) {
        this.hasValidate = hasValidate;
    }
}

/*
 * Holds one passenger's identity and travel-document fields as a bean that Gson maps by each
 * field's SerializedName and that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the same eleven fields in the same order, since Parcel
 * keeps no field names. Instances are built either by Gson or by the no-argument constructor plus
 * setters. choosed has no SerializedName, but it is not transient, so Gson still reads and writes
 * it under its own field name.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A saved passenger (Room table user_info, keyed by codeMeli and passportNumber); birthday is
 * yyyy-MM-dd. choosed marks the passengers picked for a booking and is not stored.
 */
public class PassengerInfoDomestic implements Parcelable {

    /**
     * Android rebuilds instances through this static CREATOR; createFromParcel hands the Parcel to
     * the protected constructor, which reads the fields back.
     */
    public static final Creator<PassengerInfoDomestic> CREATOR = new Creator<PassengerInfoDomestic>() {
        @Override
        public PassengerInfoDomestic createFromParcel(Parcel in) {
            return new PassengerInfoDomestic(in);
        }

        @Override
        public PassengerInfoDomestic[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel uses it when it
            // reads typed arrays of this class.
            return new PassengerInfoDomestic[size];
        }
    };

    @SerializedName("codeMeli")
    private String codeMeli;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("meliat")
    private int meliat;
    @SerializedName("gender")
    private int gender;
    @SerializedName("englishFirstName")
    private String englishFirstName;
    @SerializedName("englishLastName")
    private String englishLastName;
    @SerializedName("passengerType")
    private int passengerType;
    @SerializedName("nationalityCode")
    private String nationalityCode;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("expDate")
    private String expDate;
    /**
     * Defaults to false on a new or Gson-built object. The Parcel methods carry it along with the
     * other fields.
     */
    private boolean choosed;

    /**
     * Used when fields are filled through the setters; every String field starts null and every
     * int starts 0 until set.
     */
    public PassengerInfoDomestic() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go in at the same position
     * in both methods, or every later field is read from the wrong slot.
     */
    protected PassengerInfoDomestic(Parcel in) {
        codeMeli = in.readString();
        passportNumber = in.readString();
        meliat = in.readInt();
        gender = in.readInt();
        englishFirstName = in.readString();
        englishLastName = in.readString();
        passengerType = in.readInt();
        nationalityCode = in.readString();
        birthday = in.readString();
        expDate = in.readString();
        // The boolean travels as one byte; any nonzero byte reads as true, which matches the 1 or
        // 0 written below.
        choosed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codeMeli);
        dest.writeString(passportNumber);
        dest.writeInt(meliat);
        dest.writeInt(gender);
        dest.writeString(englishFirstName);
        dest.writeString(englishLastName);
        dest.writeInt(passengerType);
        dest.writeString(nationalityCode);
        dest.writeString(birthday);
        dest.writeString(expDate);
        // The boolean is written as a single byte, 1 for true and 0 for false, and the Parcel
        // constructor reads it back as a byte.
        dest.writeByte((byte) (choosed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getCodeMeli() {
        return codeMeli;
    }

    public void setCodeMeli(String codeMeli) {
        this.codeMeli = codeMeli;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public int getMeliat() {
        return meliat;
    }

    public void setMeliat(int meliat) {
        this.meliat = meliat;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEnglishFirstName() {
        return englishFirstName;
    }

    public void setEnglishFirstName(String englishFirstName) {
        this.englishFirstName = englishFirstName;
    }

    public String getEnglishLastName() {
        return englishLastName;
    }

    public void setEnglishLastName(String englishLastName) {
        this.englishLastName = englishLastName;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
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

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}

/*
 * Turns a PassengerInfoDomestic into the all-string shape of a one-way reservation, and carries it
 * between screens as a Parcelable. The copying constructor converts the numeric-looking fields
 * with String.valueOf and copies the others as they are. The Parcel constructor and writeToParcel
 * then rebuild the ten strings in one fixed order. There are no setters, so a value comes only
 * from the source passenger or a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One passenger as the one-way reservation sends it: every field a string, meliat "1" for Iranians.
 */
public class ListModelPassengerInfoDomestic2 implements Parcelable {

    @SerializedName("gender")
    private String gender;
    @SerializedName("passengerType")
    private String passengerType;
    @SerializedName("englishFirstName")
    private String englishFirstName;
    @SerializedName("englishLastName")
    private String englishLastName;
    @SerializedName("meliat")
    private String meliat;
    @SerializedName("birthday")
    private String birthday;
    /**
     * Filled from getCodeMeli but sent under the key "code".
     */
    @SerializedName("code")
    private String code;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("expdate")
    private String expdate;
    @SerializedName("nationalityCode")
    private String nationalityCode;

    /**
     * Gender, passengerType and meliat go through String.valueOf, so a value of 2 becomes "2". The
     * other fields are copied as the same references, and a null stays null. p must not be null,
     * since its getters are called directly.
     */
    public ListModelPassengerInfoDomestic2(PassengerInfoDomestic p) {
        gender = String.valueOf(p.getGender());
        passengerType = String.valueOf(p.getPassengerType());
        englishFirstName = p.getEnglishFirstName();
        englishLastName = p.getEnglishLastName();
        // String.valueOf is used here too, so a value of 1 is sent as the text "1".
        meliat = String.valueOf(p.getMeliat());
        birthday = p.getBirthday();
        code = p.getCodeMeli();
        passportNumber = p.getPassportNumber();
        // Copied from getExpDate into the field named expdate and sent under the key "expdate".
        expdate = p.getExpDate();
        nationalityCode = p.getNationalityCode();
    }

    /**
     * Reads ten strings in the order writeToParcel writes them, from gender to nationalityCode. A
     * field added or moved on one side only would shift every later value.
     */
    protected ListModelPassengerInfoDomestic2(Parcel in) {
        gender = in.readString();
        passengerType = in.readString();
        englishFirstName = in.readString();
        englishLastName = in.readString();
        meliat = in.readString();
        birthday = in.readString();
        code = in.readString();
        passportNumber = in.readString();
        expdate = in.readString();
        nationalityCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(passengerType);
        dest.writeString(englishFirstName);
        dest.writeString(englishLastName);
        dest.writeString(meliat);
        dest.writeString(birthday);
        dest.writeString(code);
        dest.writeString(passportNumber);
        dest.writeString(expdate);
        dest.writeString(nationalityCode);
    }

    /**
     * Returns 0 because only strings are parcelled and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds a passenger through the protected Parcel constructor. The public
     * constructor is used only to convert a PassengerInfoDomestic.
     */
    public static final Creator<ListModelPassengerInfoDomestic2> CREATOR = new Creator<ListModelPassengerInfoDomestic2>() {
        @Override
        public ListModelPassengerInfoDomestic2 createFromParcel(Parcel in) {
            return new ListModelPassengerInfoDomestic2(in);
        }

        @Override
        public ListModelPassengerInfoDomestic2[] newArray(int size) {
            return new ListModelPassengerInfoDomestic2[size];
        }
    };

    public String getGender() {
        return gender;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getEnglishFirstName() {
        return englishFirstName;
    }

    public String getEnglishLastName() {
        return englishLastName;
    }

    public String getMeliat() {
        return meliat;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getExpdate() {
        return expdate;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }
}

/*
 * Holds one traveller's details as strings, keyed for JSON by the @SerializedName names, and lets
 * the object pass between Android components as a Parcelable. The public constructor fills eleven
 * fields from caller values; finalprice is not among its parameters, so it stays null unless Gson
 * fills it from a "finalprice" key or a parcel carries it. writeToParcel and the Parcel
 * constructor move all twelve fields, and CREATOR rebuilds instances from a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Passengers2 implements Parcelable {
    @SerializedName("gender")
    private String gender;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("nid")
    private String nid;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("dob")
    private String dob;
    @SerializedName("passport_issue_date")
    private String passport_issue_date;
    @SerializedName("expdate")
    private String expdate;
    @SerializedName("passport_number")
    private String passport_number;
    @SerializedName("finalprice")
    private String finalprice;
    @SerializedName("issuePassportCountry")
    private String issuePassportCountry;

    /**
     * Parameters follow the field order but skip finalprice; callers pass them by position, so
     * swapping two String arguments compiles but stores each value in the other's field.
     */
    public Passengers2(String gender, String type, String name, String family, String nid, String nationality, String dob,
                       String passport_issue_date, String expdate, String passport_number, String issuePassportCountry) {
        this.gender = gender;
        this.type = type;
        this.name = name;
        this.family = family;
        this.nid = nid;
        this.nationality = nationality;
        this.dob = dob;
        this.passport_issue_date = passport_issue_date;
        this.expdate = expdate;
        this.passport_number = passport_number;
        this.issuePassportCountry = issuePassportCountry;
    }

    /**
     * Reads twelve strings in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field. Null strings survive the round trip because Parcel writes and reads them as null.
     */
    protected Passengers2(Parcel in) {
        gender = in.readString();
        type = in.readString();
        name = in.readString();
        family = in.readString();
        nid = in.readString();
        nationality = in.readString();
        dob = in.readString();
        passport_issue_date = in.readString();
        expdate = in.readString();
        passport_number = in.readString();
        finalprice = in.readString();
        issuePassportCountry = in.readString();
    }

    /**
     * Parcel uses this to rebuild a passenger, and RegisterPassengerRequest2 uses it through
     * createTypedArrayList for each list element; newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<Passengers2> CREATOR = new Creator<Passengers2>() {
        @Override
        public Passengers2 createFromParcel(Parcel in) {
            return new Passengers2(in);
        }

        @Override
        public Passengers2[] newArray(int size) {
            return new Passengers2[size];
        }
    };

    public String getGender() {
        return gender;
    }

    public String getType() {
        return type;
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

    public String getNationality() {
        return nationality;
    }

    public String getDob() {
        return dob;
    }

    public String getPassport_issue_date() {
        return passport_issue_date;
    }

    public String getExpdate() {
        return expdate;
    }

    public String getPassport_number() {
        return passport_number;
    }

    public String getFinalprice() {
        return finalprice;
    }

    public String getIssuePassportCountry() {
        return issuePassportCountry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format shared with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(family);
        dest.writeString(nid);
        dest.writeString(nationality);
        dest.writeString(dob);
        dest.writeString(passport_issue_date);
        dest.writeString(expdate);
        dest.writeString(passport_number);
        dest.writeString(finalprice);
        dest.writeString(issuePassportCountry);
    }

    public static Creator<Passengers2> getCREATOR() {
        return CREATOR;
    }
}

/*
 * Holds a passenger's first and last names in Persian and in English. The names are mapped to JSON
 * keys through @SerializedName and passed between Android components as a Parcelable. Values come
 * in through the constructor or setters without checks, and writeToParcel and the Parcel
 * constructor move the four strings in one shared order.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassengerName implements Parcelable {

    @SerializedName("persianFirstName")
    private String persianFirstName;

    @SerializedName("persianLastName")
    private String persianLastName;

    @SerializedName("englishFirstName")
    private String englishFirstName;

    @SerializedName("englishLastName")
    private String englishLastName;


    /**
     * Arguments go Persian first, Persian last, English first, English last; swapping two still
     * compiles because all four are strings.
     */
    public PassengerName(String persianFirstName, String persianLastName, String englishFirstName, String englishLastName) {
        this.persianFirstName = persianFirstName;
        this.persianLastName = persianLastName;
        this.englishFirstName = englishFirstName;
        this.englishLastName = englishLastName;
    }

    /**
     * Reads persianFirstName, persianLastName, englishFirstName, englishLastName in the order
     * writeToParcel writes them; changing one side alone misassigns the names.
     */
    protected PassengerName(Parcel in) {
        persianFirstName = in.readString();
        persianLastName = in.readString();
        englishFirstName = in.readString();
        englishLastName = in.readString();
    }

    public static final Creator<PassengerName> CREATOR = new Creator<PassengerName>() {
        @Override
        public PassengerName createFromParcel(Parcel in) {
            return new PassengerName(in);
        }

        @Override
        public PassengerName[] newArray(int size) {
            return new PassengerName[size];
        }
    };

    public String getPersianFirstName() {
        return persianFirstName;
    }

    public void setPersianFirstName(String persianFirstName) {
        this.persianFirstName = persianFirstName;
    }

    public String getPersianLastName() {
        return persianLastName;
    }

    public void setPersianLastName(String persianLastName) {
        this.persianLastName = persianLastName;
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

    /**
     * Returns the same static CREATOR instance for callers that prefer a getter over the field.
     */
    public static Creator<PassengerName> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four names with writeString, which accepts null; readString returns such values
     * as null, so an unset name stays unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(persianFirstName);
        dest.writeString(persianLastName);
        dest.writeString(englishFirstName);
        dest.writeString(englishLastName);
    }
}

/*
 * Describes one passenger read from JSON and lets that object cross Android components through a
 * Parcel. It holds age level in two forms, birthdate, meliCode, nameFamily and a price. The five
 * string fields travel in the parcel in declaration order, but the price does not. There is no
 * public constructor, so instances come from CREATOR or from reflective creation such as Gson's.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Passenger implements Parcelable {

    @SerializedName("ageLevel")
    private String mAgeLevel;
    @SerializedName("ageLevelFa")
    private String mAgeLevelFa;
    @SerializedName("birthdate")
    private String mBirthdate;
    @SerializedName("meliCode")
    private String mMeliCode;
    @SerializedName("nameFamily")
    private String mNameFamily;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON token. A number such as 250000
     * becomes the Double 250000.0, a string stays a String, and an object becomes a map.
     */
    @SerializedName("price")
    private Object mPrice;


    /**
     * Reads the five strings in the order writeToParcel writes them. mPrice is not read, so an
     * unparcelled passenger always has a null price.
     */
    protected Passenger(Parcel in) {
        mAgeLevel = in.readString();
        mAgeLevelFa = in.readString();
        mBirthdate = in.readString();
        mMeliCode = in.readString();
        mNameFamily = in.readString();
    }

    /**
     * This order defines the parcel layout shared with the constructor above. A new field has to
     * go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAgeLevel);
        dest.writeString(mAgeLevelFa);
        dest.writeString(mBirthdate);
        dest.writeString(mMeliCode);
        dest.writeString(mNameFamily);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Passenger(in);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };

    public String getAgeLevel() {
        return mAgeLevel;
    }

    public void setAgeLevel(String ageLevel) {
        mAgeLevel = ageLevel;
    }

    public String getAgeLevelFa() {
        return mAgeLevelFa;
    }

    public void setAgeLevelFa(String ageLevelFa) {
        mAgeLevelFa = ageLevelFa;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String birthdate) {
        mBirthdate = birthdate;
    }

    public String getMeliCode() {
        return mMeliCode;
    }

    public void setMeliCode(String meliCode) {
        mMeliCode = meliCode;
    }

    public String getNameFamily() {
        return mNameFamily;
    }

    public void setNameFamily(String nameFamily) {
        mNameFamily = nameFamily;
    }

    public Object getPrice() {
        return mPrice;
    }

    public void setPrice(Object price) {
        mPrice = price;
    }

}

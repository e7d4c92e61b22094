/*
 * Reads an international hotel's name, address and star rating from the capitalised JSON keys
 * "HotelName", "Address" and "Star", and carries them as a Parcelable. The stars stay text, so any
 * number parsing happens in the code that reads them.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Name, address and stars of an international hotel.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class HotelInfo implements Parcelable {

    @SerializedName("HotelName")
    private String hotelName;
    @SerializedName("Address")
    private String address;
    @SerializedName("Star")
    private String star;

    /**
     * Reads the three strings in the order writeToParcel writes them: name, address, star.
     * Changing one side alone shifts the values.
     */
    protected HotelInfo(Parcel in) {
        hotelName = in.readString();
        address = in.readString();
        star = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelName);
        dest.writeString(address);
        dest.writeString(star);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR lets Android rebuild a HotelInfo, or an array of them, from a Parcel.
     */
    public static final Creator<HotelInfo> CREATOR = new Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel in) {
            return new HotelInfo(in);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };

    public String getHotelName() {
        return hotelName;
    }

    public String getAddress() {
        return address;
    }

    public String getStar() {
        return star;
    }
}

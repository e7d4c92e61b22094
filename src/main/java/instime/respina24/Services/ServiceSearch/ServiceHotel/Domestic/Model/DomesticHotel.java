/*
 * Gson fills the fields from a list reply by their @SerializedName keys, and the Parcelable half
 * lets a hotel travel in a Bundle or Intent. writeToParcel writes the ten strings and then
 * minPrice, and the Parcel constructor reads them back in exactly that order. A field added to one
 * side must therefore be added at the same place in the other.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel in the domestic hotel list: names, category, address, image path (appended to the
 * server address), stars ("0" to "5"), position, lowest price for the stay and api type.
 */
public class DomesticHotel implements Parcelable {
    @SerializedName("hotelId")
    private String hotelId;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("hotelNameFa")
    private String hotelNameFa;
    @SerializedName("hotelCategory")
    private String hotelCategory;
    @SerializedName("hotelAddress")
    private String hotelAddress;
    @SerializedName("hotelImage")
    private String hotelImage;
    /**
     * Kept as a string, as the reply sends it; a reader has to parse it to use it as a number.
     */
    @SerializedName("hotelStar")
    private String hotelStar;
    @SerializedName("hotelLatitude")
    private String hotelLatitude;
    @SerializedName("hotelLongitude")
    private String hotelLongitude;
    @SerializedName("hotelApiType")
    private String hotelApiType;
    /**
     * A boxed Long so that a reply without a price leaves it null; writeValue and readValue carry
     * that null through the parcel, which writeLong could not.
     */
    @SerializedName("minPrice")
    private Long minPrice;

    /**
     * Reads the fields in the order writeToParcel wrote them; a mismatch would shift every later
     * value into the wrong field.
     */
    protected DomesticHotel(Parcel in) {
        hotelId = in.readString();
        hotelName = in.readString();
        hotelNameFa = in.readString();
        hotelCategory = in.readString();
        hotelAddress = in.readString();
        hotelImage = in.readString();
        hotelStar = in.readString();
        hotelLatitude = in.readString();
        hotelLongitude = in.readString();
        hotelApiType = in.readString();
        minPrice = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(hotelName);
        dest.writeString(hotelNameFa);
        dest.writeString(hotelCategory);
        dest.writeString(hotelAddress);
        dest.writeString(hotelImage);
        dest.writeString(hotelStar);
        dest.writeString(hotelLatitude);
        dest.writeString(hotelLongitude);
        dest.writeString(hotelApiType);
        dest.writeValue(minPrice);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild hotels from a parcel, including whole
     * arrays of them through newArray.
     */
    public static final Creator<DomesticHotel> CREATOR = new Creator<DomesticHotel>() {
        @Override
        public DomesticHotel createFromParcel(Parcel in) {
            return new DomesticHotel(in);
        }

        @Override
        public DomesticHotel[] newArray(int size) {
            return new DomesticHotel[size];
        }
    };

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelNameFa() {
        return hotelNameFa;
    }

    public String getHotelCategory() {
        return hotelCategory;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public String getHotelStar() {
        return hotelStar;
    }

    public String getHotelLatitude() {
        return hotelLatitude;
    }

    public String getHotelLongitude() {
        return hotelLongitude;
    }

    public String getHotelApiType() {
        return hotelApiType;
    }

    public Long getMinPrice() {
        return minPrice;
    }
}

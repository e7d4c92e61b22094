/*
 * Gson builds it from the "detail" object of the details reply, and the Parcelable half lets the
 * whole hotel, rooms included, be put in a Bundle. writeToParcel writes seven strings, the search
 * id, the night count and the room list, and the Parcel constructor reads them back in that same
 * order. Rooms go through writeTypedList and createTypedArrayList with DomesticHotelRoom.CREATOR,
 * so each room is flattened by its own writeToParcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "detail" part of the hotel details reply: the hotel, the search id that the booking steps
 * carry, the number of nights and the rooms with their prices for the stay.
 */
public class DomesticHotelBookingProcessData implements Parcelable {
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
    @SerializedName("hotelStar")
    private String hotelStar;
    @SerializedName("hotelImage")
    private String hotelImage;
    /**
     * Read from "search_id" and sent back as the search id of the pre-booking request, tying the
     * booking to this search.
     */
    @SerializedName("search_id")
    private String searchId;
    /**
     * A primitive int, so a reply without the key leaves 0 nights instead of null.
     */
    @SerializedName("numberOfNights")
    private int numberOfNights;
    /**
     * Each room carries its own ids and prices for the stay; the list is parceled room by room.
     */
    @SerializedName("rooms")
    private ArrayList<DomesticHotelRoom> rooms;

    /**
     * The read order must match writeToParcel exactly, field for field, or later values land in
     * the wrong fields.
     */
    protected DomesticHotelBookingProcessData(Parcel in) {
        hotelId = in.readString();
        hotelName = in.readString();
        hotelNameFa = in.readString();
        hotelCategory = in.readString();
        hotelAddress = in.readString();
        hotelStar = in.readString();
        hotelImage = in.readString();
        searchId = in.readString();
        numberOfNights = in.readInt();
        rooms = in.createTypedArrayList(DomesticHotelRoom.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(hotelName);
        dest.writeString(hotelNameFa);
        dest.writeString(hotelCategory);
        dest.writeString(hotelAddress);
        dest.writeString(hotelStar);
        dest.writeString(hotelImage);
        dest.writeString(searchId);
        dest.writeInt(numberOfNights);
        dest.writeTypedList(rooms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomesticHotelBookingProcessData> CREATOR = new Creator<DomesticHotelBookingProcessData>() {
        @Override
        public DomesticHotelBookingProcessData createFromParcel(Parcel in) {
            return new DomesticHotelBookingProcessData(in);
        }

        @Override
        public DomesticHotelBookingProcessData[] newArray(int size) {
            return new DomesticHotelBookingProcessData[size];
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

    public String getHotelStar() {
        return hotelStar;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's rooms.
     */
    public ArrayList<DomesticHotelRoom> getRooms() {
        return rooms;
    }
}

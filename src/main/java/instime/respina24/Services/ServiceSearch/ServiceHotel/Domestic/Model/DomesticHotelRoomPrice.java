/*
 * Holds one dated price line of a room: four date strings plus board, room and extra-person prices
 * as longs. It is the element type of the prices lists in DomesticHotelRoom and RoomInfoData,
 * filled by Gson through the @SerializedName keys and carried inside the parent's parcel as one
 * entry of a typed list.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticHotelRoomPrice implements Parcelable {


    @SerializedName("date")
    private String date;

    @SerializedName("dateFa")
    private String dateFa;

    @SerializedName("dateFa2")
    private String dateFa2;

    @SerializedName("dateShow")
    private String dateShow;

    @SerializedName("boardPrice")
    private long boardPrice;

    @SerializedName("roomPrice")
    private long roomPrice;

    @SerializedName("extraPersonPrice")
    private long extraPersonPrice;

    /**
     * Both parent classes pass this CREATOR to createTypedArrayList, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<DomesticHotelRoomPrice> CREATOR = new Creator<DomesticHotelRoomPrice>() {
        @Override
        public DomesticHotelRoomPrice createFromParcel(Parcel in) {
            return new DomesticHotelRoomPrice(in);
        }

        @Override
        public DomesticHotelRoomPrice[] newArray(int size) {
            return new DomesticHotelRoomPrice[size];
        }
    };

    /**
     * Gives Gson a no-argument constructor to create each list element before setting its fields.
     */
    public DomesticHotelRoomPrice() {
    }

    /**
     * Reads the four strings and then the three longs, matching writeToParcel; a null date string
     * is written as null and read back as null.
     */
    protected DomesticHotelRoomPrice(Parcel in) {
        date = in.readString();
        dateFa = in.readString();
        dateFa2 = in.readString();
        dateShow = in.readString();
        boardPrice = in.readLong();
        roomPrice = in.readLong();
        extraPersonPrice = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dateFa);
        dest.writeString(dateFa2);
        dest.writeString(dateShow);
        dest.writeLong(boardPrice);
        dest.writeLong(roomPrice);
        dest.writeLong(extraPersonPrice);
    }

    public String getDate() {
        return date;
    }

    public String getDateFa() {
        return dateFa;
    }

    public String getDateFa2() {
        return dateFa2;
    }

    public String getDateShow() {
        return dateShow;
    }

    public long getBoardPrice() {
        return boardPrice;
    }

    public long getRoomPrice() {
        return roomPrice;
    }

    public long getExtraPersonPrice() {
        return extraPersonPrice;
    }
}

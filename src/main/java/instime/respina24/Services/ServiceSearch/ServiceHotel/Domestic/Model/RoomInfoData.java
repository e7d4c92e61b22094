/*
 * Holds the details of one room as carried inside a RoomInfoResponse, parsed by Gson and written
 * inside that response's parcel. Many fields share JSON keys with DomesticHotelRoom, but counters
 * such as persons, capacityId and roomApiType are int here, and it adds a transfer flag, a list of
 * transfer types and a settable room count. The parcel constructor and writeToParcel must keep the
 * same field order and the same int or long width for each field, because a Parcel stores only raw
 * values.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Declares no no-argument constructor, so Gson creates instances without running one, and any
 * field missing from the JSON keeps its default: 0 for numbers, null for strings and lists.
 */
public class RoomInfoData implements Parcelable {


    @SerializedName("id")
    private long id;

    @SerializedName("hotelId")
    private long hotelId;

    @SerializedName("nameFa")
    private String nameFa;

    @SerializedName("type")
    private String type;

    @SerializedName("persons")
    private int persons;

    @SerializedName("fullBoard")
    private int fullBoard;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("breakfast")
    private int breakfast;

    @SerializedName("lunch")
    private int lunch;

    @SerializedName("dinner")
    private int dinner;

    @SerializedName("extraPersons")
    private int extraPersons;

    /**
     * A second long identifier next to id, parcelled with writeLong and readLong.
     */
    @SerializedName("roomIdEghamat")
    private long roomIdEghamat;

    @SerializedName("roomApiType")
    private int roomApiType;

    @SerializedName("capacityId")
    private int capacityId;

    @SerializedName("capacityRoomSaleType")
    private String capacityRoomSaleType;

    @SerializedName("prices")
    private ArrayList<DomesticHotelRoomPrice> prices;

    @SerializedName("roomPriceTotal")
    private long roomPriceTotal;

    @SerializedName("boardPriceTotal")
    private long boardPriceTotal;


    /**
     * The JSON key "hasGoTransfer" fills the field hasTransfer, and it is kept as a String, not a
     * boolean.
     */
    @SerializedName("hasGoTransfer")
    private String hasTransfer;

    /**
     * Elements are KeyValue objects, rebuilt from the parcel by KeyValue.CREATOR.
     */
    @SerializedName("transferTypes")
    private ArrayList<KeyValue> transferTypes;

    @SerializedName("roomCount")
    private String roomCount;

    public static final Creator<RoomInfoData> CREATOR = new Creator<RoomInfoData>() {
        @Override
        public RoomInfoData createFromParcel(Parcel in) {
            return new RoomInfoData(in);
        }

        @Override
        public RoomInfoData[] newArray(int size) {
            return new RoomInfoData[size];
        }
    };


    /**
     * Field order and width must mirror writeToParcel. For example, reading persons with readLong
     * would consume the four-byte int slots of persons and fullBoard together and shift every
     * later field.
     */
    protected RoomInfoData(Parcel in) {
        id = in.readLong();
        hotelId = in.readLong();
        nameFa = in.readString();
        type = in.readString();
        persons = in.readInt();
        fullBoard = in.readInt();
        description = in.readString();
        image = in.readString();
        breakfast = in.readInt();
        lunch = in.readInt();
        dinner = in.readInt();
        extraPersons = in.readInt();
        // roomIdEghamat is the one long among the int counters in this run, so readLong here
        // matches the writeLong on the write side.
        roomIdEghamat = in.readLong();
        roomApiType = in.readInt();
        capacityId = in.readInt();
        capacityRoomSaleType = in.readString();
        prices = in.createTypedArrayList(DomesticHotelRoomPrice.CREATOR);
        roomPriceTotal = in.readLong();
        boardPriceTotal = in.readLong();
        hasTransfer = in.readString();
        // A null transferTypes list comes back null and an empty one comes back empty, following
        // the typed-list length marker.
        transferTypes = in.createTypedArrayList(KeyValue.CREATOR);
        roomCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(hotelId);
        dest.writeString(nameFa);
        dest.writeString(type);
        dest.writeInt(persons);
        dest.writeInt(fullBoard);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeInt(breakfast);
        dest.writeInt(lunch);
        dest.writeInt(dinner);
        dest.writeInt(extraPersons);
        dest.writeLong(roomIdEghamat);
        dest.writeInt(roomApiType);
        dest.writeInt(capacityId);
        dest.writeString(capacityRoomSaleType);
        dest.writeTypedList(prices);
        dest.writeLong(roomPriceTotal);
        dest.writeLong(boardPriceTotal);
        dest.writeString(hasTransfer);
        dest.writeTypedList(transferTypes);
        dest.writeString(roomCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public long getHotelId() {
        return hotelId;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getType() {
        return type;
    }

    public int getPersons() {
        return persons;
    }

    public int getFullBoard() {
        return fullBoard;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public int getLunch() {
        return lunch;
    }

    public int getDinner() {
        return dinner;
    }

    public int getExtraPersons() {
        return extraPersons;
    }

    public long getRoomIdEghamat() {
        return roomIdEghamat;
    }

    public int getRoomApiType() {
        return roomApiType;
    }

    public int getCapacityId() {
        return capacityId;
    }

    public String getCapacityRoomSaleType() {
        return capacityRoomSaleType;
    }

    public ArrayList<DomesticHotelRoomPrice> getPrices() {
        return prices;
    }

    public long getRoomPriceTotal() {
        return roomPriceTotal;
    }

    public long getBoardPriceTotal() {
        return boardPriceTotal;
    }

    public String getHasTransfer() {
        return hasTransfer;
    }

    public ArrayList<KeyValue> getTransferTypes() {
        return transferTypes;
    }

    /**
     * Returns the same shared instance held in the static CREATOR field.
     */
    public static Creator<RoomInfoData> getCREATOR() {
        return CREATOR;
    }

    public String getRoomCount() {
        return roomCount;
    }

    /**
     * The only setter; the room count is written last in the parcel, so a changed value reaches
     * the receiver.
     */
    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }
}

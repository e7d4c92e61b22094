/*
 * Holds one room entry of a domestic hotel search as Gson fills it from JSON, and lets Android
 * hand it between components as a Parcelable. Gson maps each field from the key in its
 * @SerializedName annotation, so a key can differ from the Java name, as with board_type and
 * min_stay. The parcel constructor and writeToParcel must handle the same fields in the same order
 * and with the same widths, because a Parcel stores raw values with no field names. The nested
 * option and price lists travel through their own classes' CREATOR objects.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Most state is fixed once parsed; only fullBoard and inventory have setters, so those two are the
 * values that can change on an existing instance.
 */
public class DomesticHotelRoom implements Parcelable {


    @SerializedName("id")
    private long id;

    @SerializedName("hotelId")
    private long hotelId;

    @SerializedName("nameFa")
    private String nameFa;

    @SerializedName("type")
    private String type;

    @SerializedName("persons")
    private long persons;

    @SerializedName("fullBoard")
    private long fullBoard;

    /**
     * The JSON key is the snake-case "board_type" while the Java field is boardType; the field can
     * be renamed freely, but changing the annotation value changes which JSON key is read.
     */
    @SerializedName("board_type")
    private String boardType;


    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("breakfast")
    private long breakfast;

    @SerializedName("lunch")
    private long lunch;

    @SerializedName("dinner")
    private long dinner;

    /**
     * A null list stays null across a parcel round trip, because writeTypedList writes a length of
     * -1 for null and createTypedArrayList turns that back into null; an empty list comes back
     * empty.
     */
    @SerializedName("roomOptions")
    private ArrayList<DomesticHotelRoomOption> roomOptions;

    @SerializedName("extraPersons")
    private long extraPersons;

    @SerializedName("roomApiType")
    private long roomApiType;

    @SerializedName("capacityId")
    private long capacityId;

    @SerializedName("capacityRoomSaleType")
    private String capacityRoomSaleType;

    @SerializedName("prices")
    private ArrayList<DomesticHotelRoomPrice> prices;

    @SerializedName("roomPriceTotal")
    private long roomPriceTotal;

    @SerializedName("boardPriceTotal")
    private long boardPriceTotal;

    @SerializedName("extraPersonPriceTotal")
    private long extraPersonPriceTotal;

    @SerializedName("min_stay")
    private String min_stay;

    /**
     * Declared int, unlike the long counters around it, so its parcel pair is writeInt and
     * readInt.
     */
    @SerializedName("inventory")
    private int inventory;

    /**
     * Android looks up the public static field named CREATOR when it unparcels this class, so the
     * field name and modifiers must stay as they are.
     */
    public static final Creator<DomesticHotelRoom> CREATOR = new Creator<DomesticHotelRoom>() {
        @Override
        public DomesticHotelRoom createFromParcel(Parcel in) {
            return new DomesticHotelRoom(in);
        }

        @Override
        public DomesticHotelRoom[] newArray(int size) {
            return new DomesticHotelRoom[size];
        }
    };

    /**
     * Gives Gson a no-argument constructor to create the object before it sets the fields by
     * reflection.
     */
    public DomesticHotelRoom() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both methods, or every later read takes another field's bytes.
     */
    protected DomesticHotelRoom(Parcel in) {
        id = in.readLong();
        hotelId = in.readLong();
        nameFa = in.readString();
        type = in.readString();
        persons = in.readLong();
        fullBoard = in.readLong();
        boardType = in.readString();
        description = in.readString();
        image = in.readString();
        breakfast = in.readLong();
        lunch = in.readLong();
        dinner = in.readLong();
        // Each element is rebuilt by DomesticHotelRoomOption.CREATOR, so that class must stay
        // Parcelable.
        roomOptions = in.createTypedArrayList(DomesticHotelRoomOption.CREATOR);
        extraPersons = in.readLong();
        roomApiType = in.readLong();
        capacityId = in.readLong();
        capacityRoomSaleType = in.readString();
        prices = in.createTypedArrayList(DomesticHotelRoomPrice.CREATOR);
        roomPriceTotal = in.readLong();
        boardPriceTotal = in.readLong();
        extraPersonPriceTotal = in.readLong();
        min_stay = in.readString();
        inventory = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(hotelId);
        dest.writeString(nameFa);
        dest.writeString(type);
        dest.writeLong(persons);
        dest.writeLong(fullBoard);
        dest.writeString(boardType);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeLong(breakfast);
        dest.writeLong(lunch);
        dest.writeLong(dinner);
        dest.writeTypedList(roomOptions);
        dest.writeLong(extraPersons);
        dest.writeLong(roomApiType);
        dest.writeLong(capacityId);
        dest.writeString(capacityRoomSaleType);
        dest.writeTypedList(prices);
        dest.writeLong(roomPriceTotal);
        dest.writeLong(boardPriceTotal);
        dest.writeLong(extraPersonPriceTotal);
        dest.writeString(min_stay);
        dest.writeInt(inventory);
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

    public long getPersons() {
        return persons;
    }

    public long getFullBoard() {
        return fullBoard;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public long getBreakfast() {
        return breakfast;
    }

    public long getLunch() {
        return lunch;
    }

    public long getDinner() {
        return dinner;
    }

    public ArrayList<DomesticHotelRoomOption> getRoomOptions() {
        return roomOptions;
    }

    public long getExtraPersons() {
        return extraPersons;
    }

    public long getRoomApiType() {
        return roomApiType;
    }

    public long getCapacityId() {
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

    public long getExtraPersonPriceTotal() {
        return extraPersonPriceTotal;
    }

    /**
     * Overwrites the parsed value; writeToParcel writes the field like any other, so the new value
     * survives passing the object on.
     */
    public void setFullBoard(long fullBoard) {
        this.fullBoard = fullBoard;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getMin_stay() {
        return min_stay;
    }

    public int getInventory() {
        return inventory;
    }

    /**
     * The changed count is parcelled with writeInt, so a receiver sees the updated value rather
     * than the one parsed from JSON.
     */
    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}

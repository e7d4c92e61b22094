/*
 * Moves one room between JSON and Android parcels. Gson fills the fields from their JSON keys. The
 * Parcel constructor and writeToParcel copy every field in one fixed order, and the room options
 * travel inside the parcel as a JSON string. The fields are read through getters; only choosed and
 * choosedExtraPerson have setters, so they are the only values the screen changes after parsing.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A hotel room offered with a domestic tour: its name, capacity (type), allowed extra persons and
 * their price, meals (0 = not included) and options. The chosen state and the chosen number of
 * extra persons are set on the screen and sent back with the reservation.
 */
public class HotelRoom implements Parcelable {

    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomName")
    private String roomName;
    /**
     * Type, extra persons and the prices are kept as strings as the server sends them, so any
     * arithmetic needs the caller to parse them first.
     */
    @SerializedName("type")
    private String mType;
    @SerializedName("extraPersons")
    private String mExtraPersons;
    @SerializedName("extraPersonPriceTotal")
    private String extraPersonPriceTotal;
    @SerializedName("priceSingle")
    private String mPriceSingle;
    @SerializedName("breakfast")
    private int breakfast;
    @SerializedName("lunch")
    private int lunch;
    @SerializedName("dinner")
    private int dinner;
    @SerializedName("roomOptions")
    private List<RoomOption> roomOptions;
    /**
     * Because these two fields also carry SerializedName, Gson writes the chosen state under these
     * keys whenever the room is turned into JSON.
     */
    @SerializedName("choosed")
    private boolean choosed;
    @SerializedName("choosedExtraPerson")
    private int choosedExtraPerson;

    /**
     * Reads must follow the exact order of writeToParcel. Changing one side without the other
     * shifts every later field.
     */
    protected HotelRoom(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        mType = in.readString();
        mExtraPersons = in.readString();
        extraPersonPriceTotal = in.readString();
        mPriceSingle = in.readString();
        breakfast = in.readInt();
        lunch = in.readInt();
        dinner = in.readInt();
        // RoomOption is no Parcelable: the options travel as their JSON.
        roomOptions = new Gson().fromJson(in.readString(), new TypeToken<List<RoomOption>>() {
        }.getType());
        // The flag travels as one byte: 1 for true and 0 for false. Any byte other than 0 reads
        // back as true.
        choosed = in.readByte() != 0;
        choosedExtraPerson = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(mType);
        dest.writeString(mExtraPersons);
        dest.writeString(extraPersonPriceTotal);
        dest.writeString(mPriceSingle);
        dest.writeInt(breakfast);
        dest.writeInt(lunch);
        dest.writeInt(dinner);
        // A null option list is written by Gson as the text null, and it parses back to a null
        // list.
        dest.writeString(new Gson().toJson(roomOptions));
        dest.writeByte((byte) (choosed ? 1 : 0));
        dest.writeInt(choosedExtraPerson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild rooms from a parcel.
     */
    public static final Creator<HotelRoom> CREATOR = new Creator<HotelRoom>() {
        @Override
        public HotelRoom createFromParcel(Parcel in) {
            return new HotelRoom(in);
        }

        @Override
        public HotelRoom[] newArray(int size) {
            return new HotelRoom[size];
        }
    };

    public String getRoomName() {
        return roomName;
    }

    public String getmType() {
        return mType;
    }

    public String getmExtraPersons() {
        return mExtraPersons;
    }

    public String getExtraPersonPriceTotal() {
        return extraPersonPriceTotal;
    }

    public String getmPriceSingle() {
        return mPriceSingle;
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

    public List<RoomOption> getRoomOptions() {
        return roomOptions;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public int getChoosedExtraPerson() {
        return choosedExtraPerson;
    }

    /**
     * The value is stored as given; it is not checked against mExtraPersons.
     */
    public void setChoosedExtraPerson(int choosedExtraPerson) {
        this.choosedExtraPerson = choosedExtraPerson;
    }
}

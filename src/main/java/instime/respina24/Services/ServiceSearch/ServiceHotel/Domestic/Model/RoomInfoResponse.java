/*
 * Wraps a room-information reply: a result code and message, a price-change marker, a search id,
 * the nested RoomInfoData, a note and an optional tokenId flag. Gson fills it from JSON, and as a
 * Parcelable it carries the nested room details inside its own parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomInfoResponse implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("priceChange")
    private String priceChange;

    @SerializedName("search_id")
    private long search_id;

    @SerializedName("roomInfo")
    private RoomInfoData roomInfo;


    @SerializedName("descriptionNote")
    private String descriptionNote;

    /**
     * A boxed Boolean has three states: true, false, or null when the JSON has no tokenId.
     */
    @SerializedName("tokenId")
    private Boolean tokenId;


    public static final Creator<RoomInfoResponse> CREATOR = new Creator<RoomInfoResponse>() {
        @Override
        public RoomInfoResponse createFromParcel(Parcel in) {
            return new RoomInfoResponse(in);
        }

        @Override
        public RoomInfoResponse[] newArray(int size) {
            return new RoomInfoResponse[size];
        }
    };


    public RoomInfoResponse() {
    }

    protected RoomInfoResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        priceChange = in.readString();
        search_id = in.readLong();
        // readParcelable uses RoomInfoData's class loader to resolve the class name that
        // writeParcelable stores before the object; a null roomInfo is written as a null name and
        // read back as null.
        roomInfo = in.readParcelable(RoomInfoData.class.getClassLoader());
        descriptionNote = in.readString();
        // One byte keeps the three states: 0 means null, 1 means true, any other value false. For
        // example, false is written as 2, which is neither 0 nor 1, so it reads back as false.
        byte tmpTokenId = in.readByte();
        tokenId = tmpTokenId == 0 ? null : tmpTokenId == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeString(priceChange);
        dest.writeLong(search_id);
        dest.writeParcelable(roomInfo, flags);
        dest.writeString(descriptionNote);
        // Must stay in step with the decoding in the parcel constructor: null becomes 0, true 1,
        // false 2.
        dest.writeByte((byte) (tokenId == null ? 0 : tokenId ? 1 : 2));
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getSearch_id() {
        return search_id;
    }

    public RoomInfoData getRoomInfo() {
        return roomInfo;
    }

    public String getDescriptionNote() {
        return descriptionNote;
    }

    public Boolean getTokenId() {
        return tokenId;
    }


    public String  getPriceChange() {
        return priceChange;
    }

    /**
     * priceChange is the only field with a setter, and the new value is parcelled with the rest.
     */
    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }
}

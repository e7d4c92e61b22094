/*
 * Holds purchase parameters mapped by Gson from JSON: three ticket link strings and three has_
 * fields, all kept as strings. It travels through an Android Parcel as six strings written and
 * read in one fixed order.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyParams implements Parcelable
{

    /**
     * The SerializedName strings, a mix of camelCase and snake_case, are what match the JSON keys;
     * renaming a Java field is harmless, but editing one of these strings changes which key fills
     * it.
     */
    @SerializedName("goCarriageTicketLink")
    private String mGoCarriageTicketLink;
    @SerializedName("hotelTicketLink")
    private String mHotelTicketLink;
    @SerializedName("returnCarriageTicketLink")
    private String mReturnCarriageTicketLink;
    /**
     * The has_ values stay raw strings; nothing here parses them into booleans.
     */
    @SerializedName("has_return_carriage")
    private String has_return_carriage;
    @SerializedName("has_go_carriage")
    private String has_go_carriage;
    @SerializedName("has_room")
    private String has_room;

    /**
     * Reads must follow the write order exactly; since all six fields are strings, a swapped pair
     * would not fail but would quietly exchange values.
     */
    protected BuyParams(Parcel in) {
        mGoCarriageTicketLink = in.readString();
        mHotelTicketLink = in.readString();
        mReturnCarriageTicketLink = in.readString();
        has_return_carriage = in.readString();
        has_go_carriage = in.readString();
        has_room = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<BuyParams> CREATOR = new Creator<BuyParams>() {
        @Override
        public BuyParams createFromParcel(Parcel in) {
            return new BuyParams(in);
        }

        @Override
        public BuyParams[] newArray(int size) {
            return new BuyParams[size];
        }
    };

    public String getGoCarriageTicketLink() {
        return mGoCarriageTicketLink;
    }

    public void setGoCarriageTicketLink(String goCarriageTicketLink) {
        mGoCarriageTicketLink = goCarriageTicketLink;
    }

    public String getHotelTicketLink() {
        return mHotelTicketLink;
    }

    public void setHotelTicketLink(String hotelTicketLink) {
        mHotelTicketLink = hotelTicketLink;
    }

    public String getReturnCarriageTicketLink() {
        return mReturnCarriageTicketLink;
    }

    public void setReturnCarriageTicketLink(String returnCarriageTicketLink) {
        mReturnCarriageTicketLink = returnCarriageTicketLink;
    }

    public String getHas_return_carriage() {
        return has_return_carriage;
    }

    public void setHas_return_carriage(String has_return_carriage) {
        this.has_return_carriage = has_return_carriage;
    }

    public String getHas_go_carriage() {
        return has_go_carriage;
    }

    public void setHas_go_carriage(String has_go_carriage) {
        this.has_go_carriage = has_go_carriage;
    }

    public String getHas_room() {
        return has_room;
    }

    public void setHas_room(String has_room) {
        this.has_room = has_room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGoCarriageTicketLink);
        dest.writeString(mHotelTicketLink);
        dest.writeString(mReturnCarriageTicketLink);
        dest.writeString(has_return_carriage);
        dest.writeString(has_go_carriage);
        dest.writeString(has_room);
    }
}

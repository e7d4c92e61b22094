/*
 * Holds purchase details for an international tour, three ticket links and three has_ markers,
 * read from JSON by Gson and passed as a Parcelable. All six fields are strings. The Parcel
 * constructor and writeToParcel handle them in the same order, so a new field must be added at the
 * same position in both.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyParamsInternational implements Parcelable {
    @SerializedName("CarriageTicketLink")
    private String CarriageTicketLink;
    @SerializedName("hotelTicketLink")
    private String mHotelTicketLink;
    @SerializedName("insuranceTicketLink")
    private String insuranceTicketLink;
    /**
     * These markers arrive as strings, not booleans, and their getters return them unchanged, so
     * callers compare the text themselves; unlike the link fields, they have no setters.
     */
    @SerializedName("has_carriage")
    private String has_carriage;
    @SerializedName("has_room")
    private String has_room;
    @SerializedName("has_insurance")
    private String has_insurance;

    /**
     * The only constructor reads a Parcel in writeToParcel's order. Without a no-arg constructor
     * to run, keys absent from the JSON leave fields null when Gson creates an instance.
     */
    protected BuyParamsInternational(Parcel in) {
        CarriageTicketLink = in.readString();
        mHotelTicketLink = in.readString();
        insuranceTicketLink = in.readString();
        has_carriage = in.readString();
        has_room = in.readString();
        has_insurance = in.readString();
    }

    public static final Creator<BuyParamsInternational> CREATOR = new Creator<BuyParamsInternational>() {
        @Override
        public BuyParamsInternational createFromParcel(Parcel in) {
            return new BuyParamsInternational(in);
        }

        @Override
        public BuyParamsInternational[] newArray(int size) {
            return new BuyParamsInternational[size];
        }
    };

    public String getHas_carriage() {
        return has_carriage;
    }

    public String getHas_insurance() {
        return has_insurance;
    }

    public String getHas_room() {
        return has_room;
    }

    public String getCarriageTicketLink() {
        return CarriageTicketLink;
    }

    public void setCarriageTicketLink(String carriageTicketLink) {
        CarriageTicketLink = carriageTicketLink;
    }

    public String getmHotelTicketLink() {
        return mHotelTicketLink;
    }

    public void setmHotelTicketLink(String mHotelTicketLink) {
        this.mHotelTicketLink = mHotelTicketLink;
    }

    public String getInsuranceTicketLink() {
        return insuranceTicketLink;
    }

    public void setInsuranceTicketLink(String insuranceTicketLink) {
        this.insuranceTicketLink = insuranceTicketLink;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CarriageTicketLink);
        dest.writeString(mHotelTicketLink);
        dest.writeString(insuranceTicketLink);
        dest.writeString(has_carriage);
        dest.writeString(has_room);
        dest.writeString(has_insurance);
    }
}

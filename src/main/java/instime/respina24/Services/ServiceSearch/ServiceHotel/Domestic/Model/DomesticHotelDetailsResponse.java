/*
 * Carries a hotel details reply: a status code, a message and two nested objects, read by Gson
 * through the SerializedName keys. It also implements Parcelable, so the whole reply can be put
 * into an Intent or Bundle and rebuilt on the other side through CREATOR. writeToParcel and the
 * Parcel constructor must stay in step field by field.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DomesticHotelDetailsResponse implements Parcelable {
    // Properties
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    @SerializedName("detail")
    private DomesticHotelBookingProcessData detail;
    @SerializedName("detailInfo")
    private DomesticHotelDetailInfo domesticHotelDetailInfo;

    public DomesticHotelDetailsResponse() {
    }

    // Parcelable
    protected DomesticHotelDetailsResponse(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // would shift every value that follows.
        code = in.readInt();
        msg = in.readString();
        // Each nested type's class loader is passed so its CREATOR can be found; a null written by
        // writeParcelable reads back as null.
        detail = (DomesticHotelBookingProcessData) in.readParcelable(DomesticHotelBookingProcessData.class.getClassLoader());
        domesticHotelDetailInfo = (DomesticHotelDetailInfo) in.readParcelable(DomesticHotelDetailInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(domesticHotelDetailInfo, flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<DomesticHotelDetailsResponse> CREATOR = new Parcelable.Creator<DomesticHotelDetailsResponse>() {
        @Override
        public DomesticHotelDetailsResponse createFromParcel(Parcel in) {
            return new DomesticHotelDetailsResponse(in);
        }

        @Override
        public DomesticHotelDetailsResponse[] newArray(int size) {
            return new DomesticHotelDetailsResponse[size];
        }
    };

    // getter
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DomesticHotelBookingProcessData getDetail() {
        return detail;
    }

    public DomesticHotelDetailInfo getDomesticHotelDetailInfo() {
        return domesticHotelDetailInfo;
    }
}

/*
 * Holds the result of a hotel-detail request: Gson fills a boolean code, a hotel detail object and
 * a travels object from the JSON keys shown. The class implements Parcelable so the whole response
 * can be passed between Android components, writing and reading its three fields in one fixed
 * order.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TravelsModel;

public class HotelDetailResponseOnlineTour implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<HotelDetailResponseOnlineTour> CREATOR = new Creator<HotelDetailResponseOnlineTour>() {
        @Override
        public HotelDetailResponseOnlineTour createFromParcel(Parcel in) {
            return new HotelDetailResponseOnlineTour(in);
        }

        @Override
        public HotelDetailResponseOnlineTour[] newArray(int size) {
            return new HotelDetailResponseOnlineTour[size];
        }
    };

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public HotelDetailResponseOnlineTour() {
    }

    @SerializedName("code")
    private boolean code;
    @SerializedName("hotelDetail")
    private HotelDetailDataOnlineTour hotelDetailData;

    public HotelDetailDataOnlineTour getHotelDetailData() {
        return hotelDetailData;
    }

    public void setHotelDetailData(HotelDetailDataOnlineTour hotelDetailData) {
        this.hotelDetailData = hotelDetailData;
    }
    @SerializedName("travels")
    private TravelsModel travelsModel;

    public TravelsModel getTravelsModel() {
        return travelsModel;
    }

    public void setTravelsModel(TravelsModel travelsModel) {
        this.travelsModel = travelsModel;
    }

    /**
     * Must read in exactly the order writeToParcel writes: flag byte, hotel detail, then travels.
     * Reordering either side misaligns every field after the change.
     */
    protected HotelDetailResponseOnlineTour(Parcel in) {
        code = in.readByte() != 0;
        hotelDetailData = in.readParcelable(HotelDetailDataOnlineTour.class.getClassLoader());
        travelsModel = in.readParcelable(TravelsModel.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a single byte, 1 for true and 0 for false, which the
        // constructor turns back with a non-zero test.
        dest.writeByte((byte) (code ? 1 : 0));
        dest.writeParcelable(hotelDetailData, flags);
        dest.writeParcelable(travelsModel, flags);
    }
}

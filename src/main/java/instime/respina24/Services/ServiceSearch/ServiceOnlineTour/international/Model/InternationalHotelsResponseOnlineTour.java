/*
 * Wraps a hotel-list search response: Gson reads a boolean from key code, a message from msg and
 * the hotel list from hotels. toolsHotelFilter has no annotation and is matched by its field name.
 * The object is Parcelable, nesting each hotel through InternationalHotelOnlineTour.CREATOR and
 * the filter as a Parcelable, in a fixed four-step order.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.ToolsHotelFilter;

import java.util.ArrayList;

public class InternationalHotelsResponseOnlineTour implements Parcelable {
    public static final Creator<InternationalHotelsResponseOnlineTour> CREATOR = new Creator<InternationalHotelsResponseOnlineTour>() {
        @Override
        public InternationalHotelsResponseOnlineTour createFromParcel(Parcel in) {
            return new InternationalHotelsResponseOnlineTour(in);
        }

        @Override
        public InternationalHotelsResponseOnlineTour[] newArray(int size) {
            return new InternationalHotelsResponseOnlineTour[size];
        }
    };
    /**
     * The boolean comes from JSON key code, and isErrorCode returns it unchanged.
     */
    @SerializedName("code")
    private boolean errorCode;
    @SerializedName("msg")
    private String message;
    @SerializedName("hotels")
    private ArrayList<InternationalHotelOnlineTour> hotels;
    private ToolsHotelFilter toolsHotelFilter;

    public boolean isErrorCode() {
        return errorCode;
    }

    public void setErrorCode(boolean errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHotels(ArrayList<InternationalHotelOnlineTour> hotels) {
        this.hotels = hotels;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<InternationalHotelOnlineTour> getHotels() {
        return hotels;
    }

    public ToolsHotelFilter getToolsHotelFilter() {
        return toolsHotelFilter;
    }

    public void setToolsHotelFilter(ToolsHotelFilter toolsHotelFilter) {
        this.toolsHotelFilter = toolsHotelFilter;
    }

    public InternationalHotelsResponseOnlineTour() {
    }

    /**
     * Mirrors writeToParcel: flag byte, message, typed list, filter. A null hotels list is written
     * with length -1 and createTypedArrayList returns null for it, so null survives the round
     * trip.
     */
    protected InternationalHotelsResponseOnlineTour(Parcel in) {
        errorCode = in.readByte() != 0;
        message = in.readString();
        hotels = in.createTypedArrayList(InternationalHotelOnlineTour.CREATOR);
        toolsHotelFilter = in.readParcelable(ToolsHotelFilter.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes 1 and false 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (errorCode ? 1 : 0));
        dest.writeString(message);
        dest.writeTypedList(hotels);
        dest.writeParcelable(toolsHotelFilter, flags);
    }
}

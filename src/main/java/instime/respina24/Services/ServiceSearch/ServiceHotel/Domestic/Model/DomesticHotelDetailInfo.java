/*
 * Gson fills the description and the photo paths from the reply's keys. The Parcelable half writes
 * the description and then the path list, and reads them back in that order. CREATOR rebuilds
 * instances from a parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The "detailInfo" part of the hotel details reply: the description and the photo paths
 * (appended to the server address).
 */
public class DomesticHotelDetailInfo implements Parcelable {
    @SerializedName("description")
    private String description;
    @SerializedName("images")
    private ArrayList<String> images;

    protected DomesticHotelDetailInfo(Parcel in) {
        description = in.readString();
        // createStringArrayList rebuilds the list written by writeStringList, a null list coming
        // back as null.
        images = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeStringList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DomesticHotelDetailInfo> CREATOR = new Creator<DomesticHotelDetailInfo>() {
        @Override
        public DomesticHotelDetailInfo createFromParcel(Parcel in) {
            return new DomesticHotelDetailInfo(in);
        }

        @Override
        public DomesticHotelDetailInfo[] newArray(int size) {
            return new DomesticHotelDetailInfo[size];
        }
    };

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getImages() {
        return images;
    }
}

/*
 * Wraps a list of HotelLocationModel so the whole list can pass through a Parcel as one object,
 * with each element written and rebuilt by HotelLocationModel.CREATOR.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotelLocationMainModel implements Parcelable {
    /**
     * The class's only constructor takes a Parcel, so this list is set only by unparceling.
     */
    private List<HotelLocationModel> mLocations;

    public static final Creator<HotelLocationMainModel> CREATOR = new Creator<HotelLocationMainModel>() {
        @Override
        public HotelLocationMainModel createFromParcel(Parcel in) {
            return new HotelLocationMainModel(in);
        }

        @Override
        public HotelLocationMainModel[] newArray(int size) {
            return new HotelLocationMainModel[size];
        }
    };


    protected HotelLocationMainModel(Parcel in) {
        // A null list was written as length -1 and comes back as null; an empty one comes back
        // empty.
        mLocations = in.createTypedArrayList(HotelLocationModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mLocations);
    }


    public List<HotelLocationModel> getmLocations() {
        return mLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}

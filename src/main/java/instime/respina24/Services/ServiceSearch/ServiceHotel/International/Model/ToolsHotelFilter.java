/*
 * Holds two lists of filter values, offers and star ratings, as a mutable Parcelable. Code fills
 * them through the setters and passes the object on. The Parcel constructor then reads them back
 * in the order writeToParcel wrote them, offers first.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The offers and star ratings a hotel list can be filtered by.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class ToolsHotelFilter implements Parcelable {

    /**
     * Both lists are null until set. writeStringList and createStringArrayList carry a null list
     * through a Parcel as null, not as an empty list.
     */
    private ArrayList<String> filterOffer;
    private ArrayList<String> filterRate;

    public ToolsHotelFilter() {
    }

    /**
     * Swapping these two reads would put the star values in filterOffer and the offers in
     * filterRate.
     */
    protected ToolsHotelFilter(Parcel in) {
        filterOffer = in.createStringArrayList();
        filterRate = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(filterOffer);
        dest.writeStringList(filterRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ToolsHotelFilter> CREATOR = new Creator<ToolsHotelFilter>() {
        @Override
        public ToolsHotelFilter createFromParcel(Parcel in) {
            return new ToolsHotelFilter(in);
        }

        @Override
        public ToolsHotelFilter[] newArray(int size) {
            return new ToolsHotelFilter[size];
        }
    };

    public ArrayList<String> getFilterOffer() {
        return filterOffer;
    }

    public void setFilterOffer(ArrayList<String> filterOffer) {
        // The list passed in is kept by reference, so later edits to it change this filter too.
        this.filterOffer = filterOffer;
    }

    public ArrayList<String> getFilterRate() {
        return filterRate;
    }

    public void setFilterRate(ArrayList<String> filterRate) {
        this.filterRate = filterRate;
    }
}

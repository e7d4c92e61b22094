/*
 * Carries the parameters for fetching one page of a search: a searchId, a page string, a
 * PaginationFilter and a field c. Callers build it with a searchId, then adjust page, filter and c
 * through the setters. toString renders it as JSON with the keys searchId, page, filter and c. It
 * also implements Parcelable and Serializable.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasePaginationFilter implements Parcelable, Serializable {

    @SerializedName("searchId")
    private String searchId;

    @SerializedName("page")
    private String page;

    @SerializedName("filter")
    private PaginationFilter filter;

    @SerializedName("c")
    private String c;

    public BasePaginationFilter(String searchId) {
        this.searchId = searchId;
        // Starts with an empty PaginationFilter, so getFilter is non-null right after
        // construction. page and c stay null until they are set.
        filter = new PaginationFilter();
    }

    /**
     * Reads searchId, page, filter and c in the same order writeToParcel writes them.
     */
    protected BasePaginationFilter(Parcel in) {
        searchId = in.readString();
        page = in.readString();
        // readParcelable needs the PaginationFilter class loader to rebuild the object that
        // writeParcelable wrote. A null filter comes back as null.
        filter = in.readParcelable(PaginationFilter.class.getClassLoader());
        c = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchId);
        dest.writeString(page);
        dest.writeParcelable(filter, flags);
        dest.writeString(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BasePaginationFilter> CREATOR = new Creator<BasePaginationFilter>() {
        @Override
        public BasePaginationFilter createFromParcel(Parcel in) {
            return new BasePaginationFilter(in);
        }

        @Override
        public BasePaginationFilter[] newArray(int size) {
            return new BasePaginationFilter[size];
        }
    };

    public String getSearchId() {
        return searchId;
    }

    public String getPage() {
        return page;
    }

    public PaginationFilter getFilter() {
        return filter;
    }

    public static Creator<BasePaginationFilter> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Gson leaves out null fields by default, so before setPage is called the result looks
        // like {"searchId":"...","filter":{...}} with no page key.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setFilter(PaginationFilter filter) {
        // Setting the filter to null makes toString drop the filter key, and the Parcel then
        // carries null.
        this.filter = filter;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}

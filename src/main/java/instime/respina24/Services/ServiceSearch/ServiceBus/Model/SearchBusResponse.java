/*
 * Carries one bus of a search result between screens as a Parcelable, with values Gson reads from
 * the server. All fifteen fields are strings. The Parcel constructor and writeToParcel must keep
 * one shared order. BusApi.getSeats later sends this object's id, token, searchId and company back
 * to fetch the seat map. There are no setters, so values come only from JSON or a parcel. toString
 * gives the same object as JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One bus of a search result. Prices are in rial; vip is "1" for VIP and "0" for normal; daytime is
 * the departure hour (0-23). The same fields go into RegisterBusRequestNew when seats are reserved.
 */
public class SearchBusResponse implements Parcelable {

    /**
     * Lets Android rebuild a bus from a parcel through the protected constructor.
     */
    public static final Creator<SearchBusResponse> CREATOR = new Creator<SearchBusResponse>() {
        @Override
        public SearchBusResponse createFromParcel(Parcel in) {
            return new SearchBusResponse(in);
        }

        @Override
        public SearchBusResponse[] newArray(int size) {
            return new SearchBusResponse[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("company")
    private String company;
    /**
     * Sent back as "token" by BusApi.getSeats together with id, searchId and company.
     */
    @SerializedName("token")
    private String token;
    /**
     * The JSON keys "deparureDate" and "deparureTime" are spelled this way in the annotations;
     * Gson matches keys exactly, so the spelling must follow the server's.
     */
    @SerializedName("deparureDate")
    private String deparureDate;
    @SerializedName("deparureTime")
    private String deparureTime;
    @SerializedName("busType")
    private String busType;
    @SerializedName("source")
    private String source;
    @SerializedName("destination")
    private String destination;
    @SerializedName("capacity")
    private String capacity;
    @SerializedName("price")
    private String price;
    @SerializedName("vip")
    private String vip;
    /**
     * Also sent back by BusApi.getSeats, which needs it together with id and token to find this
     * bus again.
     */
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("img")
    private String img;
    @SerializedName("daytime")
    private String daytime;
    @SerializedName("daytimetext")
    private String daytimetext;

    /**
     * Reads fifteen strings in the order writeToParcel writes them, from id to daytimetext. Adding
     * a field means adding it at the same position in both methods.
     */
    protected SearchBusResponse(Parcel in) {
        id = in.readString();
        company = in.readString();
        token = in.readString();
        deparureDate = in.readString();
        deparureTime = in.readString();
        busType = in.readString();
        source = in.readString();
        destination = in.readString();
        capacity = in.readString();
        price = in.readString();
        vip = in.readString();
        searchId = in.readString();
        img = in.readString();
        daytime = in.readString();
        daytimetext = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(company);
        dest.writeString(token);
        dest.writeString(deparureDate);
        dest.writeString(deparureTime);
        dest.writeString(busType);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(capacity);
        dest.writeString(price);
        dest.writeString(vip);
        dest.writeString(searchId);
        dest.writeString(img);
        dest.writeString(daytime);
        dest.writeString(daytimetext);
    }

    /**
     * Returns 0 because only strings are parcelled and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getToken() {
        return token;
    }

    public String getDeparureDate() {
        return deparureDate;
    }

    public String getDeparureTime() {
        return deparureTime;
    }

    public String getBusType() {
        return busType;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getPrice() {
        return price;
    }

    public String getVip() {
        return vip;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getImg() {
        return img;
    }

    public String getDaytime() {
        return daytime;
    }

    public String getDaytimetext() {
        return daytimetext;
    }

    /**
     * Builds a new Gson per call and writes every non-null field under its annotated key. By
     * Gson's default, null fields are left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The hotel list reply: the hotels, the star values to filter by (filled by the app), a message
 * shown when the list is empty and the number of nights.
 */
public class DomesticHotelResponse {
    @SerializedName("hotels")
    private ArrayList<DomesticHotel> domesticHotels;
    @SerializedName("filterRate")
    private ArrayList<String> filterRate;
    @SerializedName("msg")
    private String msg;
    @SerializedName("numberOfNights")
    private Integer numberOfNights;

    public ArrayList<DomesticHotel> getDomesticHotels() {
        return domesticHotels;
    }

    public ArrayList<String> getFilterRate() {
        return filterRate;
    }

    public void setFilterRate(ArrayList<String> filterRate) {
        this.filterRate = filterRate;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getNumberOfNights() {
        return numberOfNights;
    }
}

package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Rooms of the chosen hotel with the tour's forced and optional services; messageShow "1" asks
 * the screen to show messageDate.
 */
public class HotelRoomMainModel {

    @SerializedName("hotelRooms")
    private ArrayList<HotelRoom> hotelRooms;
    @SerializedName("travels")
    private TravelsModel mTravels;
    @SerializedName("messageShow")
    private String messageShow;
    @SerializedName("messageDate")
    private String messageDate;

    public ArrayList<HotelRoom> getHotelRooms() {
        return hotelRooms;
    }

    public TravelsModel getmTravels() {
        return mTravels;
    }

    public String getMessageShow() {
        return messageShow;
    }

    public String getMessageDate() {
        return messageDate;
    }
}

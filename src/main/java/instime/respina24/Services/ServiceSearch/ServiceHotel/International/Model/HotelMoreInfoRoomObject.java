package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A room offer of an international hotel whose "Room" is a single object.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class HotelMoreInfoRoomObject {

    @SerializedName("board")
    private String board;
    @SerializedName("price")
    private Integer price;
    @SerializedName("discountprice")
    private Integer discountprice;
}

package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A room offer of an international hotel whose "Room" is a list: board, price and discounted
 * price, and the rooms it holds.
 * Written by the tours area with the members its callers use; the hotels area owns it.
 */
public class HotelMoreInfoRoom {

    @SerializedName("board")
    private String board;
    @SerializedName("price")
    private Integer price;
    @SerializedName("discountprice")
    private Integer discountprice;
    @SerializedName("Rooms")
    private Rooms rooms;

    public String getBoard() {
        return board;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDiscountprice() {
        return discountprice;
    }

    public Rooms getRooms() {
        return rooms;
    }
}

/*
 * Wraps a hotel detail reply: a Boolean code, the parsed HotelDetail and a message string.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class HotelDetailsResponseModel {

    /**
     * Boxed Boolean, so a missing code key gives null. Testing it in an if or with ! without a
     * null check throws.
     */
    @SerializedName("code")
    private Boolean mCode;
    @SerializedName("hotelDetail")
    private HotelDetail mHotelDetail;
    @SerializedName("msg")
    private String mMsg;

    public Boolean getCode() {
        return mCode;
    }

    public void setCode(Boolean code) {
        mCode = code;
    }

    public HotelDetail getHotelDetail() {
        return mHotelDetail;
    }

    public void setHotelDetail(HotelDetail hotelDetail) {
        mHotelDetail = hotelDetail;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

}

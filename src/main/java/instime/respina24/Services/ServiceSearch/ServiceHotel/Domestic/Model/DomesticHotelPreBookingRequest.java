/*
 * Request body for a hotel pre-booking call, turned into JSON by Gson under the SerializedName
 * keys rather than the Java field names. It is also Serializable, so it can travel through an
 * Intent or saved state. The six-argument constructor fills the room, search and app credential
 * fields, while board, os, minimum stay and room count are set only through their setters. With
 * Gson's default settings, any field still null is left out of the JSON.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Tools.BaseController.ToStringClass;

import java.io.Serializable;

public class DomesticHotelPreBookingRequest extends ToStringClass implements Serializable {
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("search_id")
    private String search_id;
    @SerializedName("roomApiType")
    private String roomApiType;
    @SerializedName("capacityId")
    private String capacityId;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("fullBoard")
    private String fullBoard;
    /**
     * The Java name differs from the wire key: boardType is sent as "board_type".
     */
    @SerializedName("board_type")
    private String boardType;
    /**
     * Sent under the key "os", whatever the Java name says.
     */
    @SerializedName("os")
    private String APP_DEVICE_OS;
    /**
     * Held as a string, so a value such as 3 goes out as the JSON string "3", not as a number.
     */
    @SerializedName("min_stay")
    private String min_stay;
    /**
     * Also a string, so a count of 2 is sent as "2".
     */
    @SerializedName("roomCount")
    private String roomCount;

    /**
     * Leaves every field null until setters fill them.
     */
    public DomesticHotelPreBookingRequest() {
        super();
    }

    /**
     * Fields not passed here stay null and are omitted from the JSON unless set afterwards.
     */
    public DomesticHotelPreBookingRequest(
            String roomId,
            String search_id,
            String roomApiType,
            String capacityId,
            String appKey,
            String appSecret) {
        super();
        this.roomId = roomId;
        this.search_id = search_id;
        this.roomApiType = roomApiType;
        this.capacityId = capacityId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public String getRoomApiType() {
        return roomApiType;
    }

    public void setRoomApiType(String roomApiType) {
        this.roomApiType = roomApiType;
    }

    public String getCapacityId() {
        return capacityId;
    }

    public void setCapacityId(String capacityId) {
        this.capacityId = capacityId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appKey) {
        this.appSecret = appKey;
    }

    public String getFullBoard() {
        return fullBoard;
    }

    public void setFullBoard(String fullBoard) {
        this.fullBoard = fullBoard;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public String getAPP_DEVICE_OS() {
        return APP_DEVICE_OS;
    }

    public void setAPP_DEVICE_OS(String APP_DEVICE_OS) {
        this.APP_DEVICE_OS = APP_DEVICE_OS;
    }

    public String getMin_stay() {
        return min_stay;
    }

    public void setMin_stay(String min_stay) {
        this.min_stay = min_stay;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }
}

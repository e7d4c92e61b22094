/*
 * Holds a tour hotel's detail as parsed by gson and carries it between screens as a Parcelable.
 * The outer object wraps one Hotels. Hotels writes its HotelInfo as a Parcelable and writes its
 * image data and both room-offer lists as JSON strings, then reads them back in the same order.
 * MoreInfoData and MoreInfoImages are plain gson classes reached only through Hotels.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelInfo;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoom;
import instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model.HotelMoreInfoRoomObject;

/**
 * The "hotelDetail" of a tour hotel: the hotel's info, its room offers and its images. The room
 * offers ("RoomsInfo") are not read by gson here: their "Room" is an object or a list, so the API
 * reads them apart and sets them with setRoomsInfo or setRoomsInfoRoomObjectsList.
 */
public class HotelDetailDataOnlineTour implements Parcelable {

    @SerializedName("hotels")
    private Hotels hotels;

    /**
     * Must read exactly what writeToParcel writes, which is a single Hotels.
     */
    protected HotelDetailDataOnlineTour(Parcel in) {
        hotels = in.readParcelable(Hotels.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(hotels, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelDetailDataOnlineTour> CREATOR = new Creator<HotelDetailDataOnlineTour>() {
        @Override
        public HotelDetailDataOnlineTour createFromParcel(Parcel in) {
            return new HotelDetailDataOnlineTour(in);
        }

        @Override
        public HotelDetailDataOnlineTour[] newArray(int size) {
            return new HotelDetailDataOnlineTour[size];
        }
    };

    public Hotels getHotels() {
        return hotels;
    }

    /**
     * The hotel part of the detail. Gson fills hotelInfo and hotelsMoreInfoData from their keys.
     * The two room lists are transient, so gson neither reads nor writes them, and they stay null
     * until a setter is called.
     */
    public static class Hotels implements Parcelable {
        @SerializedName("HotelInfo")
        private HotelInfo hotelInfo;
        @SerializedName("HotelsMoreInfoData")
        private MoreInfoData hotelsMoreInfoData;
        private transient ArrayList<HotelMoreInfoRoom> roomsInfo;
        private transient ArrayList<HotelMoreInfoRoomObject> roomsInfoRoomObjectsList;

        /**
         * Reads in writeToParcel's order: the HotelInfo Parcelable, then the JSON of the image
         * data, the board-room list and the room-object list. Changing the order on one side
         * without the other mixes up the fields.
         */
        protected Hotels(Parcel in) {
            hotelInfo = in.readParcelable(HotelInfo.class.getClassLoader());
            // MoreInfoData is not Parcelable, so it travels as JSON like the room lists.
            hotelsMoreInfoData = new Gson().fromJson(in.readString(), MoreInfoData.class);
            // The room offers are gson classes, not Parcelables: they travel as their JSON.
            roomsInfo = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<HotelMoreInfoRoom>>() {
            }.getType());
            roomsInfoRoomObjectsList = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<HotelMoreInfoRoomObject>>() {
            }.getType());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(hotelInfo, flags);
            // A null field is written as the JSON text null, which gson reads back as null, so
            // absent data stays absent after the trip.
            dest.writeString(new Gson().toJson(hotelsMoreInfoData));
            dest.writeString(new Gson().toJson(roomsInfo));
            dest.writeString(new Gson().toJson(roomsInfoRoomObjectsList));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Hotels> CREATOR = new Creator<Hotels>() {
            @Override
            public Hotels createFromParcel(Parcel in) {
                return new Hotels(in);
            }

            @Override
            public Hotels[] newArray(int size) {
                return new Hotels[size];
            }
        };

        public HotelInfo getHotelInfo() {
            return hotelInfo;
        }

        public MoreInfoData getHotelsMoreInfoData() {
            return hotelsMoreInfoData;
        }

        /**
         * Null until setRoomsInfo is called; the full-detail fragment shows no boards when it is
         * null.
         */
        public ArrayList<HotelMoreInfoRoom> getRoomsInfo() {
            return roomsInfo;
        }

        public void setRoomsInfo(ArrayList<HotelMoreInfoRoom> roomsInfo) {
            this.roomsInfo = roomsInfo;
        }

        public void setRoomsInfoRoomObjectsList(ArrayList<HotelMoreInfoRoomObject> roomsInfoRoomObjectsList) {
            this.roomsInfoRoomObjectsList = roomsInfoRoomObjectsList;
        }
    }

    /**
     * Gson-only wrapper of "HotelsMoreInfoImages". It is not Parcelable, so it crosses a Parcel
     * inside Hotels' JSON.
     */
    public static class MoreInfoData {
        @SerializedName("HotelsMoreInfoImages")
        private MoreInfoImages hotelsMoreInfoImages;

        public MoreInfoImages getHotelsMoreInfoImages() {
            return hotelsMoreInfoImages;
        }
    }

    public static class MoreInfoImages {
        @SerializedName("ImageList")
        private ArrayList<String> imageList;

        /**
         * Null when the key is absent; the full-detail fragment shows its size as the photo count.
         */
        public ArrayList<String> getImageList() {
            return imageList;
        }
    }
}

/*
 * Describes a city entry read from JSON (name, nameFa, stateFa) plus a count, and moves it between
 * components as a Parcelable. The public empty constructor and the setters let code build one
 * field by field. The protected Parcel constructor and writeToParcel must list the four fields in
 * the same order, name, nameFa, stateFa, count, or values land in the wrong fields.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A domestic hotel city (Room table hotel_domestic_location): Latin name, Persian name and
 * province.
 */
public class HotelLocationModel implements Parcelable {

    /**
     * Android finds this static CREATOR by reflection to rebuild a HotelLocationModel from a
     * Parcel; newArray serves typed arrays.
     */
    public static final Creator<HotelLocationModel> CREATOR = new Creator<HotelLocationModel>() {
        @Override
        public HotelLocationModel createFromParcel(Parcel in) {
            return new HotelLocationModel(in);
        }

        @Override
        public HotelLocationModel[] newArray(int size) {
            return new HotelLocationModel[size];
        }
    };

    @SerializedName("name")
    private String name;
    @SerializedName("nameFa")
    private String nameFa;
    @SerializedName("stateFa")
    private String stateFa;
    private long count;

    public HotelLocationModel() {
    }

    protected HotelLocationModel(Parcel in) {
        name = in.readString();
        nameFa = in.readString();
        stateFa = in.readString();
        // readLong must match the writeLong in writeToParcel; reading a different width would
        // misread the value.
        count = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameFa);
        dest.writeString(stateFa);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameFa() {
        return nameFa;
    }

    public void setNameFa(String nameFa) {
        this.nameFa = nameFa;
    }

    public String getStateFa() {
        return stateFa;
    }

    public void setStateFa(String stateFa) {
        this.stateFa = stateFa;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}

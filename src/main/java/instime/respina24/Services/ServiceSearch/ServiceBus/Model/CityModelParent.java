/*
 * Groups a list of CityModel entries under one code, as Gson reads them from the "code" and
 * "cities" keys. Getters and setters expose both values directly, and the class can be passed
 * between Android components as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityModelParent implements Parcelable {


    public static final Creator<CityModelParent> CREATOR = new Creator<CityModelParent>() {
        @Override
        public CityModelParent createFromParcel(Parcel in) {
            return new CityModelParent(in);
        }

        @Override
        public CityModelParent[] newArray(int size) {
            return new CityModelParent[size];
        }
    };
    @SerializedName("code")
    private String mCode;
    @SerializedName("cities")
    private List<CityModel> cityModelList;

    /**
     * The parcel format is only the one string that writeToParcel writes. cityModelList is not
     * part of it, so it keeps its default null when an object is built here.
     */
    protected CityModelParent(Parcel in) {
        mCode = in.readString();
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public List<CityModel> getCityModelList() {
        return cityModelList;
    }

    public void setCityModelList(List<CityModel> cityModelList) {
        this.cityModelList = cityModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCode);
    }
}

package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class NationalityModel implements Parcelable {

    public NationalityModel() {
    }

    protected NationalityModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NationalityModel> CREATOR = new Creator<NationalityModel>() {
        @Override
        public NationalityModel createFromParcel(Parcel in) {
            return new NationalityModel(in);
        }

        @Override
        public NationalityModel[] newArray(int size) {
            return new NationalityModel[size];
        }
    };
}

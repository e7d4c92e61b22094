package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A nationality chosen in the country search: its Persian name and code.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class NationalityModel implements Parcelable {

    @SerializedName("persian")
    private String persian;
    @SerializedName("code3")
    private String code3;

    public NationalityModel(String persian, String code3) {
        this.persian = persian;
        this.code3 = code3;
    }

    protected NationalityModel(Parcel in) {
        persian = in.readString();
        code3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(persian);
        dest.writeString(code3);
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

    public String getPersian() {
        return persian;
    }

    public String getCode3() {
        return code3;
    }
}

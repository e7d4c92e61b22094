/*
 * Holds an airline's code, name and icon value as Gson reads them from the Code, Name and Icon
 * keys. It parcels those three strings so it can travel inside Legs2.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MarketingAirline implements Parcelable {

    public static final Creator<MarketingAirline> CREATOR = new Creator<MarketingAirline>() {
        @Override
        public MarketingAirline createFromParcel(Parcel in) {
            return new MarketingAirline(in);
        }

        @Override
        public MarketingAirline[] newArray(int size) {
            return new MarketingAirline[size];
        }
    };
    @SerializedName("Code")
    private String code;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Icon")
    private String Icon;

    /**
     * Must read the strings in the same order writeToParcel writes them: code, Name, Icon.
     */
    protected MarketingAirline(Parcel in) {
        code = in.readString();
        Name = in.readString();
        Icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(Name);
        dest.writeString(Icon);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return Name;
    }

    /**
     * Returns the raw Icon string from the JSON; nothing here loads or checks it.
     */
    public String getIcon() {
        return Icon;
    }
}

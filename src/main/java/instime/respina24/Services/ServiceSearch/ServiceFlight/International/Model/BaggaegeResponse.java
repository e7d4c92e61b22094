/*
 * Wraps a baggage-info reply. The JSON Success flag lands in errorCode and the BaggageInfoes array
 * lands in baggageInfoList. The object can be passed through a Parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaggaegeResponse implements Parcelable {

    @SerializedName("Success")
    private Boolean errorCode;

    public Boolean getErrorCode() {
        return errorCode;
    }

    @SerializedName("BaggageInfoes")
    private ArrayList<BaggageInfo> baggageInfoList;

    public BaggaegeResponse() {
    }

    protected BaggaegeResponse(Parcel in) {
        byte tmpErrorCode = in.readByte();
        // Decodes the three-state byte written by writeToParcel: 0 gives null, 1 gives true, and
        // 2, or any other value, gives false.
        errorCode = tmpErrorCode == 0 ? null : tmpErrorCode == 1;
        baggageInfoList = in.createTypedArrayList(BaggageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the nullable Boolean into one byte: null writes 0, true writes 1 and false writes
        // 2, so a null survives the round trip.
        dest.writeByte((byte) (errorCode == null ? 0 : errorCode ? 1 : 2));
        dest.writeTypedList(baggageInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaggaegeResponse> CREATOR = new Creator<BaggaegeResponse>() {
        @Override
        public BaggaegeResponse createFromParcel(Parcel in) {
            return new BaggaegeResponse(in);
        }

        @Override
        public BaggaegeResponse[] newArray(int size) {
            return new BaggaegeResponse[size];
        }
    };

    public ArrayList<BaggageInfo> getBaggageInfoList() {
        return baggageInfoList;
    }

}

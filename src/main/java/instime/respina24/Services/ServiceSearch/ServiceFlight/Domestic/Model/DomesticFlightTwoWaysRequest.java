/*
 * Wraps a DomesticRequest under the JSON key SearchInfo, together with a transferType string. This
 * lets it be sent as one JSON body and passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the nested request first and transferType second,
 * and toString renders JSON through Gson.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class DomesticFlightTwoWaysRequest implements Parcelable {

        public DomesticFlightTwoWaysRequest() {
        }

    @SerializedName("SearchInfo")
    public DomesticRequest SearchInfo;
    @SerializedName("transferType")
    public String transferType;

    protected DomesticFlightTwoWaysRequest(Parcel in) {
        // writeParcelable stores the class name before the content, so reading back needs a class
        // loader that can find DomesticRequest. A null SearchInfo comes back as null.
        SearchInfo = in.readParcelable(DomesticRequest.class.getClassLoader());
        transferType = in.readString();
    }

    public static final Creator<DomesticFlightTwoWaysRequest> CREATOR = new Creator<DomesticFlightTwoWaysRequest>() {
        @Override
        public DomesticFlightTwoWaysRequest createFromParcel(Parcel in) {
            return new DomesticFlightTwoWaysRequest(in);
        }

        @Override
        public DomesticFlightTwoWaysRequest[] newArray(int size) {
            return new DomesticFlightTwoWaysRequest[size];
        }
    };

    public DomesticRequest getSearchInfo() {
        return SearchInfo;
    }

    public void setSearchInfo(DomesticRequest searchInfo) {
        SearchInfo = searchInfo;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(SearchInfo, flags);
        dest.writeString(transferType);
    }

    // JSON of the fields that carry @SerializedName
    @Override
    public String toString() {
        // Gson applies the exclusion strategy inside the nested SearchInfo too, so only its
        // annotated fields appear; for example, dateWentToolbar and count are left out. On any
        // exception the method returns an empty string instead of throwing.
        try {
            Exclude exclusionStrategy = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclusionStrategy)
                    .addSerializationExclusionStrategy(exclusionStrategy)
                    .create();
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> class1) {
            return false;
        }

    }
}

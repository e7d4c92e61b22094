/*
 * Carries the two identifiers of a ticket request, ticketId and hashId, between Android components
 * in a Parcel, and renders them as JSON in toString. The parcel constructor reads the two strings
 * in the same order that writeToParcel writes them. CREATOR is how the platform reaches that
 * constructor when it rebuilds an instance.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class OnlineTourGetTicketRequest implements Parcelable {
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("hashId")
    public String hashId;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    public OnlineTourGetTicketRequest() {

    }

    /**
     * Reads ticketId and then hashId. This order must mirror writeToParcel, or the two values swap
     * on every round trip.
     */
    protected OnlineTourGetTicketRequest(Parcel in) {
        ticketId = in.readString();
        hashId = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketId);
        dest.writeString(hashId);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlineTourGetTicketRequest> CREATOR = new Creator<OnlineTourGetTicketRequest>() {
        @Override
        public OnlineTourGetTicketRequest createFromParcel(Parcel in) {
            return new OnlineTourGetTicketRequest(in);
        }


        @Override
        public OnlineTourGetTicketRequest[] newArray(int size) {
            return new OnlineTourGetTicketRequest[size];
        }
    };
    @Override
    public String toString() {
        try {
            ExclusionStrategy strategy = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(strategy)
                    .addSerializationExclusionStrategy(strategy)
                    .create();
            return gson.toJson(this);

        } catch (Exception e) {
            e.getMessage();

            return "";
        }
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName serializedName = f.getAnnotation(SerializedName.class);
            return serializedName == null;

        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
    }

}

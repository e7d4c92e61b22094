/*
 * Holds a registration reply: a success flag, a message and code, reservation and payment
 * identifiers, price strings, and a list of TravelerInfo entries. Gson fills it from JSON keys
 * named by @SerializedName, and as a Parcelable the reply can move between Android components. The
 * Parcel constructor and writeToParcel share one field order, with the boolean stored as a byte
 * and the traveler list last. toString turns the object back into JSON, keeping annotated fields
 * only.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegisterFlightResponse2 implements Parcelable {

    /**
     * success is a primitive, so a reply without this key leaves it false.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private String code;

    @SerializedName("reservationId")
    private String reservationId;

    @SerializedName("stop")
    private String stop;

    @SerializedName("defaultPaymentUrl")
    private String defaultPaymentUrl;

    @SerializedName("hashId")
    private String hashId;

    @SerializedName("mainPrice")
    private String mainPrice;

    @SerializedName("totalPrice")
    private String totalPrice;

    @SerializedName("discount")
    private String discount;

    @SerializedName("travelerInfo")
    private ArrayList<TravelerInfo> travelerInfo;

    /**
     * The only constructor takes a Parcel and the class has no setters, so apart from Parcel reads
     * the fields are set only by Gson's reflection.
     */
    protected RegisterFlightResponse2(Parcel in) {
        // The boolean was written as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        success = in.readByte() != 0;
        msg = in.readString();
        code = in.readString();
        reservationId = in.readString();
        stop = in.readString();
        defaultPaymentUrl = in.readString();
        hashId = in.readString();
        mainPrice = in.readString();
        totalPrice = in.readString();
        discount = in.readString();
        // Read last because writeToParcel writes the list last; a null list comes back as null
        // rather than empty.
        travelerInfo = in.createTypedArrayList(TravelerInfo.CREATOR);
    }

    public static final Creator<RegisterFlightResponse2> CREATOR = new Creator<RegisterFlightResponse2>() {
        @Override
        public RegisterFlightResponse2 createFromParcel(Parcel in) {
            return new RegisterFlightResponse2(in);
        }

        @Override
        public RegisterFlightResponse2[] newArray(int size) {
            return new RegisterFlightResponse2[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getStop() {
        return stop;
    }

    public String getDefaultPaymentUrl() {
        return defaultPaymentUrl;
    }

    public String getHashId() {
        return hashId;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public ArrayList<TravelerInfo> getTravelerInfo() {
        return travelerInfo;
    }

    public static Creator<RegisterFlightResponse2> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        try {
            Exclude exclude = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude)
                    .create().toJson(this);

        } catch (Exception ignored) {
            ignored.getMessage();
        }
        return "";
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName expose = f.getAnnotation(SerializedName.class);
            return (expose == null);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success goes in as byte 1 or 0, which the Parcel constructor turns back into a boolean.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(msg);
        dest.writeString(code);
        dest.writeString(reservationId);
        dest.writeString(stop);
        dest.writeString(defaultPaymentUrl);
        dest.writeString(hashId);
        dest.writeString(mainPrice);
        dest.writeString(totalPrice);
        dest.writeString(discount);
        // The list is written with writeTypedList, so each TravelerInfo must write itself in the
        // order its own CREATOR reads.
        dest.writeTypedList(travelerInfo);
    }
}

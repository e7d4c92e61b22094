/*
 * Holds one train refund request: the selected passenger ids, the account holder name and number,
 * descriptions, and app, device and user identifiers. toString turns the fields that carry a
 * SerializedName annotation into JSON through Gson with the Exclude strategy. ticketId has no
 * annotation, so it stays out of that JSON and is read only through getTicketId. Parcelable
 * support lets the object travel in a fragment's arguments bundle, with writeToParcel and the
 * Parcel constructor using one fixed field order.
 */
package instime.respina24.Services.PastPurchases.Train;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundTrainRequestModel implements Parcelable{

    /**
     * Ids of the passengers chosen for refund; the refund screen matches them against each
     * PassengersList id to decide which rows to show.
     */
    @SerializedName("arid")
    private ArrayList<String> passengers;

    @SerializedName("parvaz_babat")
    private String parvaz_babat;

    @SerializedName("description")
    private String description;

    @SerializedName("nameaccount")
    private String nameaccount;

    @SerializedName("numberaccount")
    private String numberaccount;

    @SerializedName("desc_api")
    private String desc_api;

    @SerializedName("desc_type")
    private String desc_type;

    @SerializedName("appKey")
    private String appKey;

    @SerializedName("appSecret")
    private String appSecret;

    @SerializedName("deviceID")
    private String deviceID;

    @SerializedName("os")
    private String os;

    @SerializedName("version")
    private String version;

    @SerializedName("request_token_id")
    private String request_token_id ;

    @SerializedName("user_id")
    private String user_id ;

    /**
     * Returns the ticket id that the caller passes to the API on its own, separate from the JSON
     * body.
     */
    public String getTicketId() {
        return ticketId;
    }

    /**
     * Set only through setTicketId, and carried through the Parcel as the last field.
     */
    private  String ticketId ;

    public String getRequest_token_id() {
        return request_token_id;
    }

    public void setRequest_token_id(String request_token_id) {
        this.request_token_id = request_token_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }


    public ArrayList<String> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<String> passengers) {
        this.passengers = passengers;
    }

    public String getParvaz_babat() {
        return parvaz_babat;
    }

    public void setParvaz_babat(String parvaz_babat) {
        this.parvaz_babat = parvaz_babat;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNameaccount() {
        return nameaccount;
    }

    public void setNameaccount(String nameaccount) {
        this.nameaccount = nameaccount;
    }

    public String getNumberaccount() {
        return numberaccount;
    }

    public void setNumberaccount(String numberaccount) {
        this.numberaccount = numberaccount;
    }

    public String getDesc_api() {
        return desc_api;
    }

    public void setDesc_api(String desc_api) {
        this.desc_api = desc_api;
    }

    public String getDesc_type() {
        return desc_type;
    }

    public void setDesc_type(String desc_type) {
        this.desc_type = desc_type;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public RefundTrainRequestModel() {
    }

    /**
     * Builds Gson with the Exclude strategy for both directions, so the JSON holds only annotated
     * fields under their annotated names. For example, passengers appears as "arid", while
     * ticketId is dropped.
     */
    @Override
    public String toString() {
        try {
            Exclude myEx = new Exclude();
            final Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(myEx)
                    .addSerializationExclusionStrategy(myEx)
                    .create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    // Serializes only fields annotated with @SerializedName
    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // A field is skipped exactly when it has no SerializedName annotation, which currently
            // leaves out ticketId and the static CREATOR.
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is skipped as a whole; filtering happens field by field.
            return false;
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * one field in only one of the two methods shifts every later value.
     */
    protected RefundTrainRequestModel(Parcel in) {
        passengers = in.createStringArrayList();
        parvaz_babat = in.readString();
        description = in.readString();
        nameaccount = in.readString();
        numberaccount = in.readString();
        desc_api = in.readString();
        desc_type = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        deviceID = in.readString();
        os = in.readString();
        version = in.readString();
        request_token_id = in.readString();
        user_id = in.readString();
        ticketId = in.readString();
    }

    public static final Creator<RefundTrainRequestModel> CREATOR = new Creator<RefundTrainRequestModel>() {
        @Override
        public RefundTrainRequestModel createFromParcel(Parcel in) {
            return new RefundTrainRequestModel(in);
        }

        @Override
        public RefundTrainRequestModel[] newArray(int size) {
            return new RefundTrainRequestModel[size];
        }
    };

    /**
     * Returns 0 because the model holds only strings and a string list, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the passenger list first and ticketId last; the Parcel constructor relies on this
        // exact sequence.
        dest.writeStringList(passengers);
        dest.writeString(parvaz_babat);
        dest.writeString(description);
        dest.writeString(nameaccount);
        dest.writeString(numberaccount);
        dest.writeString(desc_api);
        dest.writeString(desc_type);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(deviceID);
        dest.writeString(os);
        dest.writeString(version);
        dest.writeString(request_token_id);
        dest.writeString(user_id);
        dest.writeString(ticketId);
    }
}

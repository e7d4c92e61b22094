/*
 * Holds the fields of a refund request and turns them into JSON text. Callers build it with one of
 * two public constructors, the second also taking hashId. No constructor sets appKey, appSecret,
 * deviceID, os or version, so those are filled through setters. toString serializes, through Gson,
 * every field that has a @SerializedName annotation. Parcelable support lets the object travel
 * between Android components, but the parcel carries only the fifteen fields from type to hashId.
 * The five client fields are neither written nor read, so they come back null after a round trip
 * and must be set again before serializing.
 */
package instime.respina24.Services.Authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseRefundRouterRequest implements Parcelable {

    public static final String KEY_TYPE_PAYMENT = "typePayment";
    public static final String KEY_AFTER_FLAG = "afterflag";
    public static final String KEY_OFFLINE_TYPE = "type";
    public static final String KEY_OFFLINE_REASON = "reason";
    public static final String KEY_OFFLINE_DESCRIPTION = "description";
    public static final String KEY_ID = "id";
    public static final String KEY_PASSENGERS = "passengers";
    public static final String KEY_PERCENT = "percent";
    /**
     * The two TYPE_PAYMENT_ values are the strings "1" and "0", kept as text because typePayment
     * is a String. Passing either to the constructor or to setTypePayment puts it in the JSON
     * under "typePayment".
     */
    public static final String TYPE_PAYMENT_ADD_TO_WALLET = "1";
    public static final String TYPE_PAYMENT_SEND_TO_ACCOUNT = "0";

    /**
     * appKey through version have no constructor parameter and are not parcelled, so they reach
     * the JSON only if set through their setters on this instance. Gson leaves out null fields by
     * default, so an unset one is missing from toString's output rather than written as null.
     */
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

    @SerializedName("type")
    private String type;

    @SerializedName("ticket_id")
    private String ticket_id;

    @SerializedName("reason")
    private String reason;

    @SerializedName("afterflag")
    private String afterFlag;

    @SerializedName("percent")
    private String percent;

    /**
     * The list is kept by reference, exactly as given to the constructor or setter. Later changes
     * to the caller's list therefore show up in the JSON produced by toString.
     */
    @SerializedName("passengers")
    private ArrayList<String> passengers;

    @SerializedName("description")
    private String description;

    @SerializedName("typePayment")
    private String typePayment;

    @SerializedName("status")
    private String status;
    @SerializedName("noPercent")
    private String noPercent;
    @SerializedName("son")
    private String son;
    @SerializedName("typeService")
    private String typeService;
    @SerializedName("esrequest_type")
    private String esrequest_type;

    @SerializedName("typeRequest")
    private String typeRequest;

    /**
     * hashId is set only by the fifteen-argument constructor or by setHashId. After the
     * fourteen-argument constructor it stays null and is left out of the JSON.
     */
    @SerializedName("HashId")
    private String hashId;

    /**
     * This form leaves hashId and the five client fields null. Each argument is stored as given
     * with no checks, so empty strings reach the JSON unchanged and nulls are omitted from it.
     */
    public BaseRefundRouterRequest(String type, String ticket_id, String reason, String afterFlag, String percent, ArrayList<String> passengers, String description, String typePayment, String status, String noPercent, String son, String typeService, String esrequest_type, String typeRequest) {
        this.type = type;
        this.ticket_id = ticket_id;
        this.reason = reason;
        this.afterFlag = afterFlag;
        this.percent = percent;
        this.passengers = passengers;
        this.description = description;
        this.typePayment = typePayment;
        this.status=status;
        this.noPercent=noPercent;
        this.son=son;
        this.typeService=typeService;
        this.esrequest_type=esrequest_type;
        this.typeRequest=typeRequest;


    }
    /**
     * Same as the fourteen-argument constructor, with hashId added as the last argument. Every
     * parameter but passengers is a String, so a swapped pair of arguments still compiles and
     * silently lands in the wrong JSON key.
     */
    public BaseRefundRouterRequest(String type, String ticket_id, String reason, String afterFlag, String percent, ArrayList<String> passengers, String description, String typePayment, String status, String noPercent, String son, String typeService, String esrequest_type, String typeRequest,String hashId) {
        this.type = type;
        this.ticket_id = ticket_id;
        this.reason = reason;
        this.afterFlag = afterFlag;
        this.percent = percent;
        this.passengers = passengers;
        this.description = description;
        this.typePayment = typePayment;
        this.status=status;
        this.noPercent=noPercent;
        this.son=son;
        this.typeService=typeService;
        this.esrequest_type=esrequest_type;
        this.typeRequest=typeRequest;
        this.hashId=hashId;


    }

    /**
     * Reads values in exactly the order writeToParcel writes them, from type to hashId. Adding,
     * removing or reordering a field on one side only shifts every later value into the wrong
     * field. A null passengers list was written by writeStringList as a null marker, so
     * createStringArrayList returns null and the list stays null.
     */
    protected BaseRefundRouterRequest(Parcel in) {
        type = in.readString();
        ticket_id = in.readString();
        reason = in.readString();
        afterFlag = in.readString();
        percent = in.readString();
        passengers = in.createStringArrayList();
        description = in.readString();
        typePayment = in.readString();
        status=in.readString();
        noPercent=in.readString();
        son=in.readString();
        typeService=in.readString();
        esrequest_type=in.readString();
        typeRequest=in.readString();
        hashId=in.readString();

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAfterFlag() {
        return afterFlag;
    }

    public void setAfterFlag(String afterFlag) {
        this.afterFlag = afterFlag;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public ArrayList<String> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<String> passengers) {
        this.passengers = passengers;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypePayment() {
        return typePayment;
    }

    public void setTypePayment(String typePayment) {
        this.typePayment = typePayment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getNoPercent() {
        return noPercent;
    }

    public void setNoPercent(String noPercent) {
        this.noPercent = noPercent;
    }

    public String getSon() {
        return son;
    }

    public void setSon(String son) {
        this.son = son;
    }

    public String getTypeService() {
        return typeService;
    }

    public void setTypeService(String typeService) {
        this.typeService = typeService;
    }

    public String getEsrequest_type() {
        return esrequest_type;
    }

    public void setEsrequest_type(String esrequest_type) {
        this.esrequest_type = esrequest_type;
    }

    public String getTypeRequest() {
        return typeRequest;
    }

    public void setTypeRequest(String typeRequest) {
        this.typeRequest = typeRequest;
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
    public String getHashId() {
        return hashId;
    }

    public void setHashId(String hashId) {
        this.hashId = hashId;
    }

    /**
     * Must keep the same sequence the Parcel constructor reads, type first and hashId last. The
     * flags argument is not used because every value is a String or a list of Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(ticket_id);
        dest.writeString(reason);
        dest.writeString(afterFlag);
        dest.writeString(percent);
        dest.writeStringList(passengers);
        dest.writeString(description);
        dest.writeString(typePayment);
        dest.writeString(status);
        dest.writeString(noPercent);
        dest.writeString(son);
        dest.writeString(typeService);
        dest.writeString(esrequest_type);
        dest.writeString(typeRequest);
        dest.writeString(hashId);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands the parcel to the protected constructor. newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static final Parcelable.Creator<BaseRefundRouterRequest> CREATOR = new Parcelable.Creator<BaseRefundRouterRequest>() {
        @Override
        public BaseRefundRouterRequest createFromParcel(Parcel source) {
            return new BaseRefundRouterRequest(source);
        }

        @Override
        public BaseRefundRouterRequest[] newArray(int size) {
            return new BaseRefundRouterRequest[size];
        }
    };

    @Override
    public String toString() {
        try {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            final Gson gson = gsonBuilder
                    .addDeserializationExclusionStrategy(new Exclude())
                    .addSerializationExclusionStrategy(new Exclude())
                    .create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    // Only fields annotated with @SerializedName are serialized
    class Exclude implements ExclusionStrategy {
        Exclude() {
        }

        /**
         * No class is skipped as a whole, so nested values such as the passengers list and its
         * strings are still written.
         */
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }
    }
}

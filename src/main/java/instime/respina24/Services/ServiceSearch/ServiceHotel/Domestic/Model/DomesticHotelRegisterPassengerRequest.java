/*
 * Request body for registering the guest details of a hotel booking, serialized by Gson under the
 * SerializedName keys. Most fields can only be written through setters; the caller fills name,
 * contact, search and transfer data before the object is sent. appKey and appSecret start from
 * KeyConst constants, so a fresh instance already carries them, and their setters can replace
 * them.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Tools.BaseController.ToStringClass;
import instime.respina24.Tools.Const.KeyConst;

import java.util.List;

public class DomesticHotelRegisterPassengerRequest extends ToStringClass {

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    /**
     * The JSON key keeps the capital I, so it is sent as "Internationalcode".
     */
    @SerializedName("Internationalcode")
    private String Internationalcode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    /**
     * A single string, separate from the extraPersons list; each is sent under its own key when
     * set.
     */
    @SerializedName("extraPerson")
    private String extraPerson;

    @SerializedName("description")
    private String description;

    /**
     * Initialized from KeyConst when the object is created, before any setter runs.
     */
    @SerializedName("appKey")
    private String appKey = KeyConst.appKey;

    @SerializedName("appSecret")
    private String appSecret = KeyConst.appSecret;

    @SerializedName("search_id")
    private String searchId;

    @SerializedName("discountCode")
    private String discountCode;

    /**
     * The Java names drop the "go_" prefix that the JSON keys carry, for example transfer_hour is
     * sent as "go_transfer_hour".
     */
    @SerializedName("go_transfer_vehicle")
    private String transfer_vehicle;

    @SerializedName("go_transfer_hour")
    private String transfer_hour;
    @SerializedName("go_transfer_number")
    private String transfer_number;

    /**
     * A primitive int, so it is always sent and is 0 when never set, unlike the String fields,
     * which Gson by default leaves out while they are null.
     */
    @SerializedName("hasGoTransfer")
    private int hasGoTransfer;

    /**
     * Stored as given by setExtraPersons, so changes the caller makes to that list afterwards show
     * up when the request is serialized.
     */
    @SerializedName("extraPersons")
    private List<String> extraPersons;


    /**
     * Sent under the key "os".
     */
    @SerializedName("os")
    private String APP_DEVICE_OS;

    public String getAPP_DEVICE_OS() {
        return APP_DEVICE_OS;
    }

    public void setAPP_DEVICE_OS(String APP_DEVICE_OS) {
        this.APP_DEVICE_OS = APP_DEVICE_OS;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setInternationalcode(String internationalcode) {
        Internationalcode = internationalcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtraPerson(String extraPerson) {
        this.extraPerson = extraPerson;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setTransfer_vehicle(String transfer_vehicle) {
        this.transfer_vehicle = transfer_vehicle;
    }

    public void setTransfer_hour(String transfer_hour) {
        this.transfer_hour = transfer_hour;
    }

    public void setTransfer_number(String transfer_number) {
        this.transfer_number = transfer_number;
    }

    public int getHasGoTransfer() {
        return hasGoTransfer;
    }

    public void setHasGoTransfer(int hasGoTransfer) {
        this.hasGoTransfer = hasGoTransfer;
    }

    public List<String> getExtraPersons() {
        return extraPersons;
    }

    public void setExtraPersons(List<String> extraPersons) {
        this.extraPersons = extraPersons;
    }
}

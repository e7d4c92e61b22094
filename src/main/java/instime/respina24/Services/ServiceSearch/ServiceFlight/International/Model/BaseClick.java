/*
 * Models the reply for a chosen flight. It holds a code and msg, the searchId, apiType and apiId
 * of the chosen result, a list of RuleImportant entries and a reserveType. Gson fills it from JSON
 * and Parcelable carries it between components. The two Parcel methods must keep one fixed field
 * order.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaseClick implements Parcelable {
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("searchId")
    private String searchId;
    @Expose
    @SerializedName("apiType")
    private String apiType;
    @Expose
    @SerializedName("apiId")
    private String apiId;
    @Expose
    @SerializedName("rules")
    private List<RuleImportant> rules = null;
    @Expose
    @SerializedName("reserveType")
    private String reserveType;

    public BaseClick() {
    }

    protected BaseClick(Parcel in) {
        // Each scalar is read with readValue to match writeValue in writeToParcel, so a null code
        // or a null string comes back as null.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
        searchId = (String) in.readValue(String.class.getClassLoader());
        apiType = (String) in.readValue(String.class.getClassLoader());
        apiId = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so the target must not be null
        rules = new ArrayList<>();
        // Items are rebuilt with the RuleImportant class loader. Because rules is assigned a fresh
        // list just before this call, it is never null after unparceling.
        in.readList(rules, RuleImportant.class.getClassLoader());
        reserveType = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<BaseClick> CREATOR = new Creator<BaseClick>() {
        @Override
        public BaseClick createFromParcel(Parcel in) {
            return new BaseClick(in);
        }

        @Override
        public BaseClick[] newArray(int size) {
            return new BaseClick[size];
        }
    };

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public List<RuleImportant> getRules() {
        return rules;
    }

    public void setRules(List<RuleImportant> rules) {
        this.rules = rules;
    }

    public String getReserveType() {
        return reserveType;
    }

    public void setReserveType(String reserveType) {
        this.reserveType = reserveType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: code, msg, searchId, apiType, apiId,
        // rules, reserveType.
        dest.writeValue(code);
        dest.writeValue(msg);
        dest.writeValue(searchId);
        dest.writeValue(apiType);
        dest.writeValue(apiId);
        // writeList writes each RuleImportant with writeValue, so every element must be a type
        // Parcel supports.
        dest.writeList(rules);
        dest.writeValue(reserveType);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds a vehicle lookup reply: a list of Carriage entries, a Boolean code and a message mapped
 * from JSON, plus a companyList map of string pairs. It is a plain Gson model with no Parcelable
 * support.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class VehicleResponseModel {
    private HashMap<String,String> companyList ;
    @SerializedName("carriages")
    private ArrayList<Carriage> mCarriages;
    @SerializedName("code")
    private Boolean mCode;
    @SerializedName("msg")
    private String mMsg;

    public ArrayList<Carriage> getCarriages( ) {
        return mCarriages;
    }

    public void setCarriages(final ArrayList<Carriage> carriages) {
        mCarriages = carriages;
    }

    public Boolean getCode( ) {
        return mCode;
    }

    public void setCode(final Boolean code) {
        mCode = code;
    }

    public String getMsg( ) {
        return mMsg;
    }

    public void setMsg(final String msg) {
        mMsg = msg;
    }

    public void setCompanyList(final HashMap <String, String> companyList) {
        this.companyList = companyList;
    }

    public HashMap <String, String> getCompanyList( ) {
        return this.companyList;
    }

}

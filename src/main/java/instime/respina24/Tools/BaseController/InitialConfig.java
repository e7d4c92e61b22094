/*
 * Server configuration cached by ConfigApi, holding the city data version, base URL, cabin types,
 * an update URL and an encrypted credentials string. It extends ToStringClass, so toString gives
 * the JSON form that DataSaver stores. Every field here carries @SerializedName, so all of them
 * are kept in that JSON.
 */
package instime.respina24.Tools.BaseController;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.CabinType;
import instime.respina24.Tools.Util.MCrypt;

import java.util.ArrayList;

public class InitialConfig extends ToStringClass {
    @SerializedName("config")
    private String config;

    @SerializedName("hasNewUpdate")
    private Boolean hasNewUpdate;

    @SerializedName("cityversion")
    private String cityVersion;

    @SerializedName("url")
    private String url;

    @SerializedName("sepehr360")
    private String sepehr360;

    @SerializedName("cabinType")
    private ArrayList<CabinType> cabinType;

    @SerializedName("updateURL")
    private String updateURL;

    public InitialConfig() {

    }

    /**
     * Decrypts the config string with MCrypt and parses the result as a BaseAppKeyAndSecret. Any
     * failure falls back to a pair built from the current KeyConst values.
     */
    public BaseAppKeyAndSecret getConfig() {
        try {
            MCrypt mCrypt = new MCrypt();
            String text = new String( mCrypt.decrypt( config ) );
            return new Gson().fromJson(text, BaseAppKeyAndSecret.class);
        } catch (Exception e) {
            return new BaseAppKeyAndSecret();
        }
    }

    /**
     * The version is kept as a string, and ConfigApi parses it as an int to compare versions.
     */
    public String getCityVersion() {
        return cityVersion;
    }

    /**
     * A missing flag counts as true, so a config saved without it is treated as having new data.
     */
    public Boolean getHasNewUpdate() {
        if(hasNewUpdate == null)
            return true;
        else
            return hasNewUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getSepehr360() {
        return sepehr360;
    }

    public void setHasNewUpdate(Boolean hasNewUpdate) {
        this.hasNewUpdate = hasNewUpdate;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCityVersion(String cityVersion) {
        this.cityVersion = cityVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSepehr360(String sepehr360) {
        this.sepehr360 = sepehr360;
    }

    public ArrayList<CabinType> getCabinType() {
        return cabinType;
    }

    public void setCabinType(ArrayList<CabinType> cabinType) {
        this.cabinType = cabinType;
    }

    public String getUpdateURL() {
        return updateURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }
}

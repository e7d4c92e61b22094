/*
 * Read-only record for one service or food option, filled by Gson from keys such as
 * ServiceTypeCode and Total. Every value, including amounts and the Active flag, arrives as a
 * string, so callers must parse it themselves; the class has no setters.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class FoodItem {

    @SerializedName("ServiceTypeCode")
    private String ServiceTypeCode;
    @SerializedName("ServiceTypeName")
    private String ServiceTypeName;
    @SerializedName("Value")
    private String Value;
    @SerializedName("Total")
    private String Total;
    @SerializedName("ShowMoney")
    private String ShowMoney;
    @SerializedName("Active")
    private String Active;


    public String getServiceTypeCode() {
        return ServiceTypeCode;
    }


    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public String getValue() {
        return Value;
    }


    public String getTotal() {
        return Total;
    }


    public String getShowMoney() {
        return ShowMoney;
    }


    public String getActive() {
        return Active;
    }



}

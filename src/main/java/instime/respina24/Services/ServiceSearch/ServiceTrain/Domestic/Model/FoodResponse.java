/*
 * Result of one food lookup: a status code, a message and a FoodItem list. A missing code key
 * leaves code at 0, and a missing services key leaves the list null.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FoodResponse {


    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("services")
    private ArrayList<FoodItem> services;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<FoodItem> getServices() {
        return services;
    }
}

/*
 * Top-level food reply that wraps one FoodResponse per direction, under the go and return keys,
 * next to a flag and a shared services list.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FoodResponseMainModel {

    /**
     * isreturn is kept as the raw JSON string, and Gson leaves returnFood null when the reply has
     * no return key.
     */
    @SerializedName("isreturn")
    private String isreturn;

    @SerializedName("go")
    private FoodResponse goFood;

    @SerializedName("return")
    private FoodResponse returnFood;

    @SerializedName("services")
    private ArrayList<FoodItem> services;

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    public FoodResponse getGoFood() {
        return goFood;
    }

    public void setGoFood(FoodResponse goFood) {
        this.goFood = goFood;
    }

    public FoodResponse getReturnFood() {
        return returnFood;
    }

    public void setReturnFood(FoodResponse returnFood) {
        this.returnFood = returnFood;
    }

    public ArrayList<FoodItem> getServices() {
        return services;
    }

    public void setServices(ArrayList<FoodItem> services) {
        this.services = services;
    }
}

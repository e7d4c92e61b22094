/*
 * Gson model for a fare rules reply with a success flag, error text and a list of FareRules, plus
 * a helper that flattens their details.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Rules {

    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Error")
    private String error;

    @SerializedName("FareRules")
    private List<FareRules> fareRules;

    public Boolean getSuccess() {
        return success;

    }

    public String getError() {
        return error;
    }

    public List<FareRules> getFareRules() {
        return fareRules;
    }

    /**
     * Builds a new list holding every FareRules entry's details in order; if the "FareRules" key
     * is missing, fareRules is null and the loop throws NullPointerException.
     */
    public List<RuleDetails> getRuleDetailsList() {

        List<RuleDetails> ruleDetailsList = new ArrayList<>();

        for (FareRules fareRule : fareRules) {
            ruleDetailsList.addAll(fareRule.getRuleDetailsList());
        }

        return ruleDetailsList;

    }

}

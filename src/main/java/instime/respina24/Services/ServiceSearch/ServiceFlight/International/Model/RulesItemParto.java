/*
 * Gson fills the list from the RuleDetails key. If the key is absent, the getter returns null
 * rather than an empty list.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One fare-rule category with its detail lines.
 */
public class RulesItemParto {
    @SerializedName("RuleDetails")
    private ArrayList<RulesDetailItemParto> ruleDetailsList;

    public ArrayList<RulesDetailItemParto> getRuleDetailsList() {
        return ruleDetailsList;
    }
}

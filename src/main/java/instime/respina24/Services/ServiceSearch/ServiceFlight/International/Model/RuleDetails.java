/*
 * Reads a fare rule from JSON that may use either of two key spellings. getCategory prefers
 * "category" over "Category", and getRules prefers "rules" over "RulesIati", so a reply that holds
 * only "RulesIati" still yields its text.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

public class RuleDetails {

    @SerializedName("category")
    private String category;

    @SerializedName("Category")
    private String Category;


    @SerializedName("rules")
    private String rules;

    @SerializedName("RulesIati")
    private String Rules;

    public String getCategory() {
        if (category != null) {
            return category;
        } else {
            return Category;
        }
    }


    public String getRules() {
        if (rules != null) {
            return rules;
        } else {
            return Rules;
        }
    }



}

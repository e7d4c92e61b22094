/*
 * Gson model for one fare rule entry that accepts both lowercase and capitalized JSON keys for the
 * category and the rule text.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model;

import com.google.gson.annotations.SerializedName;

public class RuleDetails {

    @SerializedName("category")
    private String category;
    @SerializedName("rules")
    private String rules;

    @SerializedName("Category")
    private String Category;
    @SerializedName("Rules")
    private String Rules;

    /**
     * The lowercase key wins when it is present; otherwise the capitalized value is returned, or
     * null if neither key was sent.
     */
    public String getCategory() {
        return category != null ? category : Category;
    }

    public String getRules() {
        return rules != null ? rules : Rules;
    }
}

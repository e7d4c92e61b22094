/*
 * Gson fills both fields from the name and rules keys; with no setters, a missing key leaves its
 * getter returning null.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One named group of fare-rule lines.
 */
public class RulesIati {
    @SerializedName("name")
    private String name;
    @SerializedName("rules")
    private ArrayList<String> rules;

    public String getName() {
        return name;
    }

    public ArrayList<String> getRules() {
        return rules;
    }
}

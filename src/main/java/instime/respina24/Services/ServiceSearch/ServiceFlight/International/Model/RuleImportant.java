package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One important note of a clicked international flight (BaseClick's rules, parcelled with
 * writeList/readList, hence Serializable).
 */
public class RuleImportant implements Serializable {
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}

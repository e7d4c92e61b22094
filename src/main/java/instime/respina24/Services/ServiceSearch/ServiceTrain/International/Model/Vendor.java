package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A rail company of the search result; its name is the filter tag and matches Train's operator.
 */
public class Vendor {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}

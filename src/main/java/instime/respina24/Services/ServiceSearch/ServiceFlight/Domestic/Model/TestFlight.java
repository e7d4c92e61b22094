/*
 * Gson model that holds a flight's JSON "class" and "price" values as strings, with read-only
 * getters.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class TestFlight {

    @SerializedName("class")
    private String _class;

    @SerializedName("price")
    private String price;

    /**
     * The trailing underscore is needed because Object.getClass is final and cannot be overridden.
     */
    public String getClass_() {
        return _class;
    }

    public String getPrice() {
        return price;
    }
}

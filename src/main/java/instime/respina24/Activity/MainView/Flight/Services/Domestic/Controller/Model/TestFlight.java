/*
 * Gson model holding a flight's class and price as strings.
 */
package instime.respina24.Activity.MainView.Flight.Services.Domestic.Controller.Model;

import com.google.gson.annotations.SerializedName;

public class TestFlight {

    /**
     * The field is named class_ because class is a reserved word; the annotation still binds it to
     * the JSON "class" key.
     */
    @SerializedName("class")
    private String class_;

    @SerializedName("price")
    private String price;

    public TestFlight() {
    }

    public String getClass_() {
        return class_;
    }

    public String getPrice() {
        return price;
    }
}

package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Price of one ticket by passenger type, in rial, as the reservation reports it.
 */
public class PricePassengerTrainParam {

    @SerializedName("adults")
    private String adults;

    @SerializedName("child")
    private String child;

    @SerializedName("shahed")
    private String shahed;

    @SerializedName("veteren")
    private String veteren;

    public String getAdults() {
        return adults;
    }

    public String getChild() {
        return child;
    }

    public String getShahed() {
        return shahed;
    }

    public String getVeteren() {
        return veteren;
    }
}

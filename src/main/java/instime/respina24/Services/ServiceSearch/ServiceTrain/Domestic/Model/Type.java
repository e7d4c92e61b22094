package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "type" entry of a price-chart day. Nothing reads its members; it is kept so the day parses.
 */
public class Type implements Serializable {

    @SerializedName("name")
    private String name;
}

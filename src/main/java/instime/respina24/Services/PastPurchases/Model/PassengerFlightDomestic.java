package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger of a domestic flight ticket in a refund answer. No caller reads its fields yet.
 */
public class PassengerFlightDomestic {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("nid")
    private String nid;
}

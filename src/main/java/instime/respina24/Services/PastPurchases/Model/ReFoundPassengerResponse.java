package instime.respina24.Services.PastPurchases.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The result part of a domestic flight refund answer. No caller reads its fields yet.
 */
public class ReFoundPassengerResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
}

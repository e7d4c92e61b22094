package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields have no accessors, so only Gson reflection can set them, and nothing shown reads them.
 */
public class RegisterTrainViewData {

    @SerializedName("id")
    private String id;

    @SerializedName("bank")
    private String bank;

    @SerializedName("wallet")
    private String wallet;

    @SerializedName("etebar")
    private String etebar;

    @SerializedName("discount")
    private String discount;

    @SerializedName("price")
    private String price;

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("fbank")
    private String fbank;

    @SerializedName("fprice")
    private String fprice;
}

/*
 * Gson target for a registration reply: each private String is filled from the JSON key named in
 * its SerializedName annotation. The class declares no getters or setters, and a missing key
 * leaves its field null.
 */
package instime.respina24.Activity.MainView.Bus.Services.Controller.Model;

import com.google.gson.annotations.SerializedName;

public class RegisterTrainViewData {

    @SerializedName("code")
    private String code;
    @SerializedName("etebar")
    private String etebar;
    @SerializedName("wallet")
    private String wallet;
    @SerializedName("discount")
    private String discount;
    @SerializedName("price")
    private String price;
    @SerializedName("bank")
    private String bank;
    @SerializedName("msg")
    private String msg;
    @SerializedName("id")
    private String id;
    @SerializedName("fprice")
    private String fprice;
    @SerializedName("fbank")
    private String fbank;
}

package instime.respina24.Services.ServiceSearch.ServiceInsurance.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The "params" of a registration answer: the reservation's id and hash, the bank page to pay it
 * on, and the registered details with their prices.
 */
public class Params {

    @SerializedName("reserveId")
    private String mReserveId;
    @SerializedName("hashId")
    private String mHashId;
    @SerializedName("paymentURL")
    private String mPaymentURL;
    @SerializedName("insuranceInfo")
    private InsuranceInfo mInsuranceInfo;

    public String getReserveId() {
        return mReserveId;
    }

    public String getHashId() {
        return mHashId;
    }

    public String getPaymentURL() {
        return mPaymentURL;
    }

    public InsuranceInfo getInsuranceInfo() {
        return mInsuranceInfo;
    }
}

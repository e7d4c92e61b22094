package instime.respina24.Services.ServiceSearch.ServiceBus.Presenter;

import com.google.gson.annotations.SerializedName;

/**
 * Payment status of a reservation: success, paymentStatus (1 = paid) and status (3 = ticket issued,
 * 1 or 2 = issuing, 18 or 19 = failed).
 */
public class PaymentResponse {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("paymentStatus")
    private int paymentStatus;
    @SerializedName("status")
    private int status;

    public Boolean getSuccess() {
        return success;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public int getStatus() {
        return status;
    }
}

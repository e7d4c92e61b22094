package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The guest registration reply: code 1 and the reservation (reserve code, order id, total price
 * and the bank page address); otherwise msg.
 */
public class DomesticHotelRegisterPassengerResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("reserveCode")
    private String reserveCode;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("totalPrice")
    private long totalPrice;
    @SerializedName("paymentUrl")
    private String paymentUrl;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getReserveCode() {
        return reserveCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }
}

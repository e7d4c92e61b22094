/*
 * Gson model for a cancellation entry with Amount and FromDate kept as text. Both stay null when
 * their key is missing, and the setters allow filling it by hand.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

public class CancellationPolicy {

    @SerializedName("Amount")
    private String mAmount;
    @SerializedName("FromDate")
    private String mFromDate;

    public String getAmount() {
        return mAmount;
    }

    public void setAmount(String Amount) {
        mAmount = Amount;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public void setFromDate(String FromDate) {
        mFromDate = FromDate;
    }

}

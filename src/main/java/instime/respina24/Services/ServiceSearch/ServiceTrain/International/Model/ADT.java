/*
 * Gson model that holds one optional Quantity number read from JSON; the value stays null when
 * that key is absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class ADT {

    @SerializedName("Quantity")
    private Long mQuantity;

    public Long getQuantity() {
        return mQuantity;
    }

    public void setQuantity(Long mQuantity) {
        this.mQuantity = mQuantity;
    }

}

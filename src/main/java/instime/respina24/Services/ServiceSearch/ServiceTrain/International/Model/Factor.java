/*
 * Gson model that nests an ADT object under the JSON key ADT; it stays null when that key is
 * absent.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class Factor {

    @SerializedName("ADT")
    private ADT mADT;

    public ADT getADT() {
        return mADT;
    }

    public void setADT(ADT mADT) {
        this.mADT = mADT;
    }

}

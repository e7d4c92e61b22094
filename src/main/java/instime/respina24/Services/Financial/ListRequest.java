/*
 * Gson fills these five string fields from one JSON request entry, and they can only be read
 * through getters. The activity passes a list of them to FinancialAdapter and shows the createDate
 * of the list's last element.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

public class ListRequest {

    @SerializedName("createDate")
    private String createDate;
    @SerializedName("followBank")
    private String followBank;
    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getFollowBank() {
        return followBank;
    }
}

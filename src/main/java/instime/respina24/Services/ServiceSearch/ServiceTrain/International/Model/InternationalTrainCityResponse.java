/*
 * Gson model of a city-list reply: a numeric code, a total and a list of entries of this package's
 * List type.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class InternationalTrainCityResponse {

    @SerializedName("code")
    private Long mCode;
    /**
     * java.util.List is written out in full because the simple name List here means the element
     * class in this package.
     */
    @SerializedName("list")
    private java.util.List<List> mList;
    @SerializedName("total")
    private Long mTotal;

    public Long getCode() {
        return mCode;
    }

    public void setCode(Long mCode) {
        this.mCode = mCode;
    }

    public java.util.List<List> getList() {
        return mList;
    }

    public void setList(java.util.List<List> mList) {
        this.mList = mList;
    }

    public Long getTotal() {
        return mTotal;
    }

    public void setTotal(Long mTotal) {
        this.mTotal = mTotal;
    }

}

/*
 * Carries the price figures of one result as plain Gson-mapped fields: adult, child, infant and
 * single prices, an extra service price, an availability count, and two totals. Unlike the
 * Parcelable models beside it, it has no parcel or string form, and its private fields are reached
 * only through the getters and setters.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class FactorModel {

    /**
     * Every field is a boxed Long, so a key missing from the JSON, or sent as null, leaves the
     * field null. A caller that unboxes into a long without checking will throw a
     * NullPointerException.
     */
    @SerializedName("adultPrice")
    private Long mAdultPrice;
    @SerializedName("available")
    private Long mAvailable;
    @SerializedName("childPrice")
    private Long mChildPrice;
    @SerializedName("extraServicePrice")
    private Long mExtraServicePrice;
    @SerializedName("infantPrice")
    private Long mInfantPrice;
    @SerializedName("singlePrice")
    private Long mSinglePrice;
    /**
     * sumTotalPrice and totalPrice are separate keys read independently; nothing here computes one
     * from the other or from the per-person prices.
     */
    @SerializedName("sumTotalPrice")
    private Long mSumTotalPrice;
    @SerializedName("totalPrice")
    private Long mTotalPrice;

    public Long getAdultPrice() {
        return mAdultPrice;
    }

    public void setAdultPrice(Long adultPrice) {
        mAdultPrice = adultPrice;
    }

    public Long getAvailable() {
        return mAvailable;
    }

    public void setAvailable(Long available) {
        mAvailable = available;
    }

    public Long getChildPrice() {
        return mChildPrice;
    }

    public void setChildPrice(Long childPrice) {
        mChildPrice = childPrice;
    }

    public Long getExtraServicePrice() {
        return mExtraServicePrice;
    }

    public void setExtraServicePrice(Long extraServicePrice) {
        mExtraServicePrice = extraServicePrice;
    }

    public Long getInfantPrice() {
        return mInfantPrice;
    }

    public void setInfantPrice(Long infantPrice) {
        mInfantPrice = infantPrice;
    }

    public Long getSinglePrice() {
        return mSinglePrice;
    }

    public void setSinglePrice(Long singlePrice) {
        mSinglePrice = singlePrice;
    }

    public Long getSumTotalPrice() {
        return mSumTotalPrice;
    }

    public void setSumTotalPrice(Long sumTotalPrice) {
        mSumTotalPrice = sumTotalPrice;
    }

    public Long getTotalPrice() {
        return mTotalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        mTotalPrice = totalPrice;
    }

}

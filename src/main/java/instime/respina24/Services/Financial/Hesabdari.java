/*
 * Plain Gson model: the @SerializedName annotations map six JSON keys onto the m-prefixed fields,
 * so renaming a key only touches its annotation. Each getter and setter reads or writes one field
 * with no checks.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

public class Hesabdari {

    /**
     * Boxed Long, like the price field, so Gson leaves a missing or null key as null. Callers must
     * check before unboxing, or a NullPointerException follows.
     */
    @SerializedName("hesabdariID")
    private Long mHesabdariID;
    @SerializedName("hesabdari_paytype")
    private String mHesabdariPaytype;
    @SerializedName("hesabdari_peygiri")
    private String mHesabdariPeygiri;
    @SerializedName("hesabdari_peygiridate")
    private String mHesabdariPeygiridate;
    @SerializedName("hesabdari_price")
    private Long mHesabdariPrice;
    @SerializedName("hesabdari_status")
    private String mHesabdariStatus;

    public Long getHesabdariID() {
        return mHesabdariID;
    }

    public void setHesabdariID(Long hesabdariID) {
        mHesabdariID = hesabdariID;
    }

    public String getHesabdariPaytype() {
        return mHesabdariPaytype;
    }

    public void setHesabdariPaytype(String hesabdariPaytype) {
        mHesabdariPaytype = hesabdariPaytype;
    }

    public String getHesabdariPeygiri() {
        return mHesabdariPeygiri;
    }

    public void setHesabdariPeygiri(String hesabdariPeygiri) {
        mHesabdariPeygiri = hesabdariPeygiri;
    }

    public String getHesabdariPeygiridate() {
        return mHesabdariPeygiridate;
    }

    public void setHesabdariPeygiridate(String hesabdariPeygiridate) {
        mHesabdariPeygiridate = hesabdariPeygiridate;
    }

    public Long getHesabdariPrice() {
        return mHesabdariPrice;
    }

    public void setHesabdariPrice(Long hesabdariPrice) {
        mHesabdariPrice = hesabdariPrice;
    }

    public String getHesabdariStatus() {
        return mHesabdariStatus;
    }

    public void setHesabdariStatus(String hesabdariStatus) {
        mHesabdariStatus = hesabdariStatus;
    }

}

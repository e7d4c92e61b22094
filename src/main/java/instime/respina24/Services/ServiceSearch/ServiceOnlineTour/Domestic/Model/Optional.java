/*
 * Plain Gson model for one optional extra of a tour package. It holds an id, its packageId, title,
 * descs, a force value and separate adult, child and infant prices. Every value stays a String,
 * and the m-prefixed fields map to unprefixed JSON keys through @SerializedName.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class Optional {

    /**
     * A JSON number such as 150000 still lands here, because Gson's String handling reads numbers
     * as text and keeps "150000". Any arithmetic on prices needs an explicit parse by the caller.
     */
    @SerializedName("adlPrice")
    private String mAdlPrice;
    @SerializedName("chdPrice")
    private String mChdPrice;
    @SerializedName("descs")
    private String mDescs;
    @SerializedName("force")
    private String mForce;
    @SerializedName("id")
    private String mId;
    @SerializedName("infPrice")
    private String mInfPrice;
    @SerializedName("packageId")
    private String mPackageId;
    @SerializedName("title")
    private String mTitle;

    public String getAdlPrice() {
        return mAdlPrice;
    }

    public void setAdlPrice(String adlPrice) {
        mAdlPrice = adlPrice;
    }

    public String getChdPrice() {
        return mChdPrice;
    }

    public void setChdPrice(String chdPrice) {
        mChdPrice = chdPrice;
    }

    public String getDescs() {
        return mDescs;
    }

    public void setDescs(String descs) {
        mDescs = descs;
    }

    public String getForce() {
        return mForce;
    }

    public void setForce(String force) {
        mForce = force;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getInfPrice() {
        return mInfPrice;
    }

    public void setInfPrice(String infPrice) {
        mInfPrice = infPrice;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}

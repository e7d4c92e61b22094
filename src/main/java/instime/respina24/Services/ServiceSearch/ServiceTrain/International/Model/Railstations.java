/*
 * Holds four string values that Gson fills from the JSON keys named in the annotations. No parsing
 * or checking is done. The getter names drop the leading digit of keys such as 9BE and 2PR.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class Railstations {

    @SerializedName("9BE")
    private String mBE;
    @SerializedName("FZ7")
    private String mFZ7;
    @SerializedName("JW5")
    private String mJW5;
    @SerializedName("2PR")
    private String mPR;

    public String getBE() {
        return mBE;
    }

    public void setBE(String BE) {
        mBE = BE;
    }

    public String getFZ7() {
        return mFZ7;
    }

    public void setFZ7(String FZ7) {
        mFZ7 = FZ7;
    }

    public String getJW5() {
        return mJW5;
    }

    public void setJW5(String JW5) {
        mJW5 = JW5;
    }

    public String getPR() {
        return mPR;
    }

    public void setPR(String PR) {
        mPR = PR;
    }

}

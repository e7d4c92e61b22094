/*
 * Holds eight string fields that Gson fills by key, readable through getters only. It can go into
 * an intent either way: writeToParcel and the protected constructor move the strings in one fixed
 * order, while Serializable uses default Java serialization of the same fields. The list fragment
 * also builds instances by writing an international train item to JSON and parsing that here, so
 * only the keys declared below survive that step.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One past train ticket of the signed-in user. The details screens read it as a Parcelable and
 * the refund screen as a Serializable, so it is both.
 */
public class PurchasesTrain implements Parcelable, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("hashid")
    private String hashid;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("tdate_persian_show")
    private String tdate_persian_show;
    @SerializedName("fnumber")
    private String fnumber;
    @SerializedName("api")
    private String api;
    @SerializedName("fprice")
    private String fprice;

    /**
     * Must read in the exact order writeToParcel writes, since a Parcel stores values without
     * keys; hashid comes second in both.
     */
    protected PurchasesTrain(Parcel in) {
        id = in.readString();
        hashid = in.readString();
        from = in.readString();
        to = in.readString();
        tdate_persian_show = in.readString();
        fnumber = in.readString();
        api = in.readString();
        fprice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(hashid);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(tdate_persian_show);
        dest.writeString(fnumber);
        dest.writeString(api);
        dest.writeString(fprice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when the parcelled extra is read back; newArray serves arrays of this type.
     */
    public static final Creator<PurchasesTrain> CREATOR = new Creator<PurchasesTrain>() {
        @Override
        public PurchasesTrain createFromParcel(Parcel in) {
            return new PurchasesTrain(in);
        }

        @Override
        public PurchasesTrain[] newArray(int size) {
            return new PurchasesTrain[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getHashid() {
        return hashid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getTdate_persian_show() {
        return tdate_persian_show;
    }

    public String getFnumber() {
        return fnumber;
    }

    public String getApi() {
        return api;
    }

    public String getFprice() {
        return fprice;
    }
}

/*
 * Holds the parameters of one international train booking, filled by Gson from JSON keys and
 * passed between Android components as a Parcelable. Strings go straight into the Parcel, and each
 * nullable Long is preceded by a presence byte. The nested Outbound, Passengers and ReturnTrain
 * objects are written with writeParcelable, all in one fixed order that the Parcel constructor
 * reads back. toString turns the object, nested objects included, into JSON limited to fields that
 * carry SerializedName.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class Params implements Parcelable {

    @SerializedName("bank")
    private String mBank;
    @SerializedName("cellphone")
    private String mCellphone;
    /**
     * Boxed so a missing discount key or a presence byte of 0 yields null rather than 0; the same
     * holds for etebar, numberp, ticket_id and wallet.
     */
    @SerializedName("discount")
    private Long mDiscount;
    @SerializedName("discountCodeMessage")
    private String mDiscountCodeMessage;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("etebar")
    private Long mEtebar;
    @SerializedName("fbank")
    private String mFbank;
    /**
     * Prices are kept as strings next to numeric Long amounts; nothing in this class converts or
     * sums them.
     */
    @SerializedName("finalprice")
    private String mFinalprice;
    @SerializedName("hashId")
    private String mHashId;
    @SerializedName("numberp")
    private Long mNumberp;
    @SerializedName("outbound")
    private Outbound mOutbound;
    @SerializedName("passengers")
    private Passengers mPassengers;
    @SerializedName("price")
    private String mPrice;
    /**
     * The JSON key return is a Java keyword, hence the field name mReturn and the getter
     * getmReturn.
     */
    @SerializedName("return")
    private ReturnTrain mReturn;
    @SerializedName("searchId")
    private String mSearchId;
    @SerializedName("ticket_id")
    private Long mTicketId;
    @SerializedName("TripType")
    private String mTripType;
    @SerializedName("wallet")
    private Long mWallet;

    /**
     * Reads fields in this order: bank, cellphone, discount, discount message, email, etebar,
     * fbank, finalprice, hashId, numberp, outbound, passengers, price, return, searchId, ticketId,
     * tripType, wallet. It must match writeToParcel step for step.
     */
    protected Params(Parcel in) {
        mBank = in.readString();
        mCellphone = in.readString();

        // A 0 byte means the Long was null and no long follows; any other byte means a long
        // follows. Skipping this check would misalign every later read.
        if (in.readByte() == 0) {
            mDiscount = null;
        } else {
            mDiscount = in.readLong();
        }

        mDiscountCodeMessage = in.readString();
        mEmail = in.readString();

        if (in.readByte() == 0) {
            mEtebar = null;
        } else {
            mEtebar = in.readLong();
        }

        mFbank = in.readString();
        mFinalprice = in.readString();
        mHashId = in.readString();

        if (in.readByte() == 0) {
            mNumberp = null;
        } else {
            mNumberp = in.readLong();
        }
        // The class loader lets the Parcel find the CREATOR of Outbound; a null written by
        // writeParcelable reads back as null.
        mOutbound = in.readParcelable(Outbound.class.getClassLoader());
        mPassengers = in.readParcelable(Passengers.class.getClassLoader());

        mPrice = in.readString();
        mReturn = in.readParcelable(ReturnTrain.class.getClassLoader());
        mSearchId = in.readString();

        if (in.readByte() == 0) {
            mTicketId = null;
        } else {
            mTicketId = in.readLong();
        }

        mTripType = in.readString();

        if (in.readByte() == 0) {
            mWallet = null;
        } else {
            mWallet = in.readLong();
        }
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in) {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding or removing a field means changing this method and the Parcel constructor at the same
     * position; otherwise later reads shift onto the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBank);
        dest.writeString(mCellphone);

        // Example: a null mDiscount writes only the byte 0, while an mDiscount of 1500 writes the
        // byte 1 and then the long 1500, which the constructor reads back as 1500.
        if (mDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mDiscount);
        }

        dest.writeString(mDiscountCodeMessage);
        dest.writeString(mEmail);

        if (mEtebar == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mEtebar);
        }

        dest.writeString(mFbank);
        dest.writeString(mFinalprice);
        dest.writeString(mHashId);

        if (mNumberp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mNumberp);
        }
        // flags is passed on so each nested object writes itself with the same write flags.
        dest.writeParcelable(mOutbound, flags);
        dest.writeParcelable(mPassengers, flags);

        dest.writeString(mPrice);
        dest.writeParcelable(mReturn, flags);
        dest.writeString(mSearchId);

        if (mTicketId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mTicketId);
        }

        dest.writeString(mTripType);

        if (mWallet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mWallet);
        }

    }

    public String getBank() {
        return mBank;
    }

    public void setBank(String bank) {
        mBank = bank;
    }

    public String getCellphone() {
        return mCellphone;
    }

    public void setCellphone(String cellphone) {
        mCellphone = cellphone;
    }

    public Long getDiscount() {
        return mDiscount;
    }

    public void setDiscount(Long discount) {
        mDiscount = discount;
    }

    public String getDiscountCodeMessage() {
        return mDiscountCodeMessage;
    }

    public void setDiscountCodeMessage(String discountCodeMessage) {
        mDiscountCodeMessage = discountCodeMessage;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public Long getEtebar() {
        return mEtebar;
    }

    public void setEtebar(Long etebar) {
        mEtebar = etebar;
    }

    public String getFbank() {
        return mFbank;
    }

    public void setFbank(String fbank) {
        mFbank = fbank;
    }

    public String getFinalprice() {
        return mFinalprice;
    }

    public void setFinalprice(String finalprice) {
        mFinalprice = finalprice;
    }

    public String getHashId() {
        return mHashId;
    }

    public void setHashId(String hashId) {
        mHashId = hashId;
    }

    public Long getNumberp() {
        return mNumberp;
    }

    public void setNumberp(Long numberp) {
        mNumberp = numberp;
    }

    public Outbound getOutbound() {
        return mOutbound;
    }

    public void setOutbound(Outbound outbound) {
        mOutbound = outbound;
    }

    public Passengers getPassengers() {
        return mPassengers;
    }

    public void setPassengers(Passengers passengers) {
        mPassengers = passengers;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public ReturnTrain getmReturn() {
        return mReturn;
    }

    public void setReturn(ReturnTrain _return) {
        mReturn = _return;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
    }

    public Long getTicketId() {
        return mTicketId;
    }

    public void setTicketId(Long ticketId) {
        mTicketId = ticketId;
    }

    public String getTripType() {
        return mTripType;
    }

    public void setTripType(String tripType) {
        mTripType = tripType;
    }

    public Long getWallet() {
        return mWallet;
    }

    public void setWallet(Long wallet) {
        mWallet = wallet;
    }

    /**
     * Returns JSON or, if Gson throws, the empty string. Gson omits null fields by default, so an
     * unset mWallet adds no wallet key.
     */
    @Override
    public String toString() {
        try {
            Exclude exclude = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude)
                    .create().toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    /**
     * Registered for both directions, but this Gson only serializes. The strategy covers every
     * class Gson visits, so fields without SerializedName inside the nested Outbound, Passengers
     * and ReturnTrain objects are dropped as well.
     */
    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Never skips a whole class, so Gson always descends into the nested objects.
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            SerializedName annotation = f.getAnnotation(SerializedName.class);
            return annotation == null;
        }

    }

}

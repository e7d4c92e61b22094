/*
 * Holds a tour booking result that Gson fills from JSON through the @SerializedName keys, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Each nullable Long is preceded by a presence
 * byte. The three Object-typed fields, confirmSeconds, needToConfirmId and status, are never
 * parceled, so they come back null after a round trip. The travels field has no annotation, so
 * Gson with default naming matches it by the JSON key "travels".
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Viewparams implements Parcelable {

    /**
     * Android looks up this CREATOR to rebuild single instances and arrays from a Parcel;
     * createFromParcel delegates to the Parcel constructor below.
     */
    public static final Creator<Viewparams> CREATOR = new Creator<Viewparams>() {
        @Override
        public Viewparams createFromParcel(Parcel in) {
            return new Viewparams(in);
        }

        @Override
        public Viewparams[] newArray(int size) {
            return new Viewparams[size];
        }
    };
    @SerializedName("apiTicketId")
    private Long mApiTicketId;
    @SerializedName("bank")
    private String mBank;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives (Double, String, Boolean,
     * LinkedTreeMap or ArrayList); callers must check the runtime type before casting.
     */
    @SerializedName("confirmSeconds")
    private Object mConfirmSeconds;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("etebar")
    private Long mEtebar;
    @SerializedName("factor")
    private Factor mFactor;
    @SerializedName("fbank")
    private String mFbank;
    @SerializedName("finalPrice")
    private Long mFinalPrice;
    @SerializedName("fprice")
    private Long mFprice;
    @SerializedName("hashId")
    private String mHashId;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("needToConfirmId")
    private Object mNeedToConfirmId;
    @SerializedName("passengers")
    private List<Passenger> mPassengers;
    @SerializedName("paymentLink")
    private String mPaymentLink;
    @SerializedName("price")
    private Long mPrice;
    @SerializedName("status")
    private Object mStatus;
    @SerializedName("ticketId")
    private String mTicketId;
    @SerializedName("returnStop")
    private String returnStop;
    @SerializedName("goStop")
    private String goStop;
    @SerializedName("tour")
    private Tour mTour;
    @SerializedName("wallet")
    private Long mWallet;
    /**
     * Kept as ArrayList because createStringArrayList returns that type when the object is rebuilt
     * from a Parcel.
     */
    @SerializedName("roomsPriceChanges")
    private ArrayList<String> roomsPriceChanges;
    private List<Travel> travels;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side misaligns every read after it.
     */
    protected Viewparams(Parcel in) {
        // The byte is 0 for null; anything else means a long follows. For example, an id of 42 was
        // written as byte 1 then 42, so this branch reads 42.
        if (in.readByte() == 0) {
            mApiTicketId = null;
        } else {
            mApiTicketId = in.readLong();
        }
        mBank = in.readString();
        mEmail = in.readString();
        if (in.readByte() == 0) {
            mEtebar = null;
        } else {
            mEtebar = in.readLong();
        }
        // Needs Factor's class loader to find its CREATOR; a null written by writeParcelable comes
        // back as null.
        mFactor = in.readParcelable(Factor.class.getClassLoader());
        mFbank = in.readString();
        if (in.readByte() == 0) {
            mFinalPrice = null;
        } else {
            mFinalPrice = in.readLong();
        }
        if (in.readByte() == 0) {
            mFprice = null;
        } else {
            mFprice = in.readLong();
        }
        mHashId = in.readString();
        mMobile = in.readString();
        // Uses Passenger.CREATOR to pair with writeTypedList; a null list written there is read
        // back as null.
        mPassengers = in.createTypedArrayList(Passenger.CREATOR);
        mPaymentLink = in.readString();
        if (in.readByte() == 0) {
            mPrice = null;
        } else {
            mPrice = in.readLong();
        }
        mTicketId = in.readString();
        returnStop = in.readString();
        goStop = in.readString();
        mTour = in.readParcelable(Tour.class.getClassLoader());
        if (in.readByte() == 0) {
            mWallet = null;
        } else {
            mWallet = in.readLong();
        }
        roomsPriceChanges = in.createStringArrayList();
        // readList fills an existing list, so it must not be null
        travels = new ArrayList<>();
        // A null list written by writeList is read back as zero elements, so travels ends up empty
        // rather than null, unlike the other list fields.
        in.readList(travels, Travel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor's order: a presence byte of 0 for null, or 1 followed by the
        // long value.
        if (mApiTicketId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mApiTicketId);
        }
        dest.writeString(mBank);
        dest.writeString(mEmail);
        if (mEtebar == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mEtebar);
        }
        // The flags are passed on so nested parcelables follow the same write mode.
        dest.writeParcelable(mFactor, flags);
        dest.writeString(mFbank);
        if (mFinalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mFinalPrice);
        }
        if (mFprice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mFprice);
        }
        dest.writeString(mHashId);
        dest.writeString(mMobile);
        // Each Passenger writes itself through its own writeToParcel, so that class must stay in
        // step with its CREATOR.
        dest.writeTypedList(mPassengers);
        dest.writeString(mPaymentLink);
        if (mPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mPrice);
        }
        dest.writeString(mTicketId);
        dest.writeString(returnStop);
        dest.writeString(goStop);
        dest.writeParcelable(mTour, flags);
        if (mWallet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mWallet);
        }
        dest.writeStringList(roomsPriceChanges);
        // writeList marshals each element by its runtime type, so every Travel must be a type
        // Parcel can write, or this call throws at runtime.
        dest.writeList(travels);
    }

    public Long getApiTicketId() {
        return mApiTicketId;
    }

    public void setApiTicketId(Long apiTicketId) {
        mApiTicketId = apiTicketId;
    }

    public String getBank() {
        return mBank;
    }

    public void setBank(String bank) {
        mBank = bank;
    }

    public Object getConfirmSeconds() {
        return mConfirmSeconds;
    }

    public void setConfirmSeconds(Object confirmSeconds) {
        mConfirmSeconds = confirmSeconds;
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

    public Factor getFactor() {
        return mFactor;
    }

    public void setFactor(Factor factor) {
        mFactor = factor;
    }

    public String getFbank() {
        return mFbank;
    }

    public void setFbank(String fbank) {
        mFbank = fbank;
    }

    public Long getFinalPrice() {
        return mFinalPrice;
    }

    public void setFinalPrice(Long finalPrice) {
        mFinalPrice = finalPrice;
    }

    public Long getFprice() {
        return mFprice;
    }

    public void setFprice(Long fprice) {
        mFprice = fprice;
    }

    public String getHashId() {
        return mHashId;
    }

    public void setHashId(String hashId) {
        mHashId = hashId;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public Object getNeedToConfirmId() {
        return mNeedToConfirmId;
    }

    public void setNeedToConfirmId(Object needToConfirmId) {
        mNeedToConfirmId = needToConfirmId;
    }

    public List<Passenger> getPassengers() {
        return mPassengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        mPassengers = passengers;
    }

    public String getPaymentLink() {
        return mPaymentLink;
    }

    public void setPaymentLink(String paymentLink) {
        mPaymentLink = paymentLink;
    }

    /**
     * Unlike the other accessors, these keep the m prefix in their names, so callers must use
     * getmPrice and setmPrice.
     */
    public Long getmPrice() {
        return mPrice;
    }

    public void setmPrice(Long mPrice) {
        this.mPrice = mPrice;
    }

    public Object getStatus() {
        return mStatus;
    }

    public void setStatus(Object status) {
        mStatus = status;
    }

    public String getTicketId() {
        return mTicketId;
    }

    public void setTicketId(String ticketId) {
        mTicketId = ticketId;
    }

    public String getReturnStop() {
        return returnStop;
    }

    public void setReturnStop(String returnStop) {
        this.returnStop = returnStop;
    }

    public String getGoStop() {
        return goStop;
    }

    public void setGoStop(String goStop) {
        this.goStop = goStop;
    }

    public Tour getTour() {
        return mTour;
    }

    public void setTour(Tour tour) {
        mTour = tour;
    }

    public Long getWallet() {
        return mWallet;
    }

    public void setWallet(Long wallet) {
        mWallet = wallet;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up here and in whatever
     * is parceled next.
     */
    public ArrayList<String> getRoomsPriceChanges() {
        return roomsPriceChanges;
    }

    public void setRoomsPriceChanges(ArrayList<String> roomsPriceChanges) {
        this.roomsPriceChanges = roomsPriceChanges;
    }

    /**
     * Gives static access to the same CREATOR instance declared at the top.
     */
    public static Creator<Viewparams> getCREATOR() {
        return CREATOR;
    }

    public List<Travel> getTravels() {
        return travels;
    }

    /**
     * Setting null survives only until a parcel round trip, which turns it into an empty list.
     */
    public void setTravels(List<Travel> travels) {
        this.travels = travels;
    }
}

/*
 * Describes one carriage option as Gson maps it from JSON: three Long prices, clock and date
 * strings for departure and arrival, company names and image, endpoint names, a number, a search
 * id and two type strings. It crosses screen and process boundaries as a Parcel. Each of the four
 * Long fields carries a presence byte before its value and every other field is a string, so reads
 * and writes must keep the same field order. toString renders the object as JSON through Gson,
 * keeping only annotated fields and leaving out nulls.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class Carriage implements Parcelable {
    /**
     * Prices are boxed Longs: null when the JSON lacks the key, and kept distinct from 0 when
     * parcelled.
     */
    @SerializedName("adlPrice")
    private Long mAdlPrice;

    @SerializedName("arriveClock")
    private String mArriveClock;
    @SerializedName("arriveDate")
    private String mArriveDate;
    /**
     * Arrival and departure each have two date strings, date and dateSollar, parcelled separately.
     */
    @SerializedName("arriveDateSollar")
    private String mArriveDateSollar;
    @SerializedName("available")
    private String mAvailable;
    /**
     * Kept as a plain string; nothing in this class parses it.
     */
    @SerializedName("carriageApiJson")
    private String mCarriageApiJson;
    @SerializedName("chdPrice")
    private Long mChdPrice;
    @SerializedName("clock")
    private String mClock;
    @SerializedName("company")
    private String mCompany;
    @SerializedName("companyFa")
    private String mCompanyFa;
    @SerializedName("companyImg")
    private String mCompanyImg;
    @SerializedName("date")
    private String mDate;
    @SerializedName("dateSollar")
    private String mDateSollar;
    @SerializedName("fromFa")
    private String mFromFa;

    @SerializedName("infPrice")
    private Long mInfPrice;
    @SerializedName("number")
    private String mNumber;
    /**
     * searchId is also a boxed Long and gets the same presence byte when parcelled.
     */
    @SerializedName("searchId")
    private Long mSearchId;

    @SerializedName("toFa")
    private String mToFa;
    @SerializedName("transferType")
    private String mTransferType;
    @SerializedName("type")
    private String mType;

    /**
     * A no-argument constructor lets Gson and callers create an empty instance whose fields are
     * all null.
     */
    public Carriage() {
    }

    /**
     * Field order here must mirror writeToParcel; for a Long field, byte 0 means null and no long
     * follows, e.g. a null adlPrice consumes one byte and the next read is arriveClock.
     */
    protected Carriage(Parcel in) {
        if (in.readByte() == 0) {
            mAdlPrice = null;
        } else {
            mAdlPrice = in.readLong();
        }
        mArriveClock = in.readString();
        mArriveDate = in.readString();
        mArriveDateSollar = in.readString();
        mAvailable = in.readString();
        mCarriageApiJson = in.readString();
        if (in.readByte() == 0) {
            mChdPrice = null;
        } else {
            mChdPrice = in.readLong();
        }
        mClock = in.readString();
        mCompany = in.readString();
        mCompanyFa = in.readString();
        mCompanyImg = in.readString();
        mDate = in.readString();
        mDateSollar = in.readString();
        mFromFa = in.readString();
        if (in.readByte() == 0) {
            mInfPrice = null;
        } else {
            mInfPrice = in.readLong();
        }
        mNumber = in.readString();
        if (in.readByte() == 0) {
            mSearchId = null;
        } else {
            mSearchId = in.readLong();
        }
        mToFa = in.readString();
        mTransferType = in.readString();
        mType = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild a Carriage from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<Carriage> CREATOR = new Creator<Carriage>() {
        @Override
        public Carriage createFromParcel(Parcel in) {
            return new Carriage(in);
        }

        @Override
        public Carriage[] newArray(int size) {
            return new Carriage[size];
        }
    };

    public Long getAdlPrice() {
        return mAdlPrice;
    }

    public void setAdlPrice(Long adlPrice) {
        mAdlPrice = adlPrice;
    }

    public String getArriveClock() {
        return mArriveClock;
    }

    public void setArriveClock(String arriveClock) {
        mArriveClock = arriveClock;
    }

    public String getArriveDate() {
        return mArriveDate;
    }

    public void setArriveDate(String arriveDate) {
        mArriveDate = arriveDate;
    }

    public String getArriveDateSollar() {
        return mArriveDateSollar;
    }

    public void setArriveDateSollar(String arriveDateSollar) {
        mArriveDateSollar = arriveDateSollar;
    }

    public String getAvailable() {
        return mAvailable;
    }

    public void setAvailable(String available) {
        mAvailable = available;
    }

    public String getCarriageApiJson() {
        return mCarriageApiJson;
    }

    public void setCarriageApiJson(String carriageApiJson) {
        mCarriageApiJson = carriageApiJson;
    }

    public Long getChdPrice() {
        return mChdPrice;
    }

    public void setChdPrice(Long chdPrice) {
        mChdPrice = chdPrice;
    }

    public String getClock() {
        return mClock;
    }

    public void setClock(String clock) {
        mClock = clock;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getCompanyFa() {
        return mCompanyFa;
    }

    public void setCompanyFa(String companyFa) {
        mCompanyFa = companyFa;
    }

    public String getCompanyImg() {
        return mCompanyImg;
    }

    public void setCompanyImg(String companyImg) {
        mCompanyImg = companyImg;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }


    public String getFromFa() {
        return mFromFa;
    }

    public void setFromFa(String fromFa) {
        mFromFa = fromFa;
    }

    public Long getInfPrice() {
        return mInfPrice;
    }

    public void setInfPrice(Long infPrice) {
        mInfPrice = infPrice;
    }


    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }


    public Long getSearchId() {
        return mSearchId;
    }

    public void setSearchId(Long searchId) {
        mSearchId = searchId;
    }

    public String getToFa() {
        return mToFa;
    }

    public void setToFa(String toFa) {
        mToFa = toFa;
    }

    public String getTransferType() {
        return mTransferType;
    }

    public void setTransferType(String transferType) {
        mTransferType = transferType;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Builds a new Gson with the Exclude strategy on each call; every declared field is annotated,
     * so all non-null ones appear, e.g. a Carriage with only number "123" set gives
     * {"number":"123"}.
     */
    @Override
    public String toString() {
        try {
            Exclude exclusionStrategy = new Exclude();
            // The same strategy is registered for both directions, though toString only
            // serializes.
            Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(exclusionStrategy)
                    .addSerializationExclusionStrategy(exclusionStrategy).create();
            return gson.toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        // Any exception during serialization ends here, so callers get empty text instead of an
        // exception.
        return "";
    }

    // Only fields carrying @SerializedName take part in the JSON form
    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is excluded as a whole; filtering happens field by field only.
            return false;
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Each Long is written as flag byte 1 then its value, or just byte 0 when null; e.g.
        // adlPrice 2500000 writes 1 then 2500000.
        if (mAdlPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mAdlPrice);
        }
        // Strings need no flag because Parcel's writeString records null itself.
        dest.writeString(mArriveClock);
        dest.writeString(mArriveDate);
        dest.writeString(mArriveDateSollar);
        dest.writeString(mAvailable);
        dest.writeString(mCarriageApiJson);
        if (mChdPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mChdPrice);
        }
        dest.writeString(mClock);
        dest.writeString(mCompany);
        dest.writeString(mCompanyFa);
        dest.writeString(mCompanyImg);
        dest.writeString(mDate);
        dest.writeString(mDateSollar);
        dest.writeString(mFromFa);
        if (mInfPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mInfPrice);
        }

        // number is written between infPrice and searchId, matching the read order; moving any
        // write without its read shifts every later field.
        dest.writeString(mNumber);
        if (mSearchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mSearchId);
        }
        dest.writeString(mToFa);
        dest.writeString(mTransferType);
        dest.writeString(mType);
    }
}

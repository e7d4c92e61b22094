/*
 * Holds one train as Gson reads it from the search answer, mostly as strings exactly as sent, with
 * two numeric prices. All twenty-three fields are written to and read from a Parcel.
 * TrainApi.searchTrain reads Owner and OwnerFa from each instance to build the company maps. There
 * are getters but no setters, so an instance is filled only by Gson or by the Parcel constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One domestic train of a search result. Prices: price is the display price with commas,
 * discountprice is in toman and FullPriceRial in rial.
 */
public class TrainResponse implements Parcelable {
    /**
     * Counts and flags such as Capacity, IsCompartment and isCope are held as strings, so callers
     * must parse them before doing arithmetic or comparisons.
     */
    @SerializedName("Capacity")
    private String capacity;
    /**
     * The key is spelled CompartmentCapicity here, but CompartmentCapacity in NotifTrainRequest.
     * Each annotation must match the key the server uses for that message.
     */
    @SerializedName("CompartmentCapicity")
    private String compartmentCapicity;
    @SerializedName("dayTime")
    private String dayTime;
    @SerializedName("ExitTime")
    private String exitTime;
    @SerializedName("TimeOfArrival")
    private String timeOfArrival;
    @SerializedName("fromFa")
    private String fromFa;
    @SerializedName("toFa")
    private String toFa;
    @SerializedName("fromEn")
    private String fromEn;
    /**
     * The key toEn fills the field toeN, which is read through getToeN.
     */
    @SerializedName("toEn")
    private String toeN;
    @SerializedName("IsCompartment")
    private String isCompartment;
    @SerializedName("isCope")
    private String isCope;
    /**
     * The key TrainNumber fills the field number.
     */
    @SerializedName("TrainNumber")
    private String number;
    @SerializedName("Owner")
    private String owner;
    @SerializedName("OwnerFa")
    private String ownerFa;
    @SerializedName("price")
    private String price;
    @SerializedName("typeT")
    private String typeT;
    @SerializedName("WagonName")
    private String wagonName;
    @SerializedName("WagonType")
    private String wagonType;
    @SerializedName("CircularNumberSerial")
    private String circularNumberSerial;
    @SerializedName("CircularPeriod")
    private String circularPeriod;
    @SerializedName("FirstMoveDate")
    private String firstMoveDate;
    /**
     * This is a boxed Long, so a missing or null discountprice stays null instead of zero. Callers
     * must check for null before unboxing.
     */
    @SerializedName("discountprice")
    private Long discountprice;
    /**
     * This is a primitive long, so a missing FullPriceRial leaves 0 and cannot be told apart from
     * a real zero.
     */
    @SerializedName("FullPriceRial")
    private long fullPriceRial;

    public TrainResponse() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: the strings first, then the
     * two prices. A new field must be added at the same position on both sides.
     */
    protected TrainResponse(Parcel in) {
        capacity = in.readString();
        compartmentCapicity = in.readString();
        dayTime = in.readString();
        exitTime = in.readString();
        timeOfArrival = in.readString();
        fromFa = in.readString();
        toFa = in.readString();
        fromEn = in.readString();
        toeN = in.readString();
        isCompartment = in.readString();
        isCope = in.readString();
        number = in.readString();
        owner = in.readString();
        ownerFa = in.readString();
        price = in.readString();
        typeT = in.readString();
        wagonName = in.readString();
        wagonType = in.readString();
        circularNumberSerial = in.readString();
        circularPeriod = in.readString();
        firstMoveDate = in.readString();
        // readValue pairs with writeValue, which records a type tag and so carries a null
        // discountprice through the Parcel. The cast restores the Long.
        discountprice = (Long) in.readValue(Long.class.getClassLoader());
        // A plain readLong matches writeLong, since the primitive can never be null.
        fullPriceRial = in.readLong();
    }

    public static final Creator<TrainResponse> CREATOR = new Creator<TrainResponse>() {
        @Override
        public TrainResponse createFromParcel(Parcel in) {
            return new TrainResponse(in);
        }

        @Override
        public TrainResponse[] newArray(int size) {
            return new TrainResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(capacity);
        dest.writeString(compartmentCapicity);
        dest.writeString(dayTime);
        dest.writeString(exitTime);
        dest.writeString(timeOfArrival);
        dest.writeString(fromFa);
        dest.writeString(toFa);
        dest.writeString(fromEn);
        dest.writeString(toeN);
        dest.writeString(isCompartment);
        dest.writeString(isCope);
        dest.writeString(number);
        dest.writeString(owner);
        dest.writeString(ownerFa);
        dest.writeString(price);
        dest.writeString(typeT);
        dest.writeString(wagonName);
        dest.writeString(wagonType);
        dest.writeString(circularNumberSerial);
        dest.writeString(circularPeriod);
        dest.writeString(firstMoveDate);
        // writeValue is used rather than writeLong because discountprice may be null.
        dest.writeValue(discountprice);
        dest.writeLong(fullPriceRial);
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCompartmentCapicity() {
        return compartmentCapicity;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getTimeOfArrival() {
        return timeOfArrival;
    }

    public String getFromFa() {
        return fromFa;
    }

    public String getToFa() {
        return toFa;
    }

    public String getFromEn() {
        return fromEn;
    }

    public String getToeN() {
        return toeN;
    }

    public String getIsCompartment() {
        return isCompartment;
    }

    public String getIsCope() {
        return isCope;
    }

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerFa() {
        return ownerFa;
    }

    public String getPrice() {
        return price;
    }

    public String getTypeT() {
        return typeT;
    }

    public String getWagonName() {
        return wagonName;
    }

    public String getWagonType() {
        return wagonType;
    }

    public String getCircularNumberSerial() {
        return circularNumberSerial;
    }

    public String getCircularPeriod() {
        return circularPeriod;
    }

    public String getFirstMoveDate() {
        return firstMoveDate;
    }

    public Long getDiscountprice() {
        return discountprice;
    }

    public long getFullPriceRial() {
        return fullPriceRial;
    }
}

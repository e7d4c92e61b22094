/*
 * Carries one flight offer from a search result. Gson fills the annotated fields from JSON, the
 * getters return them as raw strings, and the Parcelable methods let an instance pass between
 * Android components. writeToParcel and the Parcel constructor move the same thirty-seven values
 * in the same order. Any field added, removed or reordered must be changed in both places, or
 * every later value is read into the wrong field. Apart from four setters, the object is only read
 * once built, and getValidShowNumber is the only member that derives a value instead of returning
 * a field.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DomesticFlight2 implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("capacity")
    private String capacity;
    @SerializedName("currencyTitle")
    private String currencyTitle;
    @SerializedName("adultPrice")
    private String adultPrice;
    @SerializedName("childPrice")
    private String childPrice;
    @SerializedName("infantPrice")
    private String infantPrice;
    @SerializedName("discountPrice")
    private String discountPrice;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airelineNamePersian")
    private String airelineNamePersian;
    @SerializedName("airlineLogo")
    private String airlineLogo;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("aircraft")
    private String aircraft;
    @SerializedName("departureDate")
    private String departureDate;
    @SerializedName("departureTime")
    private String departureTime;
    @SerializedName("arrivalTime")
    private String arrivalTime;
    /**
     * The Java field is spelled classs because class is a reserved word; the annotation still
     * binds it to the JSON key "class".
     */
    @SerializedName("class")
    private String classs;
    @SerializedName("lastupdate")
    private String lastupdate;
    @SerializedName("cobin")
    private String cobin;
    @SerializedName("type")
    private String type;
    @SerializedName("typePersian")
    private String typePersian;
    @SerializedName("nextDay")
    private String nextDay;
    @SerializedName("previousDay")
    private String previousDay;
    /**
     * The field name differs from its JSON key: dayTime is filled from "dayTimeArrival", while the
     * departure counterpart is dayTimeDeparture further down.
     */
    @SerializedName("dayTimeArrival")
    private String dayTime;
    @SerializedName("minutesTime")
    private String minutesTime;
    @SerializedName("dayTimeText")
    private String dayTimeText;
    @SerializedName("stop")
    private String stop;
    @SerializedName("isInternational")
    private String isInternational;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Each read consumes the next
     * value, so this order must mirror writeToParcel exactly. Fields declared lower in the class,
     * such as isSuggest and refundRules, are read here in the same sequence in which they are
     * written.
     */
    protected DomesticFlight2(Parcel in) {
        id = in.readString();
        capacity = in.readString();
        currencyTitle = in.readString();
        adultPrice = in.readString();
        childPrice = in.readString();
        infantPrice = in.readString();
        discountPrice = in.readString();
        airlineName = in.readString();
        airlineCode = in.readString();
        airelineNamePersian = in.readString();
        airlineLogo = in.readString();
        from = in.readString();
        to = in.readString();
        flightNumber = in.readString();
        aircraft = in.readString();
        departureDate = in.readString();
        departureTime = in.readString();
        arrivalTime = in.readString();
        classs = in.readString();
        lastupdate = in.readString();
        cobin = in.readString();
        type = in.readString();
        typePersian = in.readString();
        nextDay = in.readString();
        previousDay = in.readString();
        dayTime = in.readString();
        minutesTime = in.readString();
        dayTimeText = in.readString();
        stop = in.readString();
        isInternational = in.readString();
        isSuggest = in.readString();
        dayTimeDeparture = in.readString();
        // createTypedArrayList rebuilds each RefundDetail2 through its CREATOR; a list written as
        // null comes back as null rather than empty.
        refundRules = in.createTypedArrayList(RefundDetail2.CREATOR);
        showNum = in.readString();
        // readValue needs the DepartureDateJalali class loader to recreate the object whose type
        // tag writeValue stored; a null value round-trips as null.
        departureDateJalali = (DepartureDateJalali) in.readValue(DepartureDateJalali.class.getClassLoader());
        foreignClass = in.readString();
        fullCapacity = in.readString();
    }

    /**
     * Writes every field, including the ones declared after the getters, in the fixed order in
     * which the Parcel constructor reads them. Strings may be null; writeString records that, and
     * readString returns null on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(capacity);
        dest.writeString(currencyTitle);
        dest.writeString(adultPrice);
        dest.writeString(childPrice);
        dest.writeString(infantPrice);
        dest.writeString(discountPrice);
        dest.writeString(airlineName);
        dest.writeString(airlineCode);
        dest.writeString(airelineNamePersian);
        dest.writeString(airlineLogo);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(flightNumber);
        dest.writeString(aircraft);
        dest.writeString(departureDate);
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeString(classs);
        dest.writeString(lastupdate);
        dest.writeString(cobin);
        dest.writeString(type);
        dest.writeString(typePersian);
        dest.writeString(nextDay);
        dest.writeString(previousDay);
        dest.writeString(dayTime);
        dest.writeString(minutesTime);
        dest.writeString(dayTimeText);
        dest.writeString(stop);
        dest.writeString(isInternational);
        dest.writeString(isSuggest);
        dest.writeString(dayTimeDeparture);
        // A typed list stores only the RefundDetail2 contents, not their class names, so the
        // reading side must supply RefundDetail2.CREATOR to rebuild them.
        dest.writeTypedList(refundRules);
        dest.writeString(showNum);
        // writeValue, unlike writeString, prefixes a type tag, which is why the constructor reads
        // this slot with readValue rather than a typed call.
        dest.writeValue(departureDateJalali);
        dest.writeString(foreignClass);
        dest.writeString(fullCapacity);
    }

    @Override
    public int describeContents() {
        // Zero signals that none of the parceled values is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances. createFromParcel hands the Parcel
     * to the protected constructor, and newArray allocates an empty array of the requested size.
     */
    public static final Creator<DomesticFlight2> CREATOR = new Creator<DomesticFlight2>() {
        @Override
        public DomesticFlight2 createFromParcel(Parcel in) {
            return new DomesticFlight2(in);
        }

        @Override
        public DomesticFlight2[] newArray(int size) {
            return new DomesticFlight2[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCapacity() {
        return capacity;
    }


    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public String getInfantPrice() {
        return infantPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirelineNamePersian() {
        return airelineNamePersian;
    }

    public String getAirlineLogo() {
        return airlineLogo;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getAircraft() {
        return aircraft;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getClasss() {
        return classs;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public String getCobin() {
        return cobin;
    }

    public String getType() {
        return type;
    }

    public String getTypePersian() {
        return typePersian;
    }

    public String getNextDay() {
        return nextDay;
    }

    public String getPreviousDay() {
        return previousDay;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getDayTimeDeparture() {
        return dayTimeDeparture;
    }

    public String getMinutesTime() {
        return minutesTime;
    }

    public String getDayTimeText() {
        return dayTimeText;
    }

    public String getStop() {
        return stop;
    }

    public String getIsInternational() {
        return isInternational;
    }

    public String getIsSuggest() {
        return isSuggest;
    }

    public void setIsSuggest(String isSuggest) {
        this.isSuggest = isSuggest;
    }

    public ArrayList<RefundDetail2> getRefundRules() {
        return refundRules;
    }

    @SerializedName("isSuggest")
    private String isSuggest;
    @SerializedName("dayTimeDeparture")
    private String dayTimeDeparture;
    @SerializedName("refundRules")
    private ArrayList<RefundDetail2> refundRules;


    private String showNum;

    /**
     * Returns the capacity text to show, except that the fixed marker text compared below is
     * replaced by "9". For example, a capacity of "4" returns "4", the marker returns "9", and a
     * null capacity makes contentEquals throw, which the empty catch turns into the final "9".
     */
    public String getValidShowNumber() {
        try {
            if (capacity.contentEquals("موجود")) {
                return "9";
            } else {
                return capacity;
            }
        } catch (Exception e) {
        }

        // Reached only when the try block threw, which happens when capacity is null, so a missing
        // capacity is shown as "9".
        return "9";
    }

    public static Creator<DomesticFlight2> getCREATOR() {
        return CREATOR;
    }

    @SerializedName("departureDateJalali")
    private DepartureDateJalali departureDateJalali;

    @SerializedName("foreignClass")
    private String foreignClass;

    public DepartureDateJalali getDepartureDateJalali() {
        return departureDateJalali;
    }

    public void setDepartureDateJalali(DepartureDateJalali departureDateJalali) {
        this.departureDateJalali = departureDateJalali;
    }

    public String getForeignClass() {
        return foreignClass;
    }

    public void setForeignClass(String foreignClass) {
        this.foreignClass = foreignClass;
    }


    /**
     * fullCapacity fills the last slot in both writeToParcel and the Parcel constructor; a new
     * parceled field must be added at the same position in both to keep them in step.
     */
    @SerializedName("fullCapacity")
    private String fullCapacity;

    public String getFullCapacity() {
        return fullCapacity;
    }

    public void setFullCapacity(String fullCapacity) {
        this.fullCapacity = fullCapacity;
    }
}

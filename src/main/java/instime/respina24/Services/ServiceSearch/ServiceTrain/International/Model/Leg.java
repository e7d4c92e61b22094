/*
 * Gson model of one leg of a train result: stations and their codes, departure and arrival times
 * in several string forms, duration, class, operator and supplier details, a stop count and a
 * return flag. Every field is a boxed or reference type, so any key missing from the JSON leaves
 * null rather than a default such as 0 or false. Values are stored as received; nothing here
 * parses dates or checks that durations agree.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import com.google.gson.annotations.SerializedName;

public class Leg {
    /**
     * Long fields take whole JSON numbers; Gson fails the parse if the value has a fraction, such
     * as 1.5.
     */
    @SerializedName("After")
    private Long mAfter;
    @SerializedName("Arrival")
    private String mArrival;
    @SerializedName("ArrivalCode")
    private String mArrivalCode;
    /**
     * Date and time values are kept as raw strings in whatever format the JSON carries, so
     * comparing or sorting them needs parsing first.
     */
    @SerializedName("ArrivalDateShamsi")
    private String mArrivalDateShamsi;
    @SerializedName("ArrivalDateTime")
    private String mArrivalDateTime;
    @SerializedName("ArrivalDateTimeMiladi")
    private String mArrivalDateTimeMiladi;
    /**
     * Declared as Object, so Gson fills it with its generic form of the JSON value: a String,
     * Double or Boolean, a map for an object or a list for an array.
     */
    @SerializedName("Baggage")
    private Object mBaggage;
    @SerializedName("Class")
    private String mClass;
    @SerializedName("Code")
    private String mCode;
    @SerializedName("ConnectionTime")
    private String mConnectionTime;
    @SerializedName("Departure")
    private String mDeparture;
    @SerializedName("DepartureCode")
    private String mDepartureCode;
    @SerializedName("DepartureDateShamsi")
    private String mDepartureDateShamsi;
    @SerializedName("DepartureDateTime")
    private String mDepartureDateTime;
    @SerializedName("DepartureDateTimeMiladi")
    private String mDepartureDateTimeMiladi;
    /**
     * Duration is text while DurationPerMinute is a number; both come straight from JSON and
     * neither is derived from the date fields.
     */
    @SerializedName("Duration")
    private String mDuration;
    @SerializedName("DurationPerMinute")
    private Long mDurationPerMinute;
    @SerializedName("ImageOperator")
    private String mImageOperator;
    /**
     * A boxed Boolean, so a missing key gives null, and unboxing it in a condition without a null
     * check throws NullPointerException.
     */
    @SerializedName("IsReturn")
    private Boolean mIsReturn;
    @SerializedName("Operator")
    private String mOperator;
    @SerializedName("ResBookDesigCode")
    private String mResBookDesigCode;
    /**
     * A boxed Long, so a missing key gives null, not zero.
     */
    @SerializedName("StopQuantity")
    private Long mStopQuantity;
    /**
     * Each Supplier field is Object-typed and receives Gson's generic JSON form, like Baggage.
     */
    @SerializedName("SupplierArrival")
    private Object mSupplierArrival;
    @SerializedName("SupplierDeparture")
    private Object mSupplierDeparture;
    @SerializedName("SupplierOperator")
    private Object mSupplierOperator;
    @SerializedName("SupplierRph")
    private Object mSupplierRph;
    @SerializedName("SupplierVendingOperator")
    private Object mSupplierVendingOperator;
    @SerializedName("VendingOperator")
    private String mVendingOperator;

    /**
     * Getters and setters in this class only read and write the field; they neither copy nor
     * validate.
     */
    public Long getAfter() {
        return mAfter;
    }

    public void setAfter(Long mAfter) {
        this.mAfter = mAfter;
    }

    public String getArrival() {
        return mArrival;
    }

    public void setArrival(String mArrival) {
        this.mArrival = mArrival;
    }

    public String getArrivalCode() {
        return mArrivalCode;
    }

    public void setArrivalCode(String mArrivalCode) {
        this.mArrivalCode = mArrivalCode;
    }

    public String getArrivalDateShamsi() {
        return mArrivalDateShamsi;
    }

    public void setArrivalDateShamsi(String mArrivalDateShamsi) {
        this.mArrivalDateShamsi = mArrivalDateShamsi;
    }

    public String getArrivalDateTime() {
        return mArrivalDateTime;
    }

    public void setArrivalDateTime(String mArrivalDateTime) {
        this.mArrivalDateTime = mArrivalDateTime;
    }

    public String getArrivalDateTimeMiladi() {
        return mArrivalDateTimeMiladi;
    }

    public void setArrivalDateTimeMiladi(String mArrivalDateTimeMiladi) {
        this.mArrivalDateTimeMiladi = mArrivalDateTimeMiladi;
    }

    /**
     * Returns the stored object itself; callers must check its runtime type before casting.
     */
    public Object getBaggage() {
        return mBaggage;
    }

    public void setBaggage(Object mBaggage) {
        this.mBaggage = mBaggage;
    }

    /**
     * Named getmClass because a no-argument getClass() would clash with the final
     * Object.getClass(); the setter has no such clash and keeps the plain name.
     */
    public String getmClass() {
        return mClass;
    }

    public void setClass(String mClass) {
        this.mClass = mClass;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public String getConnectionTime() {
        return mConnectionTime;
    }

    public void setConnectionTime(String mConnectionTime) {
        this.mConnectionTime = mConnectionTime;
    }

    public String getDeparture() {
        return mDeparture;
    }

    public void setDeparture(String mDeparture) {
        this.mDeparture = mDeparture;
    }

    public String getDepartureCode() {
        return mDepartureCode;
    }

    public void setDepartureCode(String mDepartureCode) {
        this.mDepartureCode = mDepartureCode;
    }

    public String getDepartureDateShamsi() {
        return mDepartureDateShamsi;
    }

    public void setDepartureDateShamsi(String mDepartureDateShamsi) {
        this.mDepartureDateShamsi = mDepartureDateShamsi;
    }

    public String getDepartureDateTime() {
        return mDepartureDateTime;
    }

    public void setDepartureDateTime(String mDepartureDateTime) {
        this.mDepartureDateTime = mDepartureDateTime;
    }

    public String getDepartureDateTimeMiladi() {
        return mDepartureDateTimeMiladi;
    }

    public void setDepartureDateTimeMiladi(String mDepartureDateTimeMiladi) {
        this.mDepartureDateTimeMiladi = mDepartureDateTimeMiladi;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public Long getDurationPerMinute() {
        return mDurationPerMinute;
    }

    public void setDurationPerMinute(Long mDurationPerMinute) {
        this.mDurationPerMinute = mDurationPerMinute;
    }

    /**
     * Returns the ImageOperator string as received; this class builds nothing from it.
     */
    public String getImageOperator() {
        return mImageOperator;
    }

    public void setImageOperator(String mImageOperator) {
        this.mImageOperator = mImageOperator;
    }

    public Boolean getIsReturn() {
        return mIsReturn;
    }

    public void setIsReturn(Boolean mIsReturn) {
        this.mIsReturn = mIsReturn;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String mOperator) {
        this.mOperator = mOperator;
    }

    public String getResBookDesigCode() {
        return mResBookDesigCode;
    }

    public void setResBookDesigCode(String mResBookDesigCode) {
        this.mResBookDesigCode = mResBookDesigCode;
    }

    public Long getStopQuantity() {
        return mStopQuantity;
    }

    public void setStopQuantity(Long mStopQuantity) {
        this.mStopQuantity = mStopQuantity;
    }

    public Object getSupplierArrival() {
        return mSupplierArrival;
    }

    public void setSupplierArrival(Object mSupplierArrival) {
        this.mSupplierArrival = mSupplierArrival;
    }

    public Object getSupplierDeparture() {
        return mSupplierDeparture;
    }

    public void setSupplierDeparture(Object mSupplierDeparture) {
        this.mSupplierDeparture = mSupplierDeparture;
    }

    public Object getSupplierOperator() {
        return mSupplierOperator;
    }

    public void setSupplierOperator(Object mSupplierOperator) {
        this.mSupplierOperator = mSupplierOperator;
    }

    /**
     * Uses the same Object typing as the other Supplier values, so a JSON number here arrives as a
     * Double.
     */
    public Object getSupplierRph() {
        return mSupplierRph;
    }

    public void setSupplierRph(Object mSupplierRph) {
        this.mSupplierRph = mSupplierRph;
    }

    public Object getSupplierVendingOperator() {
        return mSupplierVendingOperator;
    }

    public void setSupplierVendingOperator(Object mSupplierVendingOperator) {
        this.mSupplierVendingOperator = mSupplierVendingOperator;
    }

    /**
     * Typed String, unlike SupplierVendingOperator, so Gson maps it directly, and a JSON object
     * under this key fails the parse.
     */
    public String getVendingOperator() {
        return mVendingOperator;
    }

    public void setVendingOperator(String mVendingOperator) {
        this.mVendingOperator = mVendingOperator;
    }

}

/*
 * Holds one flight offer from a domestic two-way search result. Gson fills it from the JSON keys
 * named in the @SerializedName annotations, and it moves between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel are a pair: they handle the same fields in
 * the same fixed order. Adding, removing or reordering a field in one must be mirrored in the
 * other, or every later field is read from the wrong slot. Nullable Integer fields travel as a
 * presence byte, followed by the int only when present. The refund list is handed to
 * RefundDomesticFlightTwoWay's own CREATOR. The other members are plain accessors, plus
 * getValidShowNumber, which maps showNum to a display value.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Setters only replace the field and never validate. getTime, getAirlineCode and getNoe have no
 * matching setter, so those values come only from JSON or a Parcel.
 */
public class DomesticFlightTwoWayModel implements Parcelable {
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("daytime")
    private String daytime;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("fromFa")
    private String fromFa;
    @Expose
    @SerializedName("toFa")
    private String toFa;
    @Expose
    @SerializedName("transferType")
    private String transferType;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("companyFa")
    private String companyFa;
    @Expose
    @SerializedName("companyImg")
    private String companyImg;
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * Prices are boxed Integer, so a missing JSON key leaves null rather than 0, and the Parcel
     * code keeps that difference with a presence byte. discountPrice, price and priceReal are
     * strings, so the caller must parse them before doing arithmetic.
     */
    @Expose
    @SerializedName("adlPrice")
    private Integer adlPrice;
    @Expose
    @SerializedName("chdPrice")
    private Integer chdPrice;
    @Expose
    @SerializedName("infPrice")
    private Integer infPrice;
    @Expose
    @SerializedName("available")
    private String available;
    @Expose
    @SerializedName("noe")
    private String noe;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("dateSollar")
    private String dateSollar;
    @Expose
    @SerializedName("clock")
    private String clock;
    @Expose
    @SerializedName("arriveDate")
    private String arriveDate;
    @Expose
    @SerializedName("arriveDateSollar")
    private String arriveDateSollar;
    @Expose
    @SerializedName("arriveClock")
    private String arriveClock;
    /**
     * Starts null and stays null unless the JSON has a refund array or setRefund is called. A null
     * list survives a Parcel round trip as null: writeTypedList writes a -1 length, which
     * createTypedArrayList turns back into null.
     */
    @Expose
    @SerializedName("refund")
    private List<RefundDomesticFlightTwoWay> refund = null;
    @Expose
    @SerializedName("discountPrice")
    private String discountPrice;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("priceReal")
    private String priceReal;
    @Expose
    @SerializedName("flightType")
    private String flightType;
    @Expose
    @SerializedName("flightTypePersian")
    private String flightTypePersian;
    /**
     * The JSON key starts with an upper-case letter and the field does not; Gson matches on the
     * annotation, not the field name.
     */
    @Expose
    @SerializedName("International")
    private Integer international;
    @Expose
    @SerializedName("daytimetext")
    private String daytimetext;
    @Expose
    @SerializedName("carriageApiJson")
    private String carriageApiJson;
    @Expose
    @SerializedName("searchId")
    private Integer searchId;
    @Expose
    @SerializedName("flightName")
    private String flightName;
    @Expose
    @SerializedName("flightNumber")
    private String flightNumber;
    @Expose
    @SerializedName("stops")
    private String stops;
    /**
     * The JSON key is the lower-case shownum. The value is read raw through getShowNum or mapped
     * through getValidShowNumber.
     */
    @Expose
    @SerializedName("shownum")
    private String showNum;
    @Expose
    @SerializedName("cobin")
    private String cobin;
    @Expose
    @SerializedName("airlineCode")
    private String airlineCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel holds no field
     * names, only a stream of values, so each read takes the next slot.
     */
    protected DomesticFlightTwoWayModel(Parcel in) {
        cobin = in.readString();
        stops = in.readString();
        transferType = in.readString();
        type = in.readString();
        showNum = in.readString();
        fromFa = in.readString();
        toFa = in.readString();
        time = in.readString();
        flightNumber = in.readString();
        flightName = in.readString();
        company = in.readString();
        companyFa = in.readString();
        companyImg = in.readString();
        airlineCode = in.readString();
        number = in.readString();
        // A presence byte of 0 means the writer had null and no int follows; any other value means
        // an int follows. For example, with adlPrice null the writer emits one 0 byte, this branch
        // sets null, and the next read moves on to chdPrice's byte.
        if (in.readByte() == 0) {
            adlPrice = null;
        } else {
            adlPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            chdPrice = null;
        } else {
            chdPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            infPrice = null;
        } else {
            infPrice = in.readInt();
        }
        available = in.readString();
        noe = in.readString();
        date = in.readString();
        dateSollar = in.readString();
        clock = in.readString();
        arriveDate = in.readString();
        arriveDateSollar = in.readString();
        arriveClock = in.readString();
        // Builds a new ArrayList, using RefundDomesticFlightTwoWay.CREATOR for each element, or
        // returns null if the writer passed a null list.
        refund = in.createTypedArrayList(RefundDomesticFlightTwoWay.CREATOR);
        discountPrice = in.readString();
        price = in.readString();
        priceReal = in.readString();
        flightType = in.readString();
        flightTypePersian = in.readString();
        if (in.readByte() == 0) {
            international = null;
        } else {
            international = in.readInt();
        }
        daytimetext = in.readString();
        carriageApiJson = in.readString();
        if (in.readByte() == 0) {
            searchId = null;
        } else {
            searchId = in.readInt();
        }
        // daytime is last in both directions, so a new field appended here must also be appended
        // at the end of writeToParcel.
        daytime = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, for example from an
     * Intent extra, so it must stay public static final under this name.
     */
    public static final Creator<DomesticFlightTwoWayModel> CREATOR = new Creator<DomesticFlightTwoWayModel>() {
        @Override
        public DomesticFlightTwoWayModel createFromParcel(Parcel in) {
            return new DomesticFlightTwoWayModel(in);
        }

        @Override
        public DomesticFlightTwoWayModel[] newArray(int size) {
            return new DomesticFlightTwoWayModel[size];
        }
    };

    public String getTime() {
        return time;
    }

    public String getDaytime() {
        return daytime;
    }

    public void setDaytime(String std) {
        this.daytime = std;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFromFa() {
        return fromFa;
    }

    public void setFromFa(String fromFa) {
        this.fromFa = fromFa;
    }

    public String getToFa() {
        return toFa;
    }

    public void setToFa(String toFa) {
        this.toFa = toFa;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyFa() {
        return companyFa;
    }

    public void setCompanyFa(String companyFa) {
        this.companyFa = companyFa;
    }

    public String getCompanyImg() {
        return companyImg;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getAdlPrice() {
        return adlPrice;
    }

    public void setAdlPrice(Integer adlPrice) {
        this.adlPrice = adlPrice;
    }

    public Integer getChdPrice() {
        return chdPrice;
    }

    public void setChdPrice(Integer chdPrice) {
        this.chdPrice = chdPrice;
    }

    public String getNoe() {
        return noe;
    }

    public Integer getInfPrice() {
        return infPrice;
    }

    public void setInfPrice(Integer infPrice) {
        this.infPrice = infPrice;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateSollar() {
        return dateSollar;
    }

    public void setDateSollar(String dateSollar) {
        this.dateSollar = dateSollar;
    }

    public String getClock() {
        return clock;
    }

    public void setClock(String clock) {
        this.clock = clock;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getArriveDateSollar() {
        return arriveDateSollar;
    }

    public void setArriveDateSollar(String arriveDateSollar) {
        this.arriveDateSollar = arriveDateSollar;
    }

    public String getArriveClock() {
        return arriveClock;
    }

    public void setArriveClock(String arriveClock) {
        this.arriveClock = arriveClock;
    }

    public List<RefundDomesticFlightTwoWay> getRefund() {
        return refund;
    }

    public void setRefund(List<RefundDomesticFlightTwoWay> refund) {
        this.refund = refund;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceReal() {
        return priceReal;
    }

    public void setPriceReal(String priceReal) {
        this.priceReal = priceReal;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getFlightTypePersian() {
        return flightTypePersian;
    }

    public void setFlightTypePersian(String flightTypePersian) {
        this.flightTypePersian = flightTypePersian;
    }

    public Integer getInternational() {
        return international;
    }

    public void setInternational(Integer international) {
        this.international = international;
    }

    public String getDaytimetext() {
        return daytimetext;
    }

    public void setDaytimetext(String daytimetext) {
        this.daytimetext = daytimetext;
    }

    public String getCarriageApiJson() {
        return carriageApiJson;
    }

    public void setCarriageApiJson(String carriageApiJson) {
        this.carriageApiJson = carriageApiJson;
    }

    public Integer getSearchId() {
        return searchId;
    }

    public void setSearchId(Integer searchId) {
        this.searchId = searchId;
    }

    public String getFlightName() {
        return flightName;
    }

    public void setFlightName(String flightName) {
        this.flightName = flightName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getStops() {
        return stops;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    /**
     * Returns "9" when showNum equals the literal below exactly, and showNum itself otherwise.
     * contentEquals compares char by char, so extra spaces or different letters do not match; for
     * example, showNum "4" gives "4".
     */
    public String getValidShowNumber() {
        // This default is also the result when showNum is null. contentEquals on null throws
        // NullPointerException, the empty catch swallows it, and the method returns "9" instead of
        // failing.
        String numberShow = "9";
        try {
            if (showNum.contentEquals("موجود")) {
                numberShow = "9";
            } else {
                numberShow = showNum;
            }
        } catch (Exception e) {

        }
        return numberShow;
    }

    public String getCobin() {
        return cobin;
    }

    public void setCobin(String cobin) {
        this.cobin = cobin;
    }

    /**
     * Nothing here writes a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; this method does not use
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cobin);
        dest.writeString(stops);
        dest.writeString(transferType);
        dest.writeString(type);
        dest.writeString(showNum);
        dest.writeString(fromFa);
        dest.writeString(toFa);
        dest.writeString(time);
        dest.writeString(flightNumber);
        dest.writeString(flightName);
        dest.writeString(company);
        dest.writeString(companyFa);
        dest.writeString(companyImg);
        dest.writeString(airlineCode);
        dest.writeString(number);
        // Each nullable Integer gets a marker byte 1 and then its value, or just a 0 byte when
        // null. This lets the reader rebuild null without a sentinel int that could clash with a
        // real price.
        if (adlPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adlPrice);
        }
        if (chdPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(chdPrice);
        }
        if (infPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(infPrice);
        }
        dest.writeString(available);
        dest.writeString(noe);
        dest.writeString(date);
        dest.writeString(dateSollar);
        dest.writeString(clock);
        dest.writeString(arriveDate);
        dest.writeString(arriveDateSollar);
        dest.writeString(arriveClock);
        // Writes the list length and then each element through its own writeToParcel, or a -1
        // length when refund is null.
        dest.writeTypedList(refund);
        dest.writeString(discountPrice);
        dest.writeString(price);
        dest.writeString(priceReal);
        dest.writeString(flightType);
        dest.writeString(flightTypePersian);
        if (international == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(international);
        }
        dest.writeString(daytimetext);
        dest.writeString(carriageApiJson);
        if (searchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(searchId);
        }
        // Must stay the final write so it matches the constructor's final read.
        dest.writeString(daytime);
    }
}

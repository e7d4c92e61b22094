/*
 * Holds one booking payload from JSON. It carries trip and search identifiers, contact details,
 * several amount and payment strings, a nested Factor2, a list of Passengers2, a FlightsNew flight
 * and a payment link. Gson fills it from the keys in each @SerializedName, and the object stays
 * read-only afterwards because it has getters only. The Parcel constructor and writeToParcel pass
 * the twenty fields in one shared order, so the whole payload can move between Android components
 * as a Parcelable.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every scalar field here, including price, finalprice and discount, is a String, so any caller
 * that computes with these values must parse them itself and handle null or non-numeric text.
 */
public class NewFlightParams implements Parcelable {
    @SerializedName("tripType")
    private String tripType;
    @SerializedName("tripTypeValue")
    private String tripTypeValue;
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("searchId")
    private String searchId;
    @SerializedName("ticket_id")
    private String ticket_id;
    @SerializedName("email")
    private String email;
    @SerializedName("numberp")
    private String numberp;
    @SerializedName("price")
    private String price;
    @SerializedName("finalprice")
    private String finalprice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("bank")
    private String bank;
    @SerializedName("fbank")
    private String fbank;
    @SerializedName("etebar")
    private String etebar;
    @SerializedName("wallet")
    private String wallet;
    @SerializedName("discountCodeMessage")
    private String discountCodeMessage;
    @SerializedName("factor")
    private Factor2 factor;
    @SerializedName("passengers")
    private ArrayList<Passengers2> passengers;
    @SerializedName("flight")
    private FlightsNew flight;
    @SerializedName("paymentLink")
    private String paymentLink;
    @SerializedName("differentChangePrice")
    private String differentChangePrice;

    /**
     * Reads fifteen strings, then the Factor2 object, the Passengers2 list and the FlightsNew
     * object, and then two more strings. This sequence must mirror writeToParcel exactly, because
     * a Parcel stores no field names and one misplaced read shifts every value that follows.
     */
    protected NewFlightParams(Parcel in) {
        tripType = in.readString();
        tripTypeValue = in.readString();
        cellphone = in.readString();
        searchId = in.readString();
        ticket_id = in.readString();
        email = in.readString();
        numberp = in.readString();
        price = in.readString();
        finalprice = in.readString();
        discount = in.readString();
        bank = in.readString();
        fbank = in.readString();
        etebar = in.readString();
        wallet = in.readString();
        discountCodeMessage = in.readString();
        // The class loader lets the Parcel instantiate the class that writeParcelable recorded; a
        // factor written as null reads back as null.
        factor = in.readParcelable(Factor2.class.getClassLoader());
        // Passengers2.CREATOR builds each element; a list written as null comes back as null, and
        // an empty list comes back empty.
        passengers = in.createTypedArrayList(Passengers2.CREATOR);
        flight = in.readParcelable(FlightsNew.class.getClassLoader());
        paymentLink = in.readString();
        differentChangePrice = in.readString();
    }

    /**
     * flags is passed only to the two nested Parcelable writes; the typed list and the strings do
     * not use it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripType);
        dest.writeString(tripTypeValue);
        dest.writeString(cellphone);
        dest.writeString(searchId);
        dest.writeString(ticket_id);
        dest.writeString(email);
        dest.writeString(numberp);
        dest.writeString(price);
        dest.writeString(finalprice);
        dest.writeString(discount);
        dest.writeString(bank);
        dest.writeString(fbank);
        dest.writeString(etebar);
        dest.writeString(wallet);
        dest.writeString(discountCodeMessage);
        dest.writeParcelable(factor, flags);
        dest.writeTypedList(passengers);
        dest.writeParcelable(flight, flags);
        dest.writeString(paymentLink);
        dest.writeString(differentChangePrice);
    }


    public String getTripType() {
        return tripType;
    }

    public String getTripTypeValue() {
        return tripTypeValue;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getEmail() {
        return email;
    }

    public String getNumberp() {
        return numberp;
    }

    public String getPrice() {
        return price;
    }

    public String getFinalprice() {
        return finalprice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getBank() {
        return bank;
    }

    public String getFbank() {
        return fbank;
    }

    public String getEtebar() {
        return etebar;
    }

    public String getWallet() {
        return wallet;
    }

    public String getDiscountCodeMessage() {
        return discountCodeMessage;
    }

    public Factor2 getFactor() {
        return factor;
    }

    public ArrayList<Passengers2> getPassengers() {
        return passengers;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public FlightsNew getFlight() {
        return flight;
    }

    public String getDifferentChangePrice() {
        return differentChangePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild NewFlightParams from a Parcel; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<NewFlightParams> CREATOR = new Creator<NewFlightParams>() {
        @Override
        public NewFlightParams createFromParcel(Parcel in) {
            return new NewFlightParams(in);
        }

        @Override
        public NewFlightParams[] newArray(int size) {
            return new NewFlightParams[size];
        }
    };
}

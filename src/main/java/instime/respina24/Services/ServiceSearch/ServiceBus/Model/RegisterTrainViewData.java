/*
 * Holds a reservation's payment details as Gson reads them: ten string fields and a list of
 * RegisterBusPassengers. It can be passed between Android components as a Parcelable. Only a read
 * side is exposed, with getters for id, bank, discount, price, fprice and passengers and no
 * setters. wallet, etebar, code, msg and fbank are filled by Gson and carried through the parcel,
 * but have no getter here.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pre-invoice of a bus reservation (RegisterBusResponse.data): the ticket id, the bank to pay at,
 * prices in rial and the registered passengers.
 */
public class RegisterTrainViewData implements Parcelable {

    public static final Creator<RegisterTrainViewData> CREATOR = new Creator<RegisterTrainViewData>() {
        @Override
        public RegisterTrainViewData createFromParcel(Parcel in) {
            return new RegisterTrainViewData(in);
        }

        @Override
        public RegisterTrainViewData[] newArray(int size) {
            return new RegisterTrainViewData[size];
        }
    };

    @SerializedName("id")
    private String id;

    @SerializedName("bank")
    private String bank;

    @SerializedName("wallet")
    private String wallet;

    @SerializedName("etebar")
    private String etebar;

    @SerializedName("discount")
    private String discount;

    @SerializedName("price")
    private String price;

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("fbank")
    private String fbank;

    @SerializedName("fprice")
    private String fprice;

    @SerializedName("passengers")
    private List<RegisterBusPassengers> passengers;

    /**
     * Reads the ten strings in the same order writeToParcel writes them, then the passenger list
     * through RegisterBusPassengers.CREATOR. A list written as null comes back as null, so callers
     * of getPassengers must allow for that.
     */
    protected RegisterTrainViewData(Parcel in) {
        id = in.readString();
        bank = in.readString();
        wallet = in.readString();
        etebar = in.readString();
        discount = in.readString();
        price = in.readString();
        code = in.readString();
        msg = in.readString();
        fbank = in.readString();
        fprice = in.readString();
        passengers = in.createTypedArrayList(RegisterBusPassengers.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bank);
        dest.writeString(wallet);
        dest.writeString(etebar);
        dest.writeString(discount);
        dest.writeString(price);
        dest.writeString(code);
        dest.writeString(msg);
        dest.writeString(fbank);
        dest.writeString(fprice);
        dest.writeTypedList(passengers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getFprice() {
        return fprice;
    }

    public List<RegisterBusPassengers> getPassengers() {
        return passengers;
    }
}

/*
 * Stores sumprice, price and Quantity exactly as the JSON gives them, as strings with no parsing
 * or arithmetic. The object can be carried as a Parcelable or through Java serialization. Setters
 * let each value be replaced after Gson builds the object.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewApiPrice implements Parcelable, Serializable {
    @SerializedName("sumprice")
    private String sumprice;
    @SerializedName("price")
    private String price;
    @SerializedName("Quantity")
    private String Quantity;

    /**
     * Reads the three strings in the order sumprice, price, Quantity, matching writeToParcel; a
     * null written on the other side reads back as null.
     */
    protected NewApiPrice(Parcel in) {
        sumprice = in.readString();
        price = in.readString();
        Quantity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sumprice);
        dest.writeString(price);
        dest.writeString(Quantity);
    }


    public String getSumprice() {
        return sumprice;
    }

    public void setSumprice(String sumprice) {
        this.sumprice = sumprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return Quantity;
    }

    /**
     * The parameter is named quantity in lower case and the field is Quantity, so the plain
     * assignment needs no this prefix.
     */
    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public static Creator<NewApiPrice> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewApiPrice> CREATOR = new Creator<NewApiPrice>() {
        @Override
        public NewApiPrice createFromParcel(Parcel in) {
            return new NewApiPrice(in);
        }

        @Override
        public NewApiPrice[] newArray(int size) {
            return new NewApiPrice[size];
        }
    };
}

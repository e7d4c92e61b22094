/*
 * Carries one passenger's price breakdown and ticket identifiers as strings. Gson fills it from
 * JSON, and Android passes it between components as a Parcelable. A Parcel stores values by
 * position, not by name, so writeToParcel and the Parcel constructor must handle the same seven
 * fields in the same order.
 */
package instime.respina24.Services.PastPurchases.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassengerPriceJarime implements Parcelable {
    @SerializedName("cost")
    private String cost;
    @SerializedName("fare")
    private String fare;
    @SerializedName("tax")
    private String tax;
    @SerializedName("refund")
    private String refund;
    @SerializedName("ticketrefund")
    private String ticketrefund;
    /**
     * This JSON key starts with a capital letter unlike the others, so the annotation, not the
     * field name, decides the match.
     */
    @SerializedName("TicketNumber")
    private String ticketNumber;
    @SerializedName("ticket_id")
    private String ticket_id;

    public String getCost() {
        return cost;
    }

    public String getFare() {
        return fare;
    }

    public String getTax() {
        return tax;
    }

    public String getRefund() {
        return refund;
    }

    public String getTicketrefund() {
        return ticketrefund;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one method must be added
     * at the same position in the other, or every later field shifts.
     */
    protected PassengerPriceJarime(Parcel in) {
        cost = in.readString();
        fare = in.readString();
        tax = in.readString();
        refund = in.readString();
        ticketrefund = in.readString();
        ticketNumber = in.readString();
        ticket_id = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array whose slots are null.
     */
    public static final Creator<PassengerPriceJarime> CREATOR = new Creator<PassengerPriceJarime>() {
        @Override
        public PassengerPriceJarime createFromParcel(Parcel in) {
            return new PassengerPriceJarime(in);
        }

        @Override
        public PassengerPriceJarime[] newArray(int size) {
            return new PassengerPriceJarime[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cost);
        dest.writeString(fare);
        dest.writeString(tax);
        dest.writeString(refund);
        dest.writeString(ticketrefund);
        dest.writeString(ticketNumber);
        dest.writeString(ticket_id);
    }
}

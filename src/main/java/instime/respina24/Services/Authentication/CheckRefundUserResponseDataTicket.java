/*
 * Holds the ticket part of a reply as seven strings: id, ticketid, refund, numberp, api, paytype
 * and airline. Gson fills it from JSON through the no-argument constructor and the @SerializedName
 * keys, and every field also has a setter. Parcelable support writes and reads the seven strings
 * in declaration order, so the object can be nested in CheckRefundUserResponseData's parcel.
 * toString gives a reflective field dump.
 */
package instime.respina24.Services.Authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

public class CheckRefundUserResponseDataTicket implements Parcelable {

    /**
     * All fields are Strings, so a number in the JSON is stored as its text form by Gson's default
     * String handling.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("ticketid")
    private String ticketid;

    @SerializedName("refund")
    private String refund;

    @SerializedName("numberp")
    private String numberp;

    @SerializedName("api")
    private String api;

    @SerializedName("paytype")
    private String paytype;

    @SerializedName("airline")
    private String airline;

    /**
     * Prints a class-name header, one "name: value" line per declared field including the static
     * CREATOR, then a closing brace. Null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        result.append(this.getClass().getName());
        result.append(" Object {");
        result.append(newLine);
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            result.append("  ");

            try {
                result.append(field.getName());
                result.append(": ");
                //requires access to private field:
                result.append(field.get(this));
            } catch (IllegalAccessException ex) {
                System.out.println(ex);
            }
            result.append(newLine);
        }
        result.append("}");
        return result.toString();
    }

    /**
     * Gson uses this constructor, so any key missing from the JSON leaves its field null.
     */
    public CheckRefundUserResponseDataTicket() {

    }

    /**
     * Reads the seven strings in the order writeToParcel writes them, which is also declaration
     * order. A new field has to be inserted at the same position in both methods.
     */
    protected CheckRefundUserResponseDataTicket(Parcel in) {
        id = in.readString();
        ticketid = in.readString();
        refund = in.readString();
        numberp = in.readString();
        api = in.readString();
        paytype = in.readString();
        airline = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTicketid() {
        return ticketid;
    }

    public String getRefund() {
        return refund;
    }

    public String getNumberp() {
        return numberp;
    }

    public String getApi() {
        return api;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getAirline() {
        return airline;
    }

    /**
     * readString returns null for a string written as null, so unset fields come back null after a
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(ticketid);
        parcel.writeString(refund);
        parcel.writeString(numberp);
        parcel.writeString(api);
        parcel.writeString(paytype);
        parcel.writeString(airline);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTicketid(String ticketid) {
        this.ticketid = ticketid;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setNumberp(String numberp) {
        this.numberp = numberp;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    /**
     * createFromParcel is reached from CheckRefundUserResponseData's readParcelable through the
     * class loader that call passes.
     */
    public static final Creator<CheckRefundUserResponseDataTicket> CREATOR = new Creator<CheckRefundUserResponseDataTicket>() {
        @Override
        public CheckRefundUserResponseDataTicket createFromParcel(Parcel in) {
            return new CheckRefundUserResponseDataTicket(in);
        }

        @Override
        public CheckRefundUserResponseDataTicket[] newArray(int size) {
            return new CheckRefundUserResponseDataTicket[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}

/*
 * Holds one passenger entry of a reply. It has ids, a name and efamily, several refund-related
 * strings, cost, a type code, nid, a passport number and a nested PassengerPriceJarime. Gson fills
 * it from JSON. Some fields, such as name, type, nid, passportNumber and pricejarime, have getters
 * but no setters, so only Gson or the Parcel constructor sets them. getTypeString turns the type
 * code into a string resource id. Parcelable support lets lists of these travel inside
 * CheckRefundUserResponseData.
 */
package instime.respina24.Services.Authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import instime.respina24.R;
import instime.respina24.Services.PastPurchases.Model.PassengerPriceJarime;

import java.lang.reflect.Field;

public class CheckRefundUserResponseDataPassengers implements Parcelable {

    /**
     * Every field except pricejarime is a String. Gson's default String handling also accepts a
     * JSON number here and keeps its text form.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("ticket_id")
    private String ticket_id;

    @SerializedName("name")
    private String name;

    @SerializedName("efamily")
    private String efamily;

    @SerializedName("refund")
    private String refund;

    @SerializedName("ticketrefund")
    private String ticketrefund;

    @SerializedName("ticketnumber")
    private String ticketnumber;

    @SerializedName("jarimerefund")
    private String jarimerefund;

    @SerializedName("cost")
    private String cost;

    @SerializedName("type")
    private String type;

    @SerializedName("nid")
    private String nid;

    /**
     * The JSON key "passport" is read into a field named passportNumber. Changing the annotation,
     * not the field name, changes which key is read.
     */
    @SerializedName("passport")
    private String passportNumber;
    /**
     * Gson builds this from the JSON object under "pricejarime". The parcel code moves it with
     * readParcelable and writeParcelable, so its type must stay Parcelable.
     */
    @SerializedName("pricejarime")
    private PassengerPriceJarime pricejarime;

    /**
     * Reflective dump of every declared field, CREATOR included. pricejarime prints through its
     * own toString, and null fields print as "null".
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

    public CheckRefundUserResponseDataPassengers() {

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public void setEfamily(String efamily) {
        this.efamily = efamily;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setTicketrefund(String ticketrefund) {
        this.ticketrefund = ticketrefund;
    }

    public void setTicketnumber(String ticketnumber) {
        this.ticketnumber = ticketnumber;
    }

    public void setJarimerefund(String jarimerefund) {
        this.jarimerefund = jarimerefund;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Reads twelve strings, then pricejarime, in exactly the order writeToParcel writes them, and
     * any mismatch shifts later values into the wrong fields. PassengerPriceJarime's class loader
     * is passed so its CREATOR can be found.
     */
    protected CheckRefundUserResponseDataPassengers(Parcel in) {
        id = in.readString();
        ticket_id = in.readString();
        name = in.readString();
        efamily = in.readString();
        refund = in.readString();
        ticketrefund = in.readString();
        ticketnumber = in.readString();
        jarimerefund = in.readString();
        cost = in.readString();
        type = in.readString();
        nid = in.readString();
        passportNumber = in.readString();
        pricejarime = in.readParcelable(PassengerPriceJarime.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getName() {
        return name;
    }

    public String getEfamily() {
        return efamily;
    }

    public String getRefund() {
        return refund;
    }

    public String getTicketrefund() {
        return ticketrefund;
    }

    public String getTicketnumber() {
        return ticketnumber;
    }

    public String getJarimerefund() {
        return jarimerefund;
    }

    public String getCost() {
        return cost;
    }

    public String getType() {
        return type;
    }

    public String getNid() {
        return nid;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public PassengerPriceJarime getPricejarime() {
        return pricejarime;
    }

    /**
     * Writes in the constructor's order. The flags value i is passed on to pricejarime's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(ticket_id);
        parcel.writeString(name);
        parcel.writeString(efamily);
        parcel.writeString(refund);
        parcel.writeString(ticketrefund);
        parcel.writeString(ticketnumber);
        parcel.writeString(jarimerefund);
        parcel.writeString(cost);
        parcel.writeString(type);
        parcel.writeString(nid);
        parcel.writeString(passportNumber);
        parcel.writeParcelable(pricejarime, i);

    }

    // Maps the passenger type code to its label resource, or -1 if unknown
    public int getTypeString(int year) {
        // -1 is not a valid resource id, so a caller must test for it before looking up the
        // string.
        int result = -1;
        // type must hold a decimal integer. If it is null or any other text, the method
        // returns -1.
        int yearr;
        try {
            // Integer.valueOf accepts an optional sign but no spaces or decimals. Inputs such as "
            // 2" or "2.0" therefore reach the catch and give -1.
            yearr = Integer.valueOf(type);
        } catch (NumberFormatException e) {
            return result;
        }


        // Codes 1 and 4 both give R.string.adults, 2 gives R.string.children and 3 gives
        // R.string.infant. For example, type "3" parses to 3 and returns R.string.infant. Type "5"
        // parses but matches no branch and falls through to -1.
        if (yearr == 1) {
            return R.string.adults;

        } else if (yearr == 2) {
            return R.string.children;
        } else if (yearr == 3) {
            return R.string.infant;

        }
        else if (yearr == 4) {
            return R.string.adults;

        }
        return result;
    }

    /**
     * CheckRefundUserResponseData's createTypedArrayList uses this to rebuild each list element
     * from the parcel.
     */
    public static final Creator<CheckRefundUserResponseDataPassengers> CREATOR = new Creator<CheckRefundUserResponseDataPassengers>() {
        @Override
        public CheckRefundUserResponseDataPassengers createFromParcel(Parcel in) {
            return new CheckRefundUserResponseDataPassengers(in);
        }

        @Override
        public CheckRefundUserResponseDataPassengers[] newArray(int size) {
            return new CheckRefundUserResponseDataPassengers[size];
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

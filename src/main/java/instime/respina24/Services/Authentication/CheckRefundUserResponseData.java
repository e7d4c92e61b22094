/*
 * Holds the data part of a reply: a code and message, two integer accounting values, a ticket
 * object, a list of passenger objects and a percent string. Gson fills it from JSON through the
 * no-argument constructor and the @SerializedName keys, nested ticket and passenger list included.
 * For Parcelable, the ticket goes through readParcelable and writeParcelable. The passengers go
 * through typed-list calls backed by CheckRefundUserResponseDataPassengers.CREATOR. toString gives
 * a reflective field dump.
 */
package instime.respina24.Services.Authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.List;

public class CheckRefundUserResponseData implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("ticket")
    private CheckRefundUserResponseDataTicket ticket;

    /**
     * The capitalised field names match their JSON keys exactly. Because these fields are int,
     * they read as 0 when the key is absent from the JSON.
     */
    @SerializedName("StepAccounting")
    private int StepAccounting;

    @SerializedName("AccountingType")
    private int AccountingType;

    /**
     * After a parcel round trip this is an ArrayList built by createTypedArrayList, whatever List
     * type Gson or setPassengers supplied.
     */
    @SerializedName("passengers")
    private List<CheckRefundUserResponseDataPassengers> passengers;

    @SerializedName("percent")
    private String percent;

    /**
     * The ticket prints through its own toString. The passenger list prints each element through
     * that element's toString, so nested dumps appear inline.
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

    public CheckRefundUserResponseData() {

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CheckRefundUserResponseDataTicket getTicket() {
        return ticket;
    }

    public void setTicket(CheckRefundUserResponseDataTicket ticket) {
        this.ticket = ticket;
    }

    public void setStepAccounting(int stepAccounting) {
        StepAccounting = stepAccounting;
    }

    public void setAccountingType(int accountingType) {
        AccountingType = accountingType;
    }

    /**
     * The parcel order differs from declaration order: code, msg, StepAccounting, AccountingType,
     * ticket, passengers, then percent. writeToParcel uses the same sequence, and the two must
     * change together. A null passengers list is written by writeTypedList as a null marker and
     * read back as null.
     */
    protected CheckRefundUserResponseData(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        StepAccounting = in.readInt();
        AccountingType = in.readInt();
        ticket = in.readParcelable(CheckRefundUserResponseDataTicket.class.getClassLoader());
        passengers = in.createTypedArrayList(CheckRefundUserResponseDataPassengers.CREATOR);
        this.percent = in.readString();
    }

    public List<CheckRefundUserResponseDataPassengers> getPassengers() {
        return passengers;
    }

    public String getPercent() {
        return this.percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPassengers(List<CheckRefundUserResponseDataPassengers> passengers) {
        this.passengers = passengers;
    }

    public int getStepAccounting() {
        return StepAccounting;
    }

    public int getAccountingType() {
        return AccountingType;
    }

    /**
     * writeTypedList writes each passenger through its own writeToParcel without a class name.
     * That is why the reader must supply the element CREATOR.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(msg);
        parcel.writeInt(StepAccounting);
        parcel.writeInt(AccountingType);
        parcel.writeParcelable(ticket, i);
        parcel.writeTypedList(passengers);
        parcel.writeString(percent);
    }

    public static final Creator<CheckRefundUserResponseData> CREATOR = new Creator<CheckRefundUserResponseData>() {
        @Override
        public CheckRefundUserResponseData createFromParcel(Parcel in) {
            return new CheckRefundUserResponseData(in);
        }

        @Override
        public CheckRefundUserResponseData[] newArray(int size) {
            return new CheckRefundUserResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}

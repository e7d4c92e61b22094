/*
 * Holds a reply made of a status code, a message, a refund URL, a split number and a nested
 * CheckRefundUserResponseData. The @SerializedName keys and the no-argument constructor let Gson
 * fill it from JSON. Parcelable support passes the nested part to that class's own CREATOR through
 * readParcelable. toString walks the declared fields by reflection to give a readable dump.
 */
package instime.respina24.Services.Authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

public class CheckRefundUserResponse implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("refundUrl")
    private String refundUrl;

    @SerializedName("split")
    private int split;

    @SerializedName("data")
    private CheckRefundUserResponseData data;

    /**
     * Reads in the order writeToParcel writes: code, msg, refundUrl, split, then data.
     * readParcelable is given the data class's loader so that class's CREATOR can be found. A null
     * data is read back as null.
     */
    protected CheckRefundUserResponse(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        refundUrl = in.readString();
        split = in.readInt();
        data = in.readParcelable(CheckRefundUserResponseData.class.getClassLoader());
    }

    /**
     * Lists every declared field, the static CREATOR included, as "name: value" lines between a
     * class-name header and a closing brace. Private fields can be read because the reflective
     * call comes from the declaring class. data prints through its own toString, and null values
     * print as "null". An IllegalAccessException is printed and that line keeps only the field
     * name.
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
     * Gson uses this no-argument constructor, so keys missing from the JSON leave Java defaults: 0
     * for code and split, and null for the rest.
     */
    public CheckRefundUserResponse() {

    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getSplit() {
        return this.split;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSplit(int split) {
        this.split = split;
    }

    public void setData(CheckRefundUserResponseData data) {
        this.data = data;
    }

    public CheckRefundUserResponseData getData() {
        return data;
    }

    public String getRefundUrl() {
        return refundUrl;
    }

    public void setRefundUrl(String refundUrl) {
        this.refundUrl = refundUrl;
    }

    /**
     * Must mirror the Parcel constructor's order. The flags value i is passed on to data's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(msg);
        parcel.writeString(refundUrl);
        parcel.writeInt(split);
        parcel.writeParcelable(data, i);
    }

    public static final Creator<CheckRefundUserResponse> CREATOR = new Creator<CheckRefundUserResponse>() {
        @Override
        public CheckRefundUserResponse createFromParcel(Parcel source) {
            return new CheckRefundUserResponse(source);
        }

        @Override
        public CheckRefundUserResponse[] newArray(int size) {
            return new CheckRefundUserResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries one outbound train choice: seven strings that Gson fills from JSON and that Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor move the
 * fields in the same fixed order, and CREATOR is what the platform calls to rebuild an instance
 * from a Parcel. toString renders the object as JSON, using only fields marked with SerializedName
 * and writing them under their JSON key names.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class Outbound implements Parcelable {

    @SerializedName("class")
    private String mClass;
    @SerializedName("code")
    private String mCode;
    @SerializedName("date")
    private String mDate;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("operator")
    private String mOperator;
    @SerializedName("tdate")
    private String mTdate;
    @SerializedName("to")
    private String mTo;

    /**
     * Must read in exactly the order writeToParcel writes; a Parcel carries no field names, so
     * reordering either side would hand each value to the wrong field.
     */
    protected Outbound(Parcel in) {
        mClass = in.readString();
        mCode = in.readString();
        mDate = in.readString();
        mFrom = in.readString();
        mOperator = in.readString();
        mTdate = in.readString();
        mTo = in.readString();
    }

    public static final Creator<Outbound> CREATOR = new Creator<Outbound>() {
        @Override
        public Outbound createFromParcel(Parcel in) {
            return new Outbound(in);
        }

        @Override
        public Outbound[] newArray(int size) {
            return new Outbound[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClass);
        dest.writeString(mCode);
        dest.writeString(mDate);
        dest.writeString(mFrom);
        dest.writeString(mOperator);
        dest.writeString(mTdate);
        dest.writeString(mTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Named getmClass because a getClass method returning String would clash with the final
     * Object.getClass and not compile.
     */
    public String getmClass() {
        return mClass;
    }

    public void setClass(String _class) {
        mClass = _class;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    public String getTdate() {
        return mTdate;
    }

    public void setTdate(String tdate) {
        mTdate = tdate;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    @Override
    public String toString() {
        // Any exception makes the method return the empty string instead of JSON; Gson also omits
        // null fields by default, so a null mTo produces no to key.
        try {
            Exclude exclude = new Exclude();
            return new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude)
                    .create().toJson(this);
        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Fields lacking SerializedName are skipped; for example mCode, annotated with code,
            // is kept and written under the key code.
            SerializedName annotation = f.getAnnotation(SerializedName.class);
            return annotation == null;
        }

    }

}

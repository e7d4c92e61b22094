/*
 * Wraps the price under the JSON key ADT as a NewApiPrice. The object can be both Java-serialized
 * and parceled.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Factor2 implements Serializable,Parcelable {

    @SerializedName("ADT")
    private NewApiPrice adt;

    public NewApiPrice getAdt() {
        return adt;
    }

    public void setAdt(NewApiPrice adt) {
        this.adt = adt;
    }

    /**
     * This is the only constructor, so instances come from Gson parsing or from CREATOR.
     */
    protected Factor2(Parcel in) {
        // readParcelable with the NewApiPrice class loader rebuilds what writeParcelable wrote. A
        // null adt is written and read back as null.
        adt = in.readParcelable(NewApiPrice.class.getClassLoader());
    }

    public static final Creator<Factor2> CREATOR = new Creator<Factor2>() {
        @Override
        public Factor2 createFromParcel(Parcel in) {
            return new Factor2(in);
        }

        @Override
        public Factor2[] newArray(int size) {
            return new Factor2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(adt, flags);
    }

    public static Creator<Factor2> getCREATOR() {
        return CREATOR;
    }
}

/*
 * Describes one choice of traveller counts: an id, a selected flag and adult, child and infant
 * counts kept as strings. Gson fills it by the annotated keys. For parcels, each field goes
 * through writeValue, which tags the value with its type so readValue can rebuild it as an Object
 * that the constructor then casts back to the field type.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionalTravelsCount implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("selected")
    private boolean selected;
    /**
     * The counts are String values exactly as given in JSON, so any arithmetic on them needs
     * parsing first.
     */
    @Expose
    @SerializedName("adl")
    private String adl;
    @Expose
    @SerializedName("chd")
    private String chd;
    @Expose
    @SerializedName("inf")
    private String inf;

    /**
     * Reads the five values in the order writeToParcel writes them; each readValue result is cast,
     * so a value of another type at that position throws ClassCastException.
     */
    protected OptionalTravelsCount(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        // writeValue stored selected as a boxed Boolean, and the cast then unboxes it into the
        // primitive field.
        selected = (Boolean) in.readValue(boolean.class.getClassLoader());
        adl = (String) in.readValue(String.class.getClassLoader());
        chd = (String) in.readValue(String.class.getClassLoader());
        inf = (String) in.readValue(String.class.getClassLoader());
    }

    public OptionalTravelsCount() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAdl() {
        return adl;
    }

    public void setAdl(String adl) {
        this.adl = adl;
    }

    public String getChd() {
        return chd;
    }

    public void setChd(String chd) {
        this.chd = chd;
    }

    public String getInf() {
        return inf;
    }

    public void setInf(String inf) {
        this.inf = inf;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(selected);
        dest.writeValue(adl);
        dest.writeValue(chd);
        dest.writeValue(inf);
    }

    /**
     * The annotation only silences the unused warning; Android still looks this field up by the
     * name CREATOR when unparceling.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<OptionalTravelsCount> CREATOR = new Parcelable.Creator<OptionalTravelsCount>() {
        @Override
        public OptionalTravelsCount createFromParcel(Parcel in) {
            return new OptionalTravelsCount(in);
        }

        @Override
        public OptionalTravelsCount[] newArray(int size) {
            return new OptionalTravelsCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}

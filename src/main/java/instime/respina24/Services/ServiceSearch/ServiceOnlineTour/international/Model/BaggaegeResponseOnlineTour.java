/*
 * Models a rules-and-baggage response for an international tour: a code, a message, a flag and two
 * lists, moved between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same five fields in the same order. toString renders the object as JSON
 * through Gson, limited to fields annotated with @SerializedName.
 */
package instime.respina24.Services.ServiceSearch.ServiceOnlineTour.international.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaggaegeResponseOnlineTour implements Parcelable{
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String massage;
    @SerializedName("flag")
    private int flag;
    @SerializedName("rules")
    private ArrayList<InternationalTourRules> rules;
    @SerializedName("baggage")
    private ArrayList<InternationalTourBaggage> baggage;

    /**
     * Lets callers build an empty instance and fill it through the setters; Gson also uses a
     * no-arg constructor when one exists.
     */
    public BaggaegeResponseOnlineTour() {

    }

    /**
     * Reads in the order writeToParcel writes: code, massage, flag, rules, baggage; changing one
     * side alone misaligns every later field.
     */
    protected BaggaegeResponseOnlineTour(Parcel in) {
        code = in.readInt();
        massage = in.readString();
        flag = in.readInt();
        rules = in.createTypedArrayList(InternationalTourRules.CREATOR);
        baggage = in.createTypedArrayList(InternationalTourBaggage.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(massage);
        dest.writeInt(flag);
        dest.writeTypedList(rules);
        dest.writeTypedList(baggage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaggaegeResponseOnlineTour> CREATOR = new Creator<BaggaegeResponseOnlineTour>() {
        @Override
        public BaggaegeResponseOnlineTour createFromParcel(Parcel in) {
            return new BaggaegeResponseOnlineTour(in);
        }

        @Override
        public BaggaegeResponseOnlineTour[] newArray(int size) {
            return new BaggaegeResponseOnlineTour[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public ArrayList<InternationalTourRules> getRules() {
        return rules;
    }

    public void setRules(ArrayList<InternationalTourRules> rules) {
        this.rules = rules;
    }

    public ArrayList<InternationalTourBaggage> getBaggage() {
        return baggage;
    }

    public void setBaggage(ArrayList<InternationalTourBaggage> baggage) {
        this.baggage = baggage;
    }
    @Override
    public String toString() {
        try {
            Gson mGson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(new Exclude())
                    .addSerializationExclusionStrategy(new Exclude())
                    .create();
            return mGson.toJson(this);
        } catch (Exception ex) {
            ex.getMessage();
            return "";
        }
    }
    class Exclude implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

}

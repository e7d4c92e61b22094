/*
 * Models a domestic train search: outbound and return stations, city codes and labels, dates,
 * passenger count, ticket type and app credentials. toString turns it into JSON through Gson with
 * the inner Exclude strategy, keeping only fields annotated with @SerializedName, so count never
 * reaches the JSON. The object also travels between Android screens as a Parcelable, and the
 * Parcel constructor reads the values in exactly the order writeToParcel writes them. The no-arg
 * constructor seeds defaults for coupe, ticket type, passenger count and isNewApi; getType and
 * Iscoupe restore the first two lazily when they are empty. movementSourceWithDest swaps the
 * origin and destination in place.
 */
package instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TrainRequest implements Parcelable {
    @SerializedName("DepartureGotrain")
    private String DepartureGotrain;
    @SerializedName("date")
    private String date;
    @SerializedName("dateFa")
    private String dateFa;
    /**
     * The JSON key contains a hyphen, so it can only be bound to this field through the
     * annotation; the Java name differs.
     */
    @SerializedName("count-passengertrain")
    private String countPassengertrain;
    @SerializedName("destinationtrain")
    private String destinationtrain;
    @SerializedName("sourcetrain")
    private String sourcetrain;
    @SerializedName("iscoupe")
    private String iscoupe;
    /**
     * The field is called type but is sent under "type-tickettrain"; the constructor sets it to
     * "3", and getType restores "3" when it is empty.
     */
    @SerializedName("type-tickettrain")
    private String type;
    @SerializedName("fromCity")
    private String fromCity;
    @SerializedName("toCity")
    private String toCity;
    @SerializedName("sourcetrainLb")
    private String sourcetrainLb;
    @SerializedName("fromCityLb")
    private String fromCityLb;
    @SerializedName("destinationtrainLb")
    private String destinationtrainLb;
    @SerializedName("toCityLb")
    private String toCityLb;

    /**
     * Reads 27 values, 26 strings with one long (count) in 25th place, in the same order
     * writeToParcel writes them. Adding, removing or reordering a field on one side without the
     * other shifts every later value into the wrong field. The constructor defaults are not
     * applied here; every value comes from the parcel.
     */
    protected TrainRequest(Parcel in) {
        DepartureGotrain = in.readString();
        date = in.readString();
        dateFa = in.readString();
        countPassengertrain = in.readString();
        destinationtrain = in.readString();
        sourcetrain = in.readString();
        iscoupe = in.readString();
        type = in.readString();
        fromCity = in.readString();
        toCity = in.readString();
        sourcetrainLb = in.readString();
        fromCityLb = in.readString();
        destinationtrainLb = in.readString();
        toCityLb = in.readString();
        os = in.readString();
        version = in.readString();
        appKey = in.readString();
        appSecret = in.readString();
        isNewApi = in.readString();
        isreturn = in.readString();
        iscar = in.readString();
        DepartureReturntrain = in.readString();
        returndate = in.readString();
        returndateFa = in.readString();
        // count is read with readLong between returndateFa and dateWentToolbar, matching the
        // writeLong position in writeToParcel.
        count = in.readLong();
        dateWentToolbar = in.readString();
        dateReturnToolbar = in.readString();
    }


    @SerializedName("os")
    private String os;
    @SerializedName("version")
    private String version;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appSecret")
    private String appSecret;
    @SerializedName("isNewApi")
    private String isNewApi;

    @SerializedName("isreturn")
    private String isreturn;
    @SerializedName("iscar")
    private String iscar;
    @SerializedName("DepartureReturntrain")
    private String DepartureReturntrain;
    @SerializedName("returndate")
    private String returndate;
    @SerializedName("returndateFa")
    private String returndateFa;
    private long count;
    @SerializedName("dateWentToolbar")
    private String dateWentToolbar;
    @SerializedName("dateReturnToolbar")
    private String dateReturnToolbar;



    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public static final Creator<TrainRequest> CREATOR = new Creator<TrainRequest>() {
        @Override
        public TrainRequest createFromParcel(Parcel in) {
            return new TrainRequest(in);
        }

        @Override
        public TrainRequest[] newArray(int size) {
            return new TrainRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the layout that the Parcel constructor depends on.
        dest.writeString(DepartureGotrain);
        dest.writeString(date);
        dest.writeString(dateFa);
        dest.writeString(countPassengertrain);
        dest.writeString(destinationtrain);
        dest.writeString(sourcetrain);
        dest.writeString(iscoupe);
        dest.writeString(type);
        dest.writeString(fromCity);
        dest.writeString(toCity);
        dest.writeString(sourcetrainLb);
        dest.writeString(fromCityLb);
        dest.writeString(destinationtrainLb);
        dest.writeString(toCityLb);
        dest.writeString(os);
        dest.writeString(version);
        dest.writeString(appKey);
        dest.writeString(appSecret);
        dest.writeString(isNewApi);
        dest.writeString(isreturn);
        dest.writeString(iscar);
        dest.writeString(DepartureReturntrain);
        dest.writeString(returndate);
        dest.writeString(returndateFa);
        // The single non-string value; it must stay a long on both sides, or the bytes that follow
        // are misread.
        dest.writeLong(count);
        dest.writeString(dateWentToolbar);
        dest.writeString(dateReturnToolbar);
    }

    /**
     * Swaps three pairs: sourcetrain with destinationtrain, fromCity with toCity, and fromCityLb
     * with toCityLb. sourcetrainLb, destinationtrainLb, dates and all other fields stay as they
     * are. Example: source A, fromCity X going to destination B, toCity Y becomes source B,
     * fromCity Y going to A, X; a second call restores the original.
     */
    public void movementSourceWithDest() {

        // The three origin values are saved before they are overwritten; despite its name, the
        // local sourcetrainLb holds fromCity.
        String sourceTemp = getSourcetrain();
        String sourcetrainLb = getFromCity();
        String fromCityLb = getFromCityLb();

        setSourcetrain(getDestinationtrain());
        setFromCity(getToCity());
        setFromCityLb(getToCityLb());

        setDestinationtrain(sourceTemp);
        setToCity(sourcetrainLb);
        setToCityLb(fromCityLb);
    }

    /**
     * Defaults for a fresh search: iscoupe "0", ticket type "3", one passenger and isNewApi "1".
     * Instances rebuilt from a Parcel skip this constructor.
     */
    public TrainRequest() {
        this.iscoupe = String.valueOf("0");
        setType(String.valueOf(3));
        this.countPassengertrain = String.valueOf(1);
        this.isNewApi = String.valueOf(1);
    }

    public void setDepartureGotrain(String departureGotrain) {
        DepartureGotrain = departureGotrain;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateFa(String dateFa) {
        this.dateFa = dateFa;
    }

    public void setCountPassengertrain(String countPassengertrain) {
        this.countPassengertrain = countPassengertrain;
    }

    public String getDateWentToolbar() {
        return dateWentToolbar;
    }

    public void setDateWentToolbar(String dateWentToolbar) {
        this.dateWentToolbar = dateWentToolbar;
    }

    public String getDateReturnToolbar() {
        return dateReturnToolbar;
    }

    public void setDateReturnToolbar(String dateReturnToolbar) {
        this.dateReturnToolbar = dateReturnToolbar;
    }

    public void setDestinationtrain(String destinationtrain) {
        this.destinationtrain = destinationtrain;
    }

    public void setSourcetrain(String sourcetrain) {
        this.sourcetrain = sourcetrain;
    }

    public void setIscoupe(String iscoupe) {
        this.iscoupe = iscoupe;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public void setSourcetrainLb(String sourcetrainLb) {
        this.sourcetrainLb = sourcetrainLb;
    }

    public void setFromCityLb(String fromCityLb) {
        this.fromCityLb = fromCityLb;
    }

    public void setDestinationtrainLb(String destinationtrainLb) {
        this.destinationtrainLb = destinationtrainLb;
    }

    public void setToCityLb(String toCityLb) {
        this.toCityLb = toCityLb;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getIsNewApi() {
        return isNewApi;
    }

    public void setIsNewApi(String isNewApi) {
        this.isNewApi = isNewApi;
    }

    public String getIsreturn() {
        return isreturn;
    }

    public void setIsreturn(String isreturn) {
        this.isreturn = isreturn;
    }

    public String getIscar() {
        return iscar;
    }

    public void setIscar(String iscar) {
        this.iscar = iscar;
    }

    public String getDepartureReturntrain() {
        return DepartureReturntrain;
    }

    public void setDepartureReturntrain(String departureReturntrain) {
        DepartureReturntrain = departureReturntrain;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public String getReturndateFa() {
        return returndateFa;
    }

    public void setReturndateFa(String returndateFa) {
        this.returndateFa = returndateFa;
    }

    public String getDepartureGotrain() {
        return DepartureGotrain;
    }

    public String getDate() {
        return date;
    }

    public String getDateFa() {
        return dateFa;
    }

    public String getCountPassengertrain() {
        return countPassengertrain;
    }

    public String getDestinationtrain() {
        return destinationtrain;
    }

    public String getSourcetrain() {
        return sourcetrain;
    }

    public String getIscoupe() {
        return iscoupe;
    }

    /**
     * Returns true only when iscoupe is exactly "true", compared case-sensitively; the default
     * "0", or "1", gives false. As a side effect, a null or empty value is replaced with "0", so a
     * later toString sends "0" for that key.
     */
    public Boolean Iscoupe() {
        if (iscoupe == null || iscoupe.length() == 0) {
            this.iscoupe = "0";
        }
        return iscoupe.contentEquals("true") ? true : false;
    }

    /**
     * Puts "3" back into the field when type is null or empty, so it changes state. toString reads
     * fields through Gson reflection, not through this getter, so after setType(null) the key is
     * missing from the JSON unless getType was called first.
     */
    public String getType() {
        if (type == null || type.length() == 0) {
            this.type = String.valueOf(3);
        }
        return type;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getSourcetrainLb() {
        return sourcetrainLb;
    }

    public String getFromCityLb() {
        return fromCityLb;
    }

    public String getDestinationtrainLb() {
        return destinationtrainLb;
    }

    public String getToCityLb() {
        return toCityLb;
    }

    public String getOs() {
        return os;
    }

    public String getVersion() {
        return version;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    @Override
    public String toString() {
        // Returns the JSON request body built from the annotated fields; null fields are left out
        // by Gson's default settings.
        try {
            String serialized;
            Exclude exclude = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclude)
                    .addSerializationExclusionStrategy(exclude).create();
            serialized = gson.toJson(this);
            return serialized;
        } catch (Exception ex) {
            ex.getMessage();
            // The exception message is read and discarded; the caller gets an empty string instead
            // of an exception.
            return "";
        }
    }

    class Exclude implements ExclusionStrategy {
        Exclude() {
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // count is the only field without @SerializedName, so it is the only one this rule
            // removes.
            return (f.getAnnotation(SerializedName.class) == null);
        }
    }
}

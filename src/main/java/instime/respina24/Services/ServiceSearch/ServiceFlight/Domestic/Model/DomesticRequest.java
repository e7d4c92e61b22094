/*
 * Holds the criteria for a domestic flight search: airport codes and display names, dates, and
 * passenger counts as strings. Callers fill it through setters and can swap origin and destination
 * with movementSourceWithDest. They then turn it into query maps for different endpoints through
 * the toHashMap methods, or into JSON through toString. Fields without @SerializedName, such as
 * the toolbar dates, the Persian date labels, type and count, never reach the JSON, but most of
 * them still travel through the Parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DomesticRequest implements Parcelable {
    /**
     * Read by Gson and toString only. The toHashMap methods never read this field; they put
     * departureGo under the "departureDate" key instead.
     */
    @SerializedName("departureDate")
    public String departureDate;
    @SerializedName("DepartureGo")
    public String departureGo;
    @SerializedName("DepartureReturn")
    public String DepartureReturn;
    private String dateWentToolbar;
    private String dateReturnToolbar;
    /**
     * Passenger counts are strings, defaulting to one adult and no children or infants, so a
     * request from the no-arg constructor already asks for one adult. The Parcel constructor
     * overwrites all three with whatever was written.
     */
    @SerializedName("adl")
    public String adl = "1";
    @SerializedName("chd")
    public String chd = "0";
    @SerializedName("inf")
    public String inf = "0";
    @SerializedName("source")
    public String source;
    /**
     * The field name and JSON key differ: Gson writes this as "dest", while the toHashMap methods
     * send it under "to" or "destination[]".
     */
    @SerializedName("dest")
    public String destination;
    @SerializedName("fromCity")
    public String sourcePersian;
    @SerializedName("toCity")
    public String destinationPersian;
    public String departureGoPersian;
    public String departureReturnPersian;
    public String type;
    /**
     * Not annotated, so it never appears in the toString JSON; it is kept only through the Parcel.
     */
    private long count;

    public DomesticRequest() {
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

    public String getDepartureReturnPersian() {
        return departureReturnPersian;
    }

    public void setDepartureReturnPersian(String departureReturnPersian) {
        this.departureReturnPersian = departureReturnPersian;
    }

    /**
     * Swaps the origin and destination codes and their Persian names in place, holding the old
     * source pair in temporaries. For example, source X and destination Y become source Y and
     * destination X. Dates and passenger counts are untouched, and calling it twice restores the
     * original.
     */
    public void movementSourceWithDest() {
        String s1 = getSource();
        String s2 = getSourcePersian();
        setSource(getDestination());
        setSourcePersian(getDestinationPersian());
        setDestination(s1);
        setDestinationPersian(s2);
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

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getSourcePersian() {
        return sourcePersian;
    }

    public String getDestinationPersian() {
        return destinationPersian;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getDepartureGo() {
        return departureGo;
    }

    public String getType() {
        return type;
    }

    public String getDepartureGoPersian() {
        return departureGoPersian;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDepartureGo(String departureGo) {
        this.departureGo = departureGo;
    }

    public void setDepartureGoPersian(String departureGoPersian) {
        this.departureGoPersian = departureGoPersian;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSourcePersian(String sourcePersian) {
        this.sourcePersian = sourcePersian;
    }

    public void setDestinationPersian(String destinationPersian) {
        this.destinationPersian = destinationPersian;
    }

    public String getDepartureReturn() {
        return DepartureReturn;
    }

    public void setDepartureReturn(String departureReturn) {
        DepartureReturn = departureReturn;
    }

    /**
     * Builds the fast-search query with the bracketed keys source[] and destination[] plus
     * DepartureGo. A null field is stored as a null value, since HashMap accepts nulls.
     */
    public HashMap<String, String> toHashMapFastFlight() {
        HashMap<String, String> data = new HashMap<>();
        data.put("source[]", source);
        data.put("destination[]", destination);
        data.put("DepartureGo", departureGo);
        data.put("type", "fast");
        return data;
    }

    /**
     * Describes the same trip as toHashMapFastFlight, but under from/to/departureDate keys, with
     * fixed currency and source entries. Here the "source" key holds a constant, not the origin
     * code; the origin goes under "from".
     */
    public HashMap<String, String> toHashMapFastFlight2() {
        HashMap<String, String> data = new HashMap<>();
        data.put("from", source);
        data.put("to", destination);
        data.put("departureDate", departureGo);
        data.put("type", "fast");
        data.put("currency", "IRR");
        data.put("source", "Android");
        return data;
    }

    /**
     * Produces four entries with an empty type; toHashMapFlight2 builds the same keys and values.
     */
    public HashMap<String, String> toHashMapFlight() {
        HashMap<String, String> data = new HashMap<>();
        data.put("from", source);
        data.put("to", destination);
        data.put("departureDate", departureGo);
        data.put("type", "");
        return data;
    }

    public HashMap<String, String> toHashMapFlight2() {
        HashMap<String, String> data = new HashMap<>();
        data.put("from", source);
        data.put("to", destination);
        data.put("departureDate", departureGo);
        data.put("type", "");
        return data;
    }

    // JSON of the fields that carry @SerializedName
    @Override
    public String toString() {
        // Only annotated fields are serialized, so the toolbar dates, the Persian date labels,
        // type and count never show up. Null fields are left out because this Gson is built
        // without serializeNulls, and any exception yields an empty string.
        try {
            Exclude exclusionStrategy = new Exclude();
            Gson gson = new GsonBuilder()
                    .addDeserializationExclusionStrategy(exclusionStrategy)
                    .addSerializationExclusionStrategy(exclusionStrategy)
                    .create();
            String json = gson.toJson(this);
            return json;
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Returning false from shouldSkipClass keeps every type, so all filtering is done field by
     * field.
     */
    class Exclude implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> class1) {
            return false;
        }

    }

    /**
     * Reads in the same order as writeToParcel, ending with count as a long. Any field added to
     * one must be added at the same position in the other.
     */
    protected DomesticRequest(Parcel in) {
        departureGo = in.readString();
        DepartureReturn = in.readString();
        dateWentToolbar = in.readString();
        dateReturnToolbar = in.readString();
        adl = in.readString();
        chd = in.readString();
        inf = in.readString();
        source = in.readString();
        destination = in.readString();
        sourcePersian = in.readString();
        destinationPersian = in.readString();
        departureGoPersian = in.readString();
        departureReturnPersian = in.readString();
        type = in.readString();
        count = in.readLong();
    }

    /**
     * DomesticFlightTwoWaysRequest also relies on this field: its readParcelable finds it by name
     * to rebuild the nested SearchInfo.
     */
    public static final Creator<DomesticRequest> CREATOR = new Creator<DomesticRequest>() {
        @Override
        public DomesticRequest createFromParcel(Parcel in) {
            return new DomesticRequest(in);
        }

        @Override
        public DomesticRequest[] newArray(int size) {
            return new DomesticRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departureGo);
        dest.writeString(DepartureReturn);
        dest.writeString(dateWentToolbar);
        dest.writeString(dateReturnToolbar);
        dest.writeString(adl);
        dest.writeString(chd);
        dest.writeString(inf);
        dest.writeString(source);
        dest.writeString(destination);
        dest.writeString(sourcePersian);
        dest.writeString(destinationPersian);
        dest.writeString(departureGoPersian);
        dest.writeString(departureReturnPersian);
        dest.writeString(type);
        dest.writeLong(count);
    }
}

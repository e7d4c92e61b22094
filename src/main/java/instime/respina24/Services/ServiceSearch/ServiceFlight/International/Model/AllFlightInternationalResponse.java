/*
 * Holds one international flight search response, which Gson fills from JSON and Parcelable
 * carries between Android components. Results can arrive in up to four flight lists under the keys
 * flights1, flights2, flights3 and flights. Alongside them come airline lists, filters, a price
 * calendar and paging fields such as searchId, nextPage and endSearch. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position.
 * Most fields have only getters, so their values come from parsing or from a Parcel.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllFlightInternationalResponse implements Parcelable, Serializable {

    /**
     * Fixed tags 1, 2 and 3, also returned by the static getters below.
     */
    public static final int PARTO_FLIGHT = 1;
    public static final int IATI_FLIGHT = 2;
    public static final int IRANIAN_AIRLINE_FLIGHT = 3;

    @Expose
    @SerializedName("counts")
    private Integer counts;

    @Expose
    @SerializedName("listApi")
    private List<String> listApi;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @SerializedName("searchId")
    private String searchId;



    @Expose
    @SerializedName("priceCalendar")
    private List<PriceCalendar> priceCalendar;

    public boolean isNextPage() {
        return nextPage;
    }

    @SerializedName("nextPage")
    private boolean nextPage;


    /**
     * Kept as a raw Object, so Gson stores a JSON object here as a map and an array as a list. It
     * is not written to the Parcel, so a copy rebuilt from a Parcel has it null.
     */
    @SerializedName("Cities")
    private Object jsonObjectCities;


    @SerializedName("flights1")
    private ArrayList<AllFlightInternationalParto> allFlightInternationalParto;


    @SerializedName("flights2")
    private ArrayList<AllFlightInternationalIati> allFlightInternationalIati;

    /**
     * Uses the same element type and CREATOR as flights1, so both lists share one parcel format.
     */
    @SerializedName("flights3")
    private ArrayList<AllFlightInternationalParto> allFlightInternationalIranianAirline;

    @SerializedName("flights")
    private ArrayList<FlightsNew> flightsNews;


    /**
     * This key differs from the lowercase airlines key below only by case. Gson matches keys
     * case-sensitively, so the two fields are filled independently. Like Cities, it is not written
     * to the Parcel.
     */
    @SerializedName("Airlines")
    private Object jsonObjectAirlines;

    @SerializedName("airlines")
    private ArrayList<NewApiAirlines> airlines;

    @SerializedName("filters")
    private Filters filters;

    @SerializedName("endSearch")
    private Boolean endSearch;


    /**
     * This is a primitive int, so a missing code key leaves it 0 and writeInt can always write it.
     * The Integer counts instead goes through writeValue so that it can be null.
     */
    @SerializedName("code")
    private int errorCode;

    public static int getIatiFlight() {
        return IATI_FLIGHT;
    }

    public static int getIranianAirlineFlight() {
        return IRANIAN_AIRLINE_FLIGHT;
    }

    public static int getPartoFlight() {
        return PARTO_FLIGHT;
    }

    @SerializedName("msg")
    private String message;

    @SerializedName("tripType")
    private String tripType;

    /**
     * Reads every field in exactly the order writeToParcel writes it. Adding or moving a field on
     * only one side shifts every later read.
     */
    protected AllFlightInternationalResponse(Parcel in) {
        // readValue pairs with writeValue, which records the value's type, so a null endSearch
        // comes back as null.
        endSearch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        errorCode = in.readInt();
        message = in.readString();
        tripType = in.readString();
        // createTypedArrayList returns null for a list that was written as null, so these getters
        // can still return null after unparceling.
        allFlightInternationalParto = in.createTypedArrayList(AllFlightInternationalParto.CREATOR);
        allFlightInternationalIati = in.createTypedArrayList(AllFlightInternationalIati.CREATOR);
        allFlightInternationalIranianAirline = in.createTypedArrayList(AllFlightInternationalParto.CREATOR);
        flightsNews = in.createTypedArrayList(FlightsNew.CREATOR);
        airlines = in.createTypedArrayList(NewApiAirlines.CREATOR);
        filters = in.readParcelable(Filters.class.getClassLoader());
        // readList fills an existing list, so the targets must not be null
        priceCalendar = new ArrayList<>();
        in.readList(priceCalendar, PriceCalendar.class.getClassLoader());
        listApi = new ArrayList<>();
        in.readList(listApi, String.class.getClassLoader());
        searchId = in.readString();
        counts = (Integer) in.readValue(Integer.class.getClassLoader());
        // nextPage is stored as one byte: 1 for true, 0 for false.
        nextPage = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(endSearch);
        dest.writeInt(errorCode);
        dest.writeString(message);
        dest.writeString(tripType);
        dest.writeTypedList(allFlightInternationalParto);
        dest.writeTypedList(allFlightInternationalIati);
        dest.writeTypedList(allFlightInternationalIranianAirline);
        dest.writeTypedList(flightsNews);
        dest.writeTypedList(airlines);
        // writeParcelable records the class name, so readParcelable needs the Filters class loader
        // to rebuild it. A null filters is written and read back as null.
        dest.writeParcelable(filters, flags);
        // writeList writes each element with writeValue, so every PriceCalendar item must be a
        // type Parcel can write, such as Parcelable or Serializable, or the write throws.
        dest.writeList(priceCalendar);
        dest.writeList(listApi);
        dest.writeString(searchId);
        dest.writeValue(counts);
        dest.writeByte((byte) (nextPage ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllFlightInternationalResponse> CREATOR = new Creator<AllFlightInternationalResponse>() {
        @Override
        public AllFlightInternationalResponse createFromParcel(Parcel in) {
            return new AllFlightInternationalResponse(in);
        }

        @Override
        public AllFlightInternationalResponse[] newArray(int size) {
            return new AllFlightInternationalResponse[size];
        }
    };

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTripType() {
        return tripType;
    }

    public ArrayList<AllFlightInternationalParto> getAllFlightInternationalParto() {
        return allFlightInternationalParto;
    }

    public ArrayList<AllFlightInternationalIati> getAllFlightInternationalIati() {
        return allFlightInternationalIati;
    }

    public ArrayList<AllFlightInternationalParto> getAllFlightInternationalIranianAirline() {
        return allFlightInternationalIranianAirline;
    }

    public ArrayList<FlightsNew> getFlightsNews() {
        return flightsNews;
    }

    public Object getJsonObjectAirlines() {
        return jsonObjectAirlines;
    }

    public ArrayList<NewApiAirlines> getAirlines() {
        return airlines;
    }

    public Filters getFilters() {
        return filters;
    }

    public Object getJsonObjectCities() {
        return jsonObjectCities;
    }

    public static Creator<AllFlightInternationalResponse> getCREATOR() {
        return CREATOR;
    }

    /**
     * Builds an empty response whose lists stay null until they are set or parsed.
     */
    public AllFlightInternationalResponse() {
    }

    public List<PriceCalendar> getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(List<PriceCalendar> priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    public Boolean getEndSearch() {
        return endSearch;
    }

    public void setEndSearch(Boolean endSearch) {
        this.endSearch = endSearch;
    }



    public List<String> getListApi() {
        return listApi;
    }

    public void setListApi(List<String> listApi) {
        this.listApi = listApi;
    }

    public Integer getCounts() {
        return counts;
    }

    public void setCounts(Integer counts) {
        this.counts = counts;
    }

}

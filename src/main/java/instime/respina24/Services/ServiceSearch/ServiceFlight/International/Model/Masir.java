/*
 * Holds one route record that Gson maps from JSON: its legs as a list of Legs2, duration and
 * connection strings, airline names and codes, origin and destination with several date-time
 * strings, icon strings and a nested MarketingAirline. Gson fills the fields from the keys named
 * in each @SerializedName. The Parcel constructor and writeToParcel rebuild and flatten those same
 * fields in one fixed order, so a Masir can move between Android components as a Parcelable. Every
 * value is read-only after creation because the class has getters but no setters.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * In the shown code the only constructor takes a Parcel, so instances built from JSON come from
 * Gson setting the fields directly by reflection.
 */
public class Masir implements Parcelable {

        /**
         * The "legs" key maps into a list of Legs2 objects, which must also be Parcelable because
         * the list is written with writeTypedList and rebuilt with Legs2.CREATOR.
         */
        @SerializedName("legs")
        private ArrayList<Legs2> legs;
        @SerializedName("JourneyDuration")
        private String JourneyDuration;
        @SerializedName("ConnectionTime")
        private String ConnectionTime;
        @SerializedName("Airline")
        private String Airline;
        @SerializedName("AirlineName")
        private String AirlineName;
        @SerializedName("from")
        private String from;
        @SerializedName("DepartureDateTime")
        private String DepartureDateTime;
        @SerializedName("DepartureDateTimeMiladi")
        private String DepartureDateTimeMiladi;
        @SerializedName("DepartureDateTimeShamsi")
        private String DepartureDateTimeShamsi;
        @SerializedName("to")
        private String to;
        @SerializedName("ArrivalDateTime")
        private String ArrivalDateTime;
        @SerializedName("ArrivalDateTimeMiladi")
        private String ArrivalDateTimeMiladi;
        @SerializedName("ArrivalDateTimeShamsi")
        private String ArrivalDateTimeShamsi;
        @SerializedName("After")
        private String After;
        @SerializedName("fromCityNameFa")
        private String fromCityNameFa;
        @SerializedName("toCityNameFa")
        private String toCityNameFa;
        @SerializedName("OperatingAirlineIcon")
        private String OperatingAirlineIcon;
        @SerializedName("AirlineCode")
        private String AirlineCode;
        @SerializedName("MarketingAirlineIcon")
        private String MarketingAirlineIcon;
        /**
         * The field has the same name as its type, and the Parcel constructor refers to that type
         * by its fully qualified class name.
         */
        @SerializedName("MarketingAirline")
        private MarketingAirline MarketingAirline;

        /**
         * Reads the values in exactly the order writeToParcel writes them: the typed list first,
         * then eighteen strings, then the nested Parcelable. Adding, removing or reordering a
         * field on only one side shifts every later read onto the wrong value.
         */
        protected Masir(Parcel in) {
            // createTypedArrayList returns null when the writer recorded a null list, so a Masir
            // written without legs keeps legs as null rather than an empty list.
            legs = in.createTypedArrayList(Legs2.CREATOR);
            JourneyDuration = in.readString();
            ConnectionTime = in.readString();
            Airline = in.readString();
            AirlineName = in.readString();
            from = in.readString();
            DepartureDateTime = in.readString();
            DepartureDateTimeMiladi = in.readString();
            DepartureDateTimeShamsi = in.readString();
            to = in.readString();
            ArrivalDateTime = in.readString();
            ArrivalDateTimeMiladi = in.readString();
            ArrivalDateTimeShamsi = in.readString();
            After = in.readString();
            fromCityNameFa = in.readString();
            toCityNameFa = in.readString();
            OperatingAirlineIcon = in.readString();
            AirlineCode = in.readString();
            MarketingAirlineIcon = in.readString();
            // The class loader lets the Parcel instantiate the class that writeParcelable recorded
            // by name; a null MarketingAirline written on the other side reads back as null.
            MarketingAirline = in.readParcelable(instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.MarketingAirline.class.getClassLoader());
        }

        /**
         * Lets the Android framework rebuild Masir objects from a Parcel; newArray only allocates
         * an array of nulls of the requested size.
         */
        public static final Creator<Masir> CREATOR = new Creator<Masir>() {
            @Override
            public Masir createFromParcel(Parcel in) {
                return new Masir(in);
            }

            @Override
            public Masir[] newArray(int size) {
                return new Masir[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        /**
         * Flattens the fields in the order the Parcel constructor reads them; the flags value i is
         * passed only to the nested MarketingAirline write.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeTypedList(legs);
            parcel.writeString(JourneyDuration);
            parcel.writeString(ConnectionTime);
            parcel.writeString(Airline);
            parcel.writeString(AirlineName);
            parcel.writeString(from);
            parcel.writeString(DepartureDateTime);
            parcel.writeString(DepartureDateTimeMiladi);
            parcel.writeString(DepartureDateTimeShamsi);
            parcel.writeString(to);
            parcel.writeString(ArrivalDateTime);
            parcel.writeString(ArrivalDateTimeMiladi);
            parcel.writeString(ArrivalDateTimeShamsi);
            parcel.writeString(After);
            parcel.writeString(fromCityNameFa);
            parcel.writeString(toCityNameFa);
            parcel.writeString(OperatingAirlineIcon);
            parcel.writeString(AirlineCode);
            parcel.writeString(MarketingAirlineIcon);
            parcel.writeParcelable(MarketingAirline, i);
        }

        public ArrayList<Legs2> getLegs() {
            return legs;
        }

        public String getJourneyDuration() {
            return JourneyDuration;
        }

        public String getConnectionTime() {
            return ConnectionTime;
        }

        public String getAirline() {
            return Airline;
        }

        public String getAirlineName() {
            return AirlineName;
        }

        public String getFrom() {
            return from;
        }

        public String getDepartureDateTime() {
            return DepartureDateTime;
        }

        public String getDepartureDateTimeMiladi() {
            return DepartureDateTimeMiladi;
        }

        public String getDepartureDateTimeShamsi() {
            return DepartureDateTimeShamsi;
        }

        public String getTo() {
            return to;
        }

        public String getArrivalDateTime() {
            return ArrivalDateTime;
        }

        public String getArrivalDateTimeMiladi() {
            return ArrivalDateTimeMiladi;
        }

        public String getArrivalDateTimeShamsi() {
            return ArrivalDateTimeShamsi;
        }

        public String getAfter() {
            return After;
        }

        public String getFromCityNameFa() {
            return fromCityNameFa;
        }

        public String getToCityNameFa() {
            return toCityNameFa;
        }

        public String getOperatingAirlineIcon() {
            return OperatingAirlineIcon;
        }

        public String getAirlineCode() {
            return AirlineCode;
        }

        /**
         * Static accessor that returns the same CREATOR instance as the public field.
         */
        public static Creator<Masir> getCREATOR() {
            return CREATOR;
        }

        public String getMarketingAirlineIcon() {
            return MarketingAirlineIcon;
        }

        public MarketingAirline getMarketingAirline() {
            return MarketingAirline;
        }
    }

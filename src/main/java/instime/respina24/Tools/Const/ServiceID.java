/*
 * Integer identifiers for travel services and lookup categories, plus string keys for handing them
 * between screens.
 */
package instime.respina24.Tools.Const;

public class ServiceID {

    /**
     * The integer IDs in this class are all distinct, but they are neither contiguous nor ordered:
     * TOUR_PLACE is 8 and TOUR_DATE is 9, and the hotel IDs sit at 5 to 7 and 56. Compare them by
     * value, not by range.
     */
    public static final int SERVICE_ID_BUS = 0;
    public static final int SERVICE_ID_DOMESTIC_TRAIN = 1;
    public static final int SERVICE_ID_FLIGHT_INTERNATIONAL = 2;
    public static final int SERVICE_ID_FLIGHT_DOMESTIC = 3;
    public static final int SERVICE_ID_INTERNATIONAL_TRAIN = 4;
    public static final int SERVICE_ID_OTHER_SERVICE = 98;
    public static final int SERVICE_ID_BLOG_SERVICE = 108;
    public static final int SERVICE_ID_ONLINE_TOUR = 109;
    public static final int SERVICE_ID_INSURANCE = 90;
    public static final int SERVICE_ID_INSURANCE_DURATION = 91;
    public static final int SERVICE_ID_TOUR = 89;
    public static final int SERVICE_ID_HOTEL = 56;
    public static final int SERVICE_ID_ONLINE_TOUR_DESTINATION = 57;
    public static final int SERVICE_ID_ONLINE_TOUR_ORIGIN = 58;
    public static final int SERVICE_ID_HOTEL_DESTINATION = 5;
    public static final int SERVICE_ID_HOTEL_CITY = 6;
    public static final int SERVICE_ID_HOTEL_DESTINATION_DOMESTIC = 7;
    public static final int SERVICE_ID_TOUR_DATE = 9;
    public static final int SERVICE_ID_TOUR_PLACE = 8;

    /**
     * The country and nationality categories take 22 to 24, which do not clash with any service ID
     * above.
     */
    public static final int SERVICE_COUNTRY = 22;
    public static final int SERVICE_EXPORTING_COUNTRY = 23;
    public static final int SERVICE_NATIONALITY = 24;


    /**
     * These keys are matched as exact strings, so senders and readers must share the constant
     * rather than retype its text.
     */
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID ";
    public static final String TYPESERVICE = "TYPESERVICE";
    public static final String FLIGHTDOMESTIC = "FLIGHTDOMESTIC";

}

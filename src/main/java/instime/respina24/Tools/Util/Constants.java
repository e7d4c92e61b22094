/*
 * Intent extra keys, paired integer codes for the from and to side of each transport, and
 * transport type names.
 */
package instime.respina24.Tools.Util;

public class Constants {

    public static final String INTENT_COUNTRY = "INTENT_COUNTRY";
    public static final String INTENT_TIME = "INTENT_TIME";
    public static final String INTENT_DURATION_CODE = "INTENT_DURATION_CODE";
    public static final String INTENT_INSURANCE_PLAN = "INTENT_INSURANCE_PLAN";
    public static final String WHERE_OPEN_SIGNUP = "WHERE_OPEN_SIGNUP";

    public static final String INTENT_INSURANCE_REQUEST = "INTENT_INSURANCE_REQUEST";
    public static final String INTENT_INSURANCE_RESPONSE = "INTENT_INSURANCE_RESPONSE";
    public static final String TRAVEL_TYPE = "TRAVEL_TYPE";

    /**
     * The eight codes are distinct values from 110 to 117, each FROM one above its TO. For
     * example, BUS_FROM 113 pairs with BUS_TO 112, so each code identifies both the transport and
     * the side.
     */
    public static final int FLIGHT_FROM = 111;
    public static final int FLIGHT_TO = 110;

    public static final int BUS_FROM = 113;
    public static final int BUS_TO = 112;

    public static final int TRAIN_FROM = 115;
    public static final int TRAIN_TO = 114;

    public static final int ONLINE_TOUR_INTERNATIONAL_FROM = 117;
    public static final int ONLINE_TOUR_INTERNATIONAL_TO = 116;

    /**
     * The three lowercase transport names are matched as exact, case-sensitive strings.
     */
    public static final String TRANSPORT_TYPE = "TRANSPORT_TYPE";
    public static final String TRANSPORT_TYPE_FLIGHT = "flight";
    public static final String TRANSPORT_TYPE_TRAIN = "train";
    public static final String TRANSPORT_TYPE_BUS = "bus";


    public static final String IS_ONLINE = "IS_ONLINE";

}

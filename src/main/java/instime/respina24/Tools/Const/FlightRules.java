/*
 * Flight passenger codes for nationality and type, with the three-letter string forms of the types
 * and a nine-passenger cap. Two lookups map a cabin position to a code and to a name from app
 * resource arrays.
 */
package instime.respina24.Tools.Const;

import android.content.Context;

import instime.respina24.R;

public class FlightRules {
    public static final int PN_IRANIAN = 1;                              //passenger nationality
    public static final int PN_FOREIGN = 2;

    public static final int TP_ADULTS = 1;                               //passenger type
    public static final int TP_CHILDREN = 2;
    public static final int TP_INFANT = 3;

    public static final String STR_ADULTS = "ADL";
    public static final String STR_CHILDREN = "CHD";
    public static final String STR_INFANT = "INF";

    public static final int MAX_PASSENGER = 9;

    public static int getFlightCabinType(Context context, int position) {
        int result;
        // Position indexes both classFlightCode and classFlightName, so the two arrays must stay
        // in the same order. A missing resource or an out-of-range position such as -1 is caught
        // and gives 100 here, and "All classes" in the name lookup.
        try {
            int[] arr = context.getResources().getIntArray(R.array.classFlightCode);
            result = arr[position];
        } catch (Exception e) {
            result = 100;
        }
        return result;
    }

    public static String getFlightCabinName(Context context, int position) {
        String result;
        try {
            String[] arr = context.getResources().getStringArray(R.array.classFlightName);
            result = arr[position];
        } catch (Exception e) {
            result = "All classes";
        }
        return result;
    }
}

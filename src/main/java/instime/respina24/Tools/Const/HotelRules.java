/*
 * Holds 11 as the hotel maximum child age.
 */
package instime.respina24.Tools.Const;

public class HotelRules {
    public static final int MAX_CHILD_AGE = 11;
}

/*
 * Flight passenger limit of 9 and the adult, child and infant type codes.
 */
package instime.respina24.Const;

public class FlightRules {
    public final static int MAX_PASSENGER = 9;
    public final static int TP_ADULTS = 1;
    public final static int TP_CHILDREN = 2;
    public final static int TP_INFANT = 3;
}

/*
 * Integer codes for train passengers: Iranian or foreign nationality, and passenger type.
 */
package instime.respina24.Const;

public class TrainRules {
    public final static int PN_IRANIAN = 1;
    public final static int PN_FOREIGN = 2;
    public final static int TP_MEN = 1;
    public final static int TP_WOMEN = 2;
    /**
     * Adult and child share the men and women values, so such pairs can't be told apart by value.
     */
    public final static int TP_ADULTS = TP_MEN;
    public final static int TP_CHILD = TP_WOMEN;
    public final static int TP_NORMAL = 3;
    public final static int TP_VETERAN = 4;
    public final static int TP_SHAHED = TP_VETERAN;
    public final static int TP_VETERAN_APP = 5;
}

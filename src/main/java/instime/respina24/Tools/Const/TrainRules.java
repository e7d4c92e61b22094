/*
 * Train passenger codes for nationality, gender and passenger type, plus a car-transfer type and a
 * six-passenger cap.
 */
package instime.respina24.Tools.Const;

public class TrainRules {

    public static final int PN_IRANIAN = 1;                              //passenger nationality
    public static final int PN_FOREIGN = 2;

    public static final int TP_MEN = 1;
    public static final int TP_WOMEN = 2;


    public static final int TP_ADULTS = 1;                               //passenger type
    public static final int TP_CHILDREN = 2;
    public static final int TP_INFANT = 3;
    public static final int TP_VETERAN = 4;
    public static final int TP_VETERAN_APP = 5;
    /**
     * Several codes share values: TP_NORMAL equals TP_INFANT (3), TP_SHAHED equals TP_VETERAN (4),
     * and TP_CHILD equals TP_CHILDREN (2). The number alone cannot tell these apart.
     */
    public static final int TP_NORMAL = 3;
    public static final int TP_SHAHED = 4;

    public static final int TP_CHILD = 2;

    public static final int TP_TRANSFER_CAR = 10;

    public static final int MAX_PASSENGER = 6;
}

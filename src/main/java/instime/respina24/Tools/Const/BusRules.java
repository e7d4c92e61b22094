/*
 * Bus passenger nationality codes, using the same 1 and 2 values as the flight and train rules.
 */
package instime.respina24.Tools.Const;

public class BusRules {
    public static final int PN_IRANIAN = 1;
    public static final int PN_FOREIGN = 2;
}

/*
 * Tour filter values: three Persian-script transport labels and four short codes for tour scope.
 */
package instime.respina24.Tools.Const;

public class TourRules {
    public static final String TOUR_BUS = "اتوبوس";
    public static final String TOUR_AIRPLANE = "هواپیما";
    public static final String TOUR_TRAIN = "قطار";

    /**
     * Plain lowercase strings, so any comparison against them is case-sensitive.
     */
    public static final String TOUR_ALL = "allTour";
    public static final String TOUR_DOMESTIC = "dom";
    public static final String TOUR_INTERNATIONAL = "ext";
    public static final String TOUR_ONE_DAY = "day";

}

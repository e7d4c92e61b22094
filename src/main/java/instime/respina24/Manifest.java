/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package instime.respina24;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "instime.respina24.permission.C2D_MESSAGE";
    }

}

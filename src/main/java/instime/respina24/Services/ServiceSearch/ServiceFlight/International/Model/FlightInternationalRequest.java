package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import java.io.Serializable;

/**
 * An international flight search; the route tab reads its return date.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class FlightInternationalRequest implements Serializable {

    private String date2;

    public String getDate2() {
        return date2;
    }
}

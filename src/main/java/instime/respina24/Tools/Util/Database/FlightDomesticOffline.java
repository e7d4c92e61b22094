package instime.respina24.Tools.Util.Database;

import android.content.Context;

import instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.Country;

/**
 * Countries known without the network, by English name; a new passenger's nationality starts
 * from one of them. Unknown names give null.
 */
public class FlightDomesticOffline {

    private static final String[][] COUNTRIES = {{"Iran", "IR", "ایران"}};

    public FlightDomesticOffline(Context context) {
    }

    public Country getCountryByName(String name) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(name))
                return new Country(country[1], country[2]);
        }
        return null;
    }
}

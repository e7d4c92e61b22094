package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * A city or airport as the flight lists show it: code (yata), city names and airport names.
 * Written by the tours area with the members its callers use; the international flights area owns it.
 */
public class SearchInternational {

    private String yata;
    private String data;
    private String dataF;
    private String airport;
    private String airportF;

    public String getYata() {
        return yata;
    }

    public void setYata(String yata) {
        this.yata = yata;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataF() {
        return dataF;
    }

    public void setDataF(String dataF) {
        this.dataF = dataF;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getAirportF() {
        return airportF;
    }

    public void setAirportF(String airportF) {
        this.airportF = airportF;
    }
}

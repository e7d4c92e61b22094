package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

/**
 * A country of the offline country table: its two-letter code and Persian name.
 */
public class Country {

    private String code;
    private String persian;

    public Country(String code, String persian) {
        this.code = code;
        this.persian = persian;
    }

    public String getCode() {
        return code;
    }

    public String getPersian() {
        return persian;
    }
}

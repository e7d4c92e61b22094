package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of international/countries: the countries matching the typed term.
 */
public class BaseCountries {
    @SerializedName("list")
    private List<NationalityModel2> list;

    public List<NationalityModel2> getList() {
        return list;
    }
}

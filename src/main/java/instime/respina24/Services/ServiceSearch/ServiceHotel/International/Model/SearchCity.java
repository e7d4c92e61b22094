/*
 * Holds one city suggestion as five strings read from the JSON keys cityId, name, countryname,
 * countryId and countryCode; InternationalHotelApi.searchCity parses a JSON array of these. There
 * are getters only, so values come from parsing, and each is null when its key is missing.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A city for an international hotel search, with its country.
 */
public class SearchCity {
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("name")
    private String name;
    @SerializedName("countryname")
    private String countryname;
    @SerializedName("countryId")
    private String countryId;
    @SerializedName("countryCode")
    private String countryCode;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }
}

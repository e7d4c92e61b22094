/*
 * Read-only holder for a location's code, English name and Persian name, filled by Gson from the
 * capitalized keys "Code", "EnglishName" and "PersianName". It has no setters, so its values come
 * only from deserialization.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("Code")
    private String Code;

    @SerializedName("EnglishName")
    private String EnglishName;

    @SerializedName("PersianName")
    private String PersianName;

    public String getCode() {
        return Code;
    }

    public String getEnglishName() {
        return EnglishName;
    }

    public String getPersianName() {
        return PersianName;
    }
}

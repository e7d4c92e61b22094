package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries a nationality search found. Written by the tours area with the members its
 * callers use; the international flights area owns it.
 */
public class BaseCountries {

    @SerializedName("list")
    private List<NationalityModel2> list = new ArrayList<>();

    public List<NationalityModel2> getList() {
        return list;
    }
}

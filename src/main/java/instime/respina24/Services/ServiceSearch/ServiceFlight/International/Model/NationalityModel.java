package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import android.os.Parcel;

/**
 * The picked country under the name some passenger forms read it by: the same entry as
 * NationalityModel2, with its two-letter code also as getCode() and getCode3().
 */
public class NationalityModel extends NationalityModel2 {

    public NationalityModel(NationalityModel2 country) {
        setId(country.getId());
        setPersian(country.getPersian());
        setCode2(country.getCode2());
        setIcon(country.getIcon());
        setIconAbsolute(country.getIconAbsolute());
        setFullname(country.getFullname());
        setFilename(country.getFilename());
    }

    protected NationalityModel(Parcel in) {
        super(in);
    }

    public static final Creator<NationalityModel> CREATOR = new Creator<NationalityModel>() {
        @Override
        public NationalityModel createFromParcel(Parcel in) {
            return new NationalityModel(in);
        }

        @Override
        public NationalityModel[] newArray(int size) {
            return new NationalityModel[size];
        }
    };

    public String getCode() {
        return getCode2();
    }

    public String getCode3() {
        return getCode2();
    }
}

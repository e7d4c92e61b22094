/*
 * Holds one passenger's entered details as strings and maps the passenger type code typep to a
 * display string resource and to a price. In both mapping methods, codes 1, 2 and 3 select adult,
 * child and infant. The other getters return the constructor values unchanged.
 */
package instime.respina24.Activity.MainView.Flight.Services.International.Controller.Model;

import instime.respina24.R;

public class PassengerInfo {

    private String gender, nid, birthday, name, family, expDate, passport_number, nationalityCode, exportingCountry, typep;

    /**
     * Values are stored as given, with no checks; note that nationalityCode comes before
     * exportingCountry in the parameter list.
     */
    public PassengerInfo(String gender, String nid, String birthday, String name, String family,
                         String expdate, String passport_number, String nationalityCode, String exportingCountry,
                         String typep) {

        this.gender = gender;
        this.nid = nid;
        this.birthday = birthday;
        this.name = name;
        this.family = family;
        this.expDate = expdate;
        this.passport_number = passport_number;
        this.exportingCountry = exportingCountry;
        this.nationalityCode = nationalityCode;
        this.typep = typep;

    }

    /**
     * Returns 0 for any code other than 1 to 3; a null or non-numeric typep makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int getTypePassengerResource() {
        int type = 0;
        switch (Integer.valueOf(typep)) {

            case 1:
                type = R.string.pAdults;
                break;
            case 2:
                type = R.string.pChildren;
                break;
            case 3:
                type = R.string.pInfant;
                break;

        }
        return type;

    }

    /**
     * Picks one of the three prices by type and returns it as text, e.g. typep "2" with prices
     * 500, 300, 100 gives "300"; any other code gives an empty string.
     */
    public String getPriceByPassenger(int adultPrice, int childPrice, int infantPrice) {
        String price = "";
        switch (Integer.valueOf(typep)) {

            case 1:
                price = String.valueOf(adultPrice);
                break;
            case 2:
                price = String.valueOf(childPrice);
                break;

            case 3:
                price = String.valueOf(infantPrice);
                break;
        }
        return price;

    }

    public String getGender() {
        return gender;
    }

    public String getNid() {
        return nid;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getPassportNumber() {
        return passport_number;
    }

    public String getExportingCountry() {
        return exportingCountry;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getTypep() {
        return typep;
    }

}

/*
 * Describes one day of a price calendar as Gson fills it from JSON: an adult price, day, month and
 * date labels, a URL, airline, logo and webservice strings, and a searchDate flag. Callers read
 * and change values through plain getters and setters, and no method derives or checks anything.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceCalendar {
    /**
     * Integer rather than int, so a missing or null "adultPrice" leaves it null, and callers who
     * unbox it must check for null first.
     */
    @Expose
    @SerializedName("adultPrice")
    private Integer adultPrice;
    @Expose
    @SerializedName("res_day")
    private String resDay;
    @Expose
    @SerializedName("res_dayNumber")
    private String resDayNumber;
    @SerializedName("res_month")
    private String res_month;
    @SerializedName("res_monthNumber")
    private String res_monthNumber;
    @Expose
    @SerializedName("res_date")
    private String res_date;
    @Expose
    @SerializedName("res_url")
    private String resUrl;
    @Expose
    @SerializedName("MarketingAirline")
    private String marketingAirline;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("webservice")
    private String webservice;
    /**
     * Starts as false, and because the class has an implicit no-argument constructor, Gson runs
     * this initializer; the flag stays false when the JSON has no "searchDate" key, but an
     * explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("searchDate")
    private Boolean searchDate = false;

    /**
     * @return The adultPrice
     */
    public Integer getAdultPrice() {
        return adultPrice;
    }

    /**
     * @param adultPrice The adultPrice
     */
    public void setAdultPrice(Integer adultPrice) {
        this.adultPrice = adultPrice;
    }


    /**
     * @return The resDay
     */
    public String getResDay() {
        return resDay;
    }

    /**
     * @param resDay The res_day
     */
    public void setResDay(String resDay) {
        this.resDay = resDay;
    }


    /**
     * @return The resDayNumber
     */
    public String getResDayNumber() {
        return resDayNumber;
    }

    /**
     * @param resDayNumber The resDayNumber
     */
    public void setResDayNumber(String resDayNumber) {
        this.resDayNumber = resDayNumber;
    }


    /**
     * @return The resUrl
     */
    public String getResUrl() {
        return resUrl;
    }

    /**
     * @param resUrl The resUrl
     */
    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    /**
     * @return The marketingAirline
     */
    public String getMarketingAirline() {
        return marketingAirline;
    }

    /**
     * @param marketingAirline The marketingAirline
     */
    public void setMarketingAirline(String marketingAirline) {
        this.marketingAirline = marketingAirline;
    }

    /**
     * Returns the boxed flag, which can be null as described on the field; unboxing a null here
     * throws NullPointerException.
     */
    public Boolean getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Boolean searchDate) {
        this.searchDate = searchDate;
    }

    public String getRes_month() {
        return res_month;
    }

    public void setRes_month(String res_month) {
        this.res_month = res_month;
    }

    public String getRes_date() {
        return res_date;
    }

    public void setRes_date(String res_date) {
        this.res_date = res_date;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWebservice() {
        return webservice;
    }

    public void setWebservice(String webservice) {
        this.webservice = webservice;
    }

    public String getRes_monthNumber() {
        return res_monthNumber;
    }

    public void setRes_monthNumber(String res_monthNumber) {
        this.res_monthNumber = res_monthNumber;
    }
}

/*
 * Holds one route entry with origin and destination in English and Persian, a date in both forms,
 * a cost and a sort value, all strings mapped from JSON keys of the same name. It has plain
 * getters and setters and no toString override, so printing it gives Object's default form.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

public class MainLocationDestResponse {

    @SerializedName("fromEn")
    private String fromEn;

    @SerializedName("toEn")
    private String toEn;

    @SerializedName("fromFa")
    private String fromFa;

    @SerializedName("toFa")
    private String toFa;

    @SerializedName("dateEn")
    private String dateEn;

    @SerializedName("dateFa")
    private String dateFa;

    /**
     * Cost is text; if it is compared as text rather than parsed, "10" orders before "9".
     */
    @SerializedName("cost")
    private String cost;

    @SerializedName("sort")
    private String sort;


    public String getFromEn() {
        return fromEn;
    }

    public void setFromEn(String fromEn) {
        this.fromEn = fromEn;
    }

    public String getToEn() {
        return toEn;
    }

    public void setToEn(String toEn) {
        this.toEn = toEn;
    }

    public String getFromFa() {
        return fromFa;
    }

    public void setFromFa(String fromFa) {
        this.fromFa = fromFa;
    }

    public String getToFa() {
        return toFa;
    }

    public void setToFa(String toFa) {
        this.toFa = toFa;
    }

    public String getDateEn() {
        return dateEn;
    }

    public void setDateEn(String dateEn) {
        this.dateEn = dateEn;
    }

    public String getDateFa() {
        return dateFa;
    }

    public void setDateFa(String dateFa) {
        this.dateFa = dateFa;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}

/*
 * Holds five text values that Gson fills from the JSON keys shomarekart, shomaresheba, namekart,
 * mojodi and etebar, each exposed through a plain getter and setter with no checks or conversion.
 */
package instime.respina24.Services.Financial;

import com.google.gson.annotations.SerializedName;

public class DataUser {

    @SerializedName("shomarekart")
    private String shomarekart;
    @SerializedName("shomaresheba")
    private String shomaresheba;
    @SerializedName("namekart")
    private String namekart;
    /**
     * mojodi and etebar are stored as String like the rest, so a caller must parse them before any
     * arithmetic and handle null when the key is absent.
     */
    @SerializedName("mojodi")
    private String mojodi;
    @SerializedName("etebar")
    private String etebar;

    public String getShomarekart() {
        return shomarekart;
    }

    public String getShomaresheba() {
        return shomaresheba;
    }

    public String getNamekart() {
        return namekart;
    }

    public String getMojodi() {
        return mojodi;
    }

    public String getEtebar() {
        return etebar;
    }

    public void setShomarekart(String shomarekart) {
        this.shomarekart = shomarekart;
    }

    public void setShomaresheba(String shomaresheba) {
        this.shomaresheba = shomaresheba;
    }

    public void setNamekart(String namekart) {
        this.namekart = namekart;
    }

    public void setMojodi(String mojodi) {
        this.mojodi = mojodi;
    }

    public void setEtebar(String etebar) {
        this.etebar = etebar;
    }
}

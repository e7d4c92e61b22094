/*
 * Gson-mapped record of one ticket's pricing and refund data, with each JSON key named by
 * @SerializedName. It is plain data with no Parcelable support and no logic: every setter stores
 * its argument and every getter returns it. The class is package-private, so only code in this
 * package can use it.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * With no declared constructor it gets the implicit no-arg one, leaving strings null and ints zero
 * until Gson or a setter fills them.
 */
class PriceJarime {

    @SerializedName("apiid")
    private String apiId;

    @SerializedName("ticket_id")
    private String ticketId;

    /**
     * cost, pricejarime, jarimerefund and markup map to int fields. Gson needs a JSON number or a
     * numeric string for each of them; a missing key leaves 0, and a non-numeric value makes
     * parsing fail.
     */
    @SerializedName("cost")
    private int cost;

    /**
     * fare and tax stay strings even though cost is an int, so any arithmetic with them needs a
     * parse first.
     */
    @SerializedName("fare")
    private String fare;

    @SerializedName("tax")
    private String tax;

    /**
     * priceJarime and jarimeRefund are separate ints under different keys; nothing here derives
     * one from the other or from cost.
     */
    @SerializedName("pricejarime")
    private int priceJarime;

    @SerializedName("jarimerefund")
    private int jarimeRefund;

    @SerializedName("expnr")
    private String expnr;

    @SerializedName("dmmd")
    private String dmmd;

    @SerializedName("ticketrefund")
    private String ticketRefund;

    @SerializedName("sacnumber")
    private String sacNumber;

    /**
     * This key starts with a capital T, and Gson matches names case-sensitively, so a lowercase
     * ticketnumber key in the JSON leaves this field null.
     */
    @SerializedName("TicketNumber")
    private String ticketNumber;

    @SerializedName("passengers_id")
    private String passengersId;

    @SerializedName("refund")
    private String refund;

    @SerializedName("pnrrefund")
    private String pnrRefund;

    /**
     * daterefund is kept as a raw string; no date parsing happens here.
     */
    @SerializedName("daterefund")
    private String dateRefund;

    @SerializedName("user_id_refund")
    private String userIdRefund;

    @SerializedName("user_type_refund")
    private String userTypeRefund;

    @SerializedName("markup")
    private int markup;

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public int getPriceJarime() {
        return priceJarime;
    }

    public void setPriceJarime(int priceJarime) {
        this.priceJarime = priceJarime;
    }

    public int getJarimeRefund() {
        return jarimeRefund;
    }

    public void setJarimeRefund(int jarimeRefund) {
        this.jarimeRefund = jarimeRefund;
    }

    public String getExpnr() {
        return expnr;
    }

    public void setExpnr(String expnr) {
        this.expnr = expnr;
    }

    public String getDmmd() {
        return dmmd;
    }

    public void setDmmd(String dmmd) {
        this.dmmd = dmmd;
    }

    public String getTicketRefund() {
        return ticketRefund;
    }

    public void setTicketRefund(String ticketRefund) {
        this.ticketRefund = ticketRefund;
    }

    public String getSacNumber() {
        return sacNumber;
    }

    public void setSacNumber(String sacNumber) {
        this.sacNumber = sacNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getPassengersId() {
        return passengersId;
    }

    public void setPassengersId(String passengersId) {
        this.passengersId = passengersId;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getPnrRefund() {
        return pnrRefund;
    }

    public void setPnrRefund(String pnrRefund) {
        this.pnrRefund = pnrRefund;
    }

    public String getDateRefund() {
        return dateRefund;
    }

    public void setDateRefund(String dateRefund) {
        this.dateRefund = dateRefund;
    }

    public String getUserIdRefund() {
        return userIdRefund;
    }

    public void setUserIdRefund(String userIdRefund) {
        this.userIdRefund = userIdRefund;
    }

    public String getUserTypeRefund() {
        return userTypeRefund;
    }

    public void setUserTypeRefund(String userTypeRefund) {
        this.userTypeRefund = userTypeRefund;
    }

    public int getMarkup() {
        return markup;
    }

    public void setMarkup(int markup) {
        this.markup = markup;
    }
}

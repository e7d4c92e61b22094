/*
 * Package-private Gson model for one ticket record. Each annotated JSON key fills a string field,
 * and each field has a plain getter and setter with no conversion or validation. Values stay as
 * strings, so callers must parse them themselves.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

class Ticket {

    @SerializedName("id")
    private String id;

    /**
     * The JSON key is lowercase "ticketid". The annotation, not the field name, controls mapping,
     * so renaming the field does not change parsing.
     */
    @SerializedName("ticketid")
    private String ticketId;

    @SerializedName("refund")
    private String refund;

    @SerializedName("numberp")
    private String numberp;

    @SerializedName("api")
    private String api;

    @SerializedName("airline")
    private String airline;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getNumberp() {
        return numberp;
    }

    public void setNumberp(String numberp) {
        this.numberp = numberp;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }
}

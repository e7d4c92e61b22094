/*
 * Holds the two ends of a route, which Gson writes under the keys "from" and "to". Both stay null
 * until their setters run.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A route whose prices are asked for.
 */
public class DomesticPriceRequest {

    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}

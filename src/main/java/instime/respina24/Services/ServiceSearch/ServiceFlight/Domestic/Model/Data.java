/*
 * Gson model that carries a percent, a ticket, the passenger list, a noPercent value and a
 * hasNeedAction flag, each filled from the JSON key of the same name. The class is
 * package-private, so only code in this package can create or read it. Keys missing from the JSON
 * leave their fields at Java defaults: zero, null or false.
 */
package instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model;

import com.google.gson.annotations.SerializedName;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.Passenger;

import java.util.List;

class Data {

    @SerializedName("percent")
    private int percent;
    @SerializedName("ticket")
    private Ticket ticket;
    @SerializedName("passengers")
    private List<Passenger> passengers;
    @SerializedName("noPercent")
    private int noPercent;
    @SerializedName("hasNeedAction")
    private boolean hasNeedAction;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public int getNoPercent() {
        return noPercent;
    }

    public void setNoPercent(int noPercent) {
        this.noPercent = noPercent;
    }

    public boolean isHasNeedAction() {
        return hasNeedAction;
    }

    public void setHasNeedAction(boolean hasNeedAction) {
        this.hasNeedAction = hasNeedAction;
    }

}

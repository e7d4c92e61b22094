/*
 * Holds one seat of a bus layout: its chair number, an active flag stored as an int, and a status
 * code set only by the full constructor.
 */
package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

public class SeatRow {

    private String chairNumber;
    private int active;

    public SeatRow(String chairNumber, int active, int status) {
        this.chairNumber = chairNumber;
        this.active = active;
        this.status = status;
    }

    public SeatRow() {

    }

    private int status;

    public String getChairNumber() {
        return chairNumber;
    }

    /**
     * Only the value 1 counts as active. Zero or any other value returns false.
     */
    public Boolean getActive() {

        if(active==1)
            return true;
        else
            return false;
    }

    public int getStatus() {
        return status;
    }
}

package instime.respina24.Services.ServiceSearch.ServiceBus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Seat map of one bus: seats row by row, columns cells to a row. A cell with no chair number is the
 * aisle; a chair is free when active is 1.
 */
public class SeatResponse {

    @SerializedName("columns")
    private int columns;

    @SerializedName("seats")
    private List<SeatRow> seats;

    public int getColumns() {
        return columns;
    }

    public List<SeatRow> getSeats() {
        return seats;
    }
}

/*
 * Interface with two row-type constants, 0 and 1, shared by implementing row models.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

public interface RowTypeHotelPassenger {
    int PASSENGER_ROW_TYPE = 0, ROOM_ROW_TYPE = 1;
}

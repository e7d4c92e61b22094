/*
 * Row model implementing RowTypeHotelPassenger that carries only a room's display name, fixed at
 * construction.
 */
package instime.respina24.Services.ServiceSearch.ServiceHotel.International.Model;

public class RoomPassengerInfoInternationalHotel implements RowTypeHotelPassenger {
    private String fullNameRoom;

    public RoomPassengerInfoInternationalHotel(String fullNameRoom) {
        this.fullNameRoom = fullNameRoom;
    }

    public String getFullNameRoom() {
        return fullNameRoom;
    }

}

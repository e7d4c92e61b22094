package instime.respina24.Room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one Room database. Room loads the committed MyRoomDatabase_Impl by its name. Queries
 * may run on the main thread, as the callers run them there.
 */
public abstract class MyRoomDatabase extends RoomDatabase {

    private static MyRoomDatabase instance;

    public abstract FlightDomesticDao flightDomesticDao();

    public abstract FlightInternationalDao flightInternationalDao();

    public abstract TrainDomesticDao domesticTrainDao();

    public abstract BusDomesticDao busDomesticDao();

    public abstract HotelDomesticDao hotelDomesticDao();

    public abstract TourDomesticDao tourDomesticDao();

    public abstract UserDao userDao();

    public static synchronized MyRoomDatabase getAppDatabase(Context context) {
        if (instance == null)
            instance = Room.databaseBuilder(context.getApplicationContext(), MyRoomDatabase.class, "travel_booking_database")
                    .allowMainThreadQueries()
                    .build();
        return instance;
    }
}

/*
 * Keeps the domestic online-tour city lists for flight, bus and train in one SQLite table and
 * reads them back as string lists. registerCityDomestic empties the table and inserts one row per
 * city, and each row fills only the column for its transport mode and direction, so the other five
 * columns of that row stay null. Each reader selects one of those six columns, either every
 * non-null value or the values matching a substring. Every public operation first calls
 * createDatabase, then open or openWrite on the shared DataBaseHelper, runs its SQL through mDb
 * and then closes the helper, so mDb is only usable between those steps. SQLExceptions reach the
 * caller unchanged, while an IOException from database creation becomes an Error.
 */
package instime.respina24.Tools.Util.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.OnlineTourDomesticLocationModel;

import java.io.IOException;
import java.util.ArrayList;

public class TourOnlineOffline {

    private static final String TAG = "FragmentPreFactorInternational";
    /**
     * Table name shared by the writer and all readers. It is concatenated into the SQL text, not
     * bound as an argument.
     */
    public static final String TABLE_CITY = "tbl_city_online_tour_domestic";
    private final Context mContext;
    /**
     * Replaced by every open or openWrite call. close() does not clear it, so any later use must
     * reopen first, as every method here does.
     */
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;

    public TourOnlineOffline(Context context) {
        this.mContext = context;
        this.mDbHelper = new DataBaseHelper(this.mContext);
    }

    /**
     * Delegates to the helper and returns this so calls can be chained. An IOException is wrapped
     * in an Error, which callers catching SQLException will not intercept.
     */
    public TourOnlineOffline createDatabase() throws SQLException {
        try {
            this.mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Calls openDataBase and closes the helper before taking mDb from getReadableDatabase, so the
     * stored handle is the one obtained after that close. The catch only rethrows the same
     * exception.
     */
    public TourOnlineOffline open() throws SQLException {
        try {
            this.mDbHelper.openDataBase();
            this.mDbHelper.close();
            this.mDb = this.mDbHelper.getReadableDatabase();
            return this;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    /**
     * Same sequence as open, but stores a writable handle. registerCityDomestic needs this handle
     * for its delete and inserts.
     */
    public TourOnlineOffline openWrite() throws SQLException {
        try {
            this.mDbHelper.openDataBase();
            this.mDbHelper.close();
            this.mDb = this.mDbHelper.getWritableDatabase();
            return this;
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    public void close() {
        this.mDbHelper.close();
    }

    /**
     * Example: flight from [A, B] and flight to [C], with every other list empty, leaves three
     * rows: two with only flightFromCity set and one with only flightToCity set. If any getter
     * returns null, the for-each throws a NullPointerException. No transaction wraps the delete
     * and the inserts, so an exception after the delete leaves only the rows inserted up to that
     * point.
     */
    public void registerCityDomestic(OnlineTourDomesticLocationModel onlineTourDomesticLocationModel) {
        try {

            createDatabase();
            openWrite();
            // Removes every earlier row first, so calling this twice with the same model does not
            // duplicate cities.
            mDb.execSQL("Delete  from " + TABLE_CITY);

            for (String city : onlineTourDomesticLocationModel.getFlightCities().getFrom()) {
                ContentValues values = new ContentValues();
                // Only one column is filled. The readers' IS NOT NULL and LIKE filters depend on
                // the other columns staying null so that cities from different lists do not mix.
                values.put("flightFromCity", city);
                // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, and the
                // return value is ignored here. The ContentValues always holds one value, so the
                // null nullColumnHack is never needed.
                mDb.insert(TABLE_CITY, null, values);
            }

            for (String city : onlineTourDomesticLocationModel.getFlightCities().getTo()) {
                ContentValues values = new ContentValues();
                values.put("flightToCity", city);
                mDb.insert(TABLE_CITY, null, values);
            }

            for (String city : onlineTourDomesticLocationModel.getBusCities().getFrom()) {
                ContentValues values = new ContentValues();
                values.put("busFromCity", city);
                mDb.insert(TABLE_CITY, null, values);
            }

            for (String city : onlineTourDomesticLocationModel.getBusCities().getTo()) {
                ContentValues values = new ContentValues();
                values.put("busToCity", city);
                mDb.insert(TABLE_CITY, null, values);
            }

            for (String city : onlineTourDomesticLocationModel.getTrainCities().getFrom()) {
                ContentValues values = new ContentValues();
                values.put("trainFromCity", city);
                mDb.insert(TABLE_CITY, null, values);
            }

            for (String city : onlineTourDomesticLocationModel.getTrainCities().getTo()) {
                ContentValues values = new ContentValues();
                values.put("trainToCity", city);
                mDb.insert(TABLE_CITY, null, values);
            }
            // The helper is closed only when every insert succeeds. An SQLException skips this
            // line and is rethrown by the catch below.
            close();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    /**
     * Returns flightFromCity for every row that has one, in table order. Each read method runs createDatabase
     * and open itself and closes the helper before returning.
     */
    public ArrayList<String> getFromCityListFlight() {
        String query;
        // If the try block ends normally, list has been assigned. Otherwise the exception
        // propagates, so callers never receive null.
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT flightFromCity FROM " + TABLE_CITY + " WHERE flightFromCity IS NOT NULL";
            Cursor cursor = mDb.rawQuery(query, null);
            // The cursor starts before the first row, so moveToNext visits every row and returns
            // false after the last one. An empty table gives an empty list.
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            // The cursor is closed before the helper is closed, so the helper is not closed while
            // the cursor is still open.
            if (cursor != null) cursor.close();
            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Returns flightFromCity values containing name anywhere. Example: name "ab" becomes "%ab%"
     * and matches "xaby". SQLite LIKE ignores ASCII case by default. An empty name becomes "%%",
     * which matches every non-null value, the same result as getFromCityListFlight. A null name is
     * concatenated as the text "null".
     */
    public ArrayList<String> getFromCityListFlightByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            // The query selects only flightFromCity, so index 0 below is that column.
            query = "SELECT flightFromCity FROM " + TABLE_CITY + " WHERE flightFromCity" + " LIKE ?";

            // name is bound as a selection argument rather than concatenated, so quotes in it do
            // not change the SQL. LIKE on a NULL column yields NULL, so rows from other lists drop
            // out without an IS NOT NULL test.
            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            if (cursor != null) cursor.close();

            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Same read as getFromCityListFlight, over flightToCity. These values come only from
     * getFlightCities().getTo().
     */
    public ArrayList<String> getToCityListFlight() {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT flightToCity FROM " + TABLE_CITY + " WHERE flightToCity IS NOT NULL";

            Cursor cursor = mDb.rawQuery(query, null);

            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            if (cursor != null) cursor.close();

            close();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Substring match over flightToCity, built with the same "%name%" pattern as
     * getFromCityListFlightByName.
     */
    public ArrayList<String> getToCityListFlightByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT flightToCity FROM " + TABLE_CITY + " WHERE flightToCity" + " LIKE ?";

            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            if (cursor != null) cursor.close();


            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Returns trainFromCity for every row that has one, using the same open, read and close sequence as
     * getFromCityListFlight.
     */
    public ArrayList<String> getFromCityListTrain() {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT trainFromCity FROM " + TABLE_CITY + " WHERE trainFromCity IS NOT NULL";
            Cursor cursor = mDb.rawQuery(query, null);
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();
            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Substring match over trainFromCity. An empty name returns every train origin.
     */
    public ArrayList<String> getFromCityListTrainByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT trainFromCity FROM " + TABLE_CITY + " WHERE trainFromCity" + " LIKE ?";

            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();

            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }


    /**
     * Reads every trainToCity value, filled from getTrainCities().getTo(), in table order.
     */
    public ArrayList<String> getToCityListTrain() {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT trainToCity FROM " + TABLE_CITY + " WHERE trainToCity IS NOT NULL";

            Cursor cursor = mDb.rawQuery(query, null);

            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            if (cursor != null) cursor.close();

            close();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Substring match over trainToCity, bound as a selection argument like the other ByName
     * readers.
     */
    public ArrayList<String> getToCityListTrainByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT trainToCity FROM " + TABLE_CITY + " WHERE trainToCity" + " LIKE ?";

            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();

            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Reads every busFromCity value, filled from getBusCities().getFrom(). It returns an empty
     * list if registerCityDomestic has not stored any.
     */
    public ArrayList<String> getFromCityListBus() {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT busFromCity FROM " + TABLE_CITY + " WHERE busFromCity IS NOT NULL";
            Cursor cursor = mDb.rawQuery(query, null);
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();
            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }


    /**
     * Substring match over busFromCity. Rows holding other columns are excluded because LIKE on
     * NULL is not true.
     */
    public ArrayList<String> getFromCityListBusByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT busFromCity FROM " + TABLE_CITY + " WHERE busFromCity" + " LIKE ?";

            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();

            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }


    /**
     * Reads every busToCity value, using the same create, open, read and close sequence as the
     * other readers.
     */
    public ArrayList<String> getToCityListBus() {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT busToCity FROM " + TABLE_CITY + " WHERE busToCity IS NOT NULL";

            Cursor cursor = mDb.rawQuery(query, null);

            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            if (cursor != null) cursor.close();

            close();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }

    /**
     * Substring match over busToCity. It closes the cursor and then the helper before returning,
     * like every other reader.
     */
    public ArrayList<String> getToCityListBusByName(String name) {
        String query;
        ArrayList<String> list = null;
        try {
            createDatabase();
            open();
            list = new ArrayList();
            query = "SELECT busToCity FROM " + TABLE_CITY + " WHERE busToCity" + " LIKE ?";

            Cursor cursor = mDb.rawQuery(query, new String[]{"%" + name + "%"});
            while (cursor != null && cursor.moveToNext())
                list.add(cursor.getString(0));
            if (cursor != null) cursor.close();

            close();

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        return list;
    }
}

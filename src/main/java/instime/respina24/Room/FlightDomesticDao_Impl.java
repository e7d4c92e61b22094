/*
 * Stores and reads two SQLite tables through Room. domestic_location is a list of places, each
 * with a usage count. DomesticRequest is a history of searches, and rows are deleted from it by
 * source and destination. The constructor builds one insertion adapter per table and a deletion
 * adapter for history, and each write method runs inside a transaction on the shared RoomDatabase.
 * Read methods acquire a pooled RoomSQLiteQuery, bind any arguments, run it through DBUtil and
 * copy each row into a new object by column index. A finally block always closes the cursor and
 * releases the query.
 */
package instime.respina24.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest;
import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO behind the abstract FlightDomesticDao. Every method runs synchronously on the
 * calling thread. Each method except addAndDelete first calls assertNotSuspendingTransaction.
 */
public final class FlightDomesticDao_Impl extends FlightDomesticDao {
    /**
     * Database shared by all adapters and queries; the transactions the write methods begin are
     * opened on it, so the adapters' statements run inside them.
     */
    private final RoomDatabase __db;
    /**
     * Deletes history rows by the pair source and destination only; no other field of the passed
     * object reaches the statement.
     */
    private final EntityDeletionOrUpdateAdapter<DomesticRequest> __deletionAdapterOfDomesticRequest;
    /**
     * Writer for history rows; a row that clashes with an existing key or unique constraint
     * replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<DomesticRequest> __insertionAdapterOfDomesticRequest;
    /**
     * Writer for place rows, with the same replace-on-conflict behaviour as the history writer.
     */
    private final EntityInsertionAdapter<LocationItemNew> __insertionAdapterOfLocationItemNew;

    /**
     * Each adapter pairs the SQL from its createQuery with a bind method whose placeholder indexes
     * must follow that SQL's column list; adding or moving a column means changing both in step.
     */
    public FlightDomesticDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfLocationItemNew = new EntityInsertionAdapter<LocationItemNew>(roomDatabase) {

            // Fills the eight placeholders in createQuery's column order, starting at index 1.
            // Each string goes through bindNull when absent, because Android's bindString requires
            // a non-null value.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocationItemNew locationItemNew) {
                if (locationItemNew.getIata() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, locationItemNew.getIata());
                }
                if (locationItemNew.getId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, locationItemNew.getId());
                }
                if (locationItemNew.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, locationItemNew.getName());
                }
                if (locationItemNew.getPersianname() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, locationItemNew.getPersianname());
                }
                if (locationItemNew.getAirportpersianname() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, locationItemNew.getAirportpersianname());
                }
                if (locationItemNew.getPrice() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, locationItemNew.getPrice());
                }
                if (locationItemNew.getIsInternational() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, locationItemNew.getIsInternational());
                }
                // count is the only integer column and has no null branch; getDometicCities and
                // filterDometicCities both sort on it, highest first.
                supportSQLiteStatement.bindLong(8, locationItemNew.getCount());
            }


            public String createQuery() {
                // With OR REPLACE, SQLite deletes an existing row with the same key and writes
                // this one, so inserting the same place again updates it rather than adding a
                // second row.
                return "INSERT OR REPLACE INTO `domestic_location` (`iata`,`id`,`name`,`persianname`,`airportpersianname`,`price`,`isInternational`,`count`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfDomesticRequest = new EntityInsertionAdapter<DomesticRequest>(roomDatabase) {

            // Binds sixteen placeholders in createQuery's column order. The first thirteen values
            // come from public fields and the last three from getters; only the order decides the
            // index. A null string becomes SQL NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DomesticRequest domesticRequest) {
                if (domesticRequest.departureGo == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, domesticRequest.departureGo);
                }
                if (domesticRequest.DepartureReturn == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, domesticRequest.DepartureReturn);
                }
                if (domesticRequest.adl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, domesticRequest.adl);
                }
                if (domesticRequest.chd == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, domesticRequest.chd);
                }
                if (domesticRequest.inf == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, domesticRequest.inf);
                }
                if (domesticRequest.source == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, domesticRequest.source);
                }
                if (domesticRequest.destination == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, domesticRequest.destination);
                }
                if (domesticRequest.sourcePersian == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, domesticRequest.sourcePersian);
                }
                if (domesticRequest.destinationPersian == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, domesticRequest.destinationPersian);
                }
                if (domesticRequest.departureDate == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, domesticRequest.departureDate);
                }
                if (domesticRequest.departureGoPersian == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, domesticRequest.departureGoPersian);
                }
                if (domesticRequest.departureReturnPersian == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, domesticRequest.departureReturnPersian);
                }
                if (domesticRequest.type == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, domesticRequest.type);
                }
                // count at index 14 is the sort key: getLastUpdatedHistoryItem takes the highest
                // value, and getDomesticHistory lists values ascending.
                supportSQLiteStatement.bindLong(14, domesticRequest.getCount());
                if (domesticRequest.getDateWentToolbar() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, domesticRequest.getDateWentToolbar());
                }
                if (domesticRequest.getDateReturnToolbar() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, domesticRequest.getDateReturnToolbar());
                }
            }


            public String createQuery() {
                // Saving a history entry whose key matches an existing row overwrites the whole
                // row, including count and both toolbar dates.
                return "INSERT OR REPLACE INTO `DomesticRequest` (`departureGo`,`DepartureReturn`,`adl`,`chd`,`inf`,`source`,`destination`,`sourcePersian`,`destinationPersian`,`departureDate`,`departureGoPersian`,`departureReturnPersian`,`type`,`count`,`dateWentToolbar`,`dateReturnToolbar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfDomesticRequest = new EntityDeletionOrUpdateAdapter<DomesticRequest>(roomDatabase) {

            // Only source and destination are bound, at indexes 1 and 2 to match the WHERE clause.
            // A null in either binds NULL, and because "= NULL" is never true in SQL, such an
            // object deletes nothing.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DomesticRequest domesticRequest) {
                if (domesticRequest.source == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, domesticRequest.source);
                }
                if (domesticRequest.destination == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, domesticRequest.destination);
                }
            }


            public String createQuery() {
                // Removes every row whose source and destination both equal the bound values.
                return "DELETE FROM `DomesticRequest` WHERE `source` = ? AND `destination` = ?";
            }
        };
    }

    /**
     * Saves one place. The assert runs before beginTransaction, so a call from a disallowed
     * transaction context fails before any database work. setTransactionSuccessful is reached only
     * when insert returns. If insert throws, endTransaction rolls the insert back and the
     * exception still propagates.
     */
    public void insertDomesticFlightLocation(LocationItemNew locationItemNew) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLocationItemNew.insert(locationItemNew);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same transaction pattern for one history entry. Because the adapter replaces on conflict,
     * this both adds a new entry and overwrites one with the same key.
     */
    public void insertHistory(DomesticRequest domesticRequest) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDomesticRequest.insert(domesticRequest);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the history rows that match the object's source and destination inside a
     * transaction; the affected-row count that handle returns is not passed on.
     */
    public void deleteDomesticHistoryItem(DomesticRequest domesticRequest) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDomesticRequest.handle(domesticRequest);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the inherited addAndDelete inside one transaction, so the statements it issues commit
     * together or, if it throws, are all rolled back. Any of this class's write methods that it
     * calls open nested transactions that join this outer one. It does not call
     * assertNotSuspendingTransaction.
     */
    public void addAndDelete(DomesticRequest domesticRequest) {
        this.__db.beginTransaction();
        try {
            super.addAndDelete(domesticRequest);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every place, highest count first; rows with equal counts come back in an order
     * SQLite does not fix. An empty table gives an empty list, not null.
     */
    public List<LocationItemNew> getDometicCities() {
        // The query takes no arguments, so acquire is asked for zero bind slots.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM domestic_location ORDER BY count DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a schema mismatch fails here instead of yielding
            // half-filled objects.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "iata");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "persianname");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "airportpersianname");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isInternational");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "count");
            // The list is presized to the cursor's row count. moveToNext starts before the first
            // row, so the loop visits each row exactly once.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LocationItemNew locationItemNew = new LocationItemNew();
                locationItemNew.setIata(query.getString(columnIndexOrThrow));
                locationItemNew.setId(query.getString(columnIndexOrThrow2));
                locationItemNew.setName(query.getString(columnIndexOrThrow3));
                locationItemNew.setPersianname(query.getString(columnIndexOrThrow4));
                locationItemNew.setAirportpersianname(query.getString(columnIndexOrThrow5));
                locationItemNew.setPrice(query.getString(columnIndexOrThrow6));
                locationItemNew.setIsInternational(query.getString(columnIndexOrThrow7));
                locationItemNew.setCount(query.getLong(columnIndexOrThrow8));
                arrayList.add(locationItemNew);
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor and returns the query to Room's pool even when
            // mapping throws; the query object must not be used after release.
            query.close();
            acquire.release();
        }
    }

    public int getDomesticCitiesSize() {
        // COUNT(iata) counts only rows with a non-null iata. For three stored places, one with a
        // null code, this returns 2 while getDometicCities returns all 3.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(iata) FROM domestic_location ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // An aggregate query yields one row, so moveToFirst normally succeeds; 0 is returned
            // only when the cursor has no row.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Matches the same search string against persianname or iata. LIKE uses the string as given,
     * with no wildcards added: "THR" matches only a value equal to THR (SQLite's default LIKE
     * compares ASCII letters case-insensitively), while "%THR%" matches any value containing it,
     * and _ matches one character. A null search binds NULL, LIKE NULL is never true, and the
     * result is an empty list.
     */
    public List<LocationItemNew> filterDometicCities(String search) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM domestic_location WHERE persianname LIKE ?  OR iata LIKE  ? ORDER BY count DESC", 2);
        // Both placeholders receive the same value, so the two conditions always test one search
        // term.
        if (search == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, search);
        }
        if (search == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, search);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "iata");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "persianname");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "airportpersianname");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "isInternational");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "count");
            ArrayList arrayList = new ArrayList(query.getCount());
            // Rows are mapped as in getDometicCities and keep the count-descending order from the
            // query.
            while (query.moveToNext()) {
                LocationItemNew locationItemNew = new LocationItemNew();
                locationItemNew.setIata(query.getString(columnIndexOrThrow));
                locationItemNew.setId(query.getString(columnIndexOrThrow2));
                locationItemNew.setName(query.getString(columnIndexOrThrow3));
                locationItemNew.setPersianname(query.getString(columnIndexOrThrow4));
                locationItemNew.setAirportpersianname(query.getString(columnIndexOrThrow5));
                locationItemNew.setPrice(query.getString(columnIndexOrThrow6));
                locationItemNew.setIsInternational(query.getString(columnIndexOrThrow7));
                locationItemNew.setCount(query.getLong(columnIndexOrThrow8));
                arrayList.add(locationItemNew);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the whole history sorted by count ascending, the reverse of
     * getLastUpdatedHistoryItem. When counts differ, the entry that method returns is the last
     * element of this list. An empty table gives an empty list.
     */
    public List<DomesticRequest> getDomesticHistory() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DomesticRequest ORDER BY count", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Sixteen column positions are resolved once by name; any missing column throws before
            // a row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "departureGo");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "DepartureReturn");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "adl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chd");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "inf");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "source");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "destination");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourcePersian");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "destinationPersian");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "departureDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "departureGoPersian");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "departureReturnPersian");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "dateWentToolbar");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dateReturnToolbar");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The first thirteen values go into fields directly and the last three through
                // setters, matching how the insertion adapter reads them.
                DomesticRequest domesticRequest = new DomesticRequest();
                domesticRequest.departureGo = query.getString(columnIndexOrThrow);
                domesticRequest.DepartureReturn = query.getString(columnIndexOrThrow2);
                domesticRequest.adl = query.getString(columnIndexOrThrow3);
                domesticRequest.chd = query.getString(columnIndexOrThrow4);
                domesticRequest.inf = query.getString(columnIndexOrThrow5);
                domesticRequest.source = query.getString(columnIndexOrThrow6);
                domesticRequest.destination = query.getString(columnIndexOrThrow7);
                domesticRequest.sourcePersian = query.getString(columnIndexOrThrow8);
                domesticRequest.destinationPersian = query.getString(columnIndexOrThrow9);
                domesticRequest.departureDate = query.getString(columnIndexOrThrow10);
                domesticRequest.departureGoPersian = query.getString(columnIndexOrThrow11);
                domesticRequest.departureReturnPersian = query.getString(columnIndexOrThrow12);
                domesticRequest.type = query.getString(columnIndexOrThrow13);
                domesticRequest.setCount(query.getLong(columnIndexOrThrow14));
                domesticRequest.setDateWentToolbar(query.getString(columnIndexOrThrow15));
                domesticRequest.setDateReturnToolbar(query.getString(columnIndexOrThrow16));
                arrayList.add(domesticRequest);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public int getSizeDomesticRequests() {
        // COUNT(source) skips rows whose source is NULL. Five history rows with one null source
        // give 4.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(source) FROM DomesticRequest ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Finds a history entry by source and destination using LIKE, so matching follows pattern
     * rules. ASCII letters compare case-insensitively, and any % or _ inside the arguments acts as
     * a wildcard. A null argument matches nothing, and the method then returns null.
     */
    public DomesticRequest existItemInDatabase(String source, String destination) {
        DomesticRequest domesticRequest;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DomesticRequest WHERE source LIKE ? AND destination LIKE ?", 2);
        // A null argument is bound with bindNull, because the pooled query accepts strings only as
        // non-null values.
        if (source == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, source);
        }
        if (destination == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, destination);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "departureGo");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "DepartureReturn");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "adl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chd");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "inf");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "source");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "destination");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourcePersian");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "destinationPersian");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "departureDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "departureGoPersian");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "departureReturnPersian");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "dateWentToolbar");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dateReturnToolbar");
            // Only the first row is mapped. The query has no ORDER BY, so when several rows match,
            // SQLite decides which one comes first. No match gives null.
            if (query.moveToFirst()) {
                DomesticRequest domesticRequest2 = new DomesticRequest();
                domesticRequest2.departureGo = query.getString(columnIndexOrThrow);
                domesticRequest2.DepartureReturn = query.getString(columnIndexOrThrow2);
                domesticRequest2.adl = query.getString(columnIndexOrThrow3);
                domesticRequest2.chd = query.getString(columnIndexOrThrow4);
                domesticRequest2.inf = query.getString(columnIndexOrThrow5);
                domesticRequest2.source = query.getString(columnIndexOrThrow6);
                domesticRequest2.destination = query.getString(columnIndexOrThrow7);
                domesticRequest2.sourcePersian = query.getString(columnIndexOrThrow8);
                domesticRequest2.destinationPersian = query.getString(columnIndexOrThrow9);
                domesticRequest2.departureDate = query.getString(columnIndexOrThrow10);
                domesticRequest2.departureGoPersian = query.getString(columnIndexOrThrow11);
                domesticRequest2.departureReturnPersian = query.getString(columnIndexOrThrow12);
                domesticRequest2.type = query.getString(columnIndexOrThrow13);
                domesticRequest2.setCount(query.getLong(columnIndexOrThrow14));
                domesticRequest2.setDateWentToolbar(query.getString(columnIndexOrThrow15));
                domesticRequest2.setDateReturnToolbar(query.getString(columnIndexOrThrow16));
                domesticRequest = domesticRequest2;
            } else {
                domesticRequest = null;
            }
            return domesticRequest;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the history entry with the highest count, or null when the table is empty. LIMIT 1
     * keeps a single row, and among equal top counts the choice is left to SQLite.
     */
    public DomesticRequest getLastUpdatedHistoryItem() {
        DomesticRequest domesticRequest;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DomesticRequest ORDER BY count DESC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "departureGo");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "DepartureReturn");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "adl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "chd");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "inf");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "source");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "destination");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "sourcePersian");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "destinationPersian");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "departureDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "departureGoPersian");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "departureReturnPersian");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "dateWentToolbar");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "dateReturnToolbar");
            // moveToFirst fails only when the table has no rows, which is the case that returns
            // null.
            if (query.moveToFirst()) {
                DomesticRequest domesticRequest2 = new DomesticRequest();
                domesticRequest2.departureGo = query.getString(columnIndexOrThrow);
                domesticRequest2.DepartureReturn = query.getString(columnIndexOrThrow2);
                domesticRequest2.adl = query.getString(columnIndexOrThrow3);
                domesticRequest2.chd = query.getString(columnIndexOrThrow4);
                domesticRequest2.inf = query.getString(columnIndexOrThrow5);
                domesticRequest2.source = query.getString(columnIndexOrThrow6);
                domesticRequest2.destination = query.getString(columnIndexOrThrow7);
                domesticRequest2.sourcePersian = query.getString(columnIndexOrThrow8);
                domesticRequest2.destinationPersian = query.getString(columnIndexOrThrow9);
                domesticRequest2.departureDate = query.getString(columnIndexOrThrow10);
                domesticRequest2.departureGoPersian = query.getString(columnIndexOrThrow11);
                domesticRequest2.departureReturnPersian = query.getString(columnIndexOrThrow12);
                domesticRequest2.type = query.getString(columnIndexOrThrow13);
                domesticRequest2.setCount(query.getLong(columnIndexOrThrow14));
                domesticRequest2.setDateWentToolbar(query.getString(columnIndexOrThrow15));
                domesticRequest2.setDateReturnToolbar(query.getString(columnIndexOrThrow16));
                domesticRequest = domesticRequest2;
            } else {
                domesticRequest = null;
            }
            return domesticRequest;
        } finally {
            query.close();
            acquire.release();
        }
    }
}

/*
 * Reads and writes two SQLite tables through Room: city locations in `domestic_location` and saved
 * search requests in `DomesticRequest`. The constructor builds three statement adapters that copy
 * an object's fields into positional SQL arguments. Each write method wraps one adapter call in a
 * transaction on the shared database. Each read method acquires a pooled query, walks its cursor
 * into new model objects, and closes the cursor and releases the statement in a finally block.
 * Both tables carry a `count` column that the reads sort by: descending for locations and for the
 * latest history item, ascending for the full history list.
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
 * Implements the abstract DAO against one RoomDatabase. `addAndDelete` keeps the superclass body
 * and only adds the transaction around it.
 */
public final class FlightInternationalDao_Impl extends FlightInternationalDao {

    /**
     * The single database that every adapter and query in this class runs against; it is also the
     * target of every transaction call.
     */
    private final RoomDatabase __db;
    /**
     * Writes one location row per insert call. The adapter is built once in the constructor and
     * reused for every insert.
     */
    private final EntityInsertionAdapter<LocationItemNew> __insertionAdapterOfLocationItemNew;
    /**
     * Writes one search-request row per insert call, binding all 16 columns.
     */
    private final EntityInsertionAdapter<DomesticRequest> __insertionAdapterOfDomesticRequest;
    /**
     * Removes history rows whose `source` and `destination` equal the request's. No other field of
     * the request is used.
     */
    private final EntityDeletionOrUpdateAdapter<DomesticRequest> __deletionAdapterOfDomesticRequest;

    public FlightInternationalDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationItemNew = new EntityInsertionAdapter<LocationItemNew>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that conflicts on a key or unique
                // constraint and then writes the new one, so inserting the same location twice
                // does not throw. The column order here fixes the bind indices 1 to 8 used below.
                return "INSERT OR REPLACE INTO `domestic_location` (`iata`,`id`,`name`,`persianname`,`airportpersianname`,`price`,`isInternational`,`count`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationItemNew value) {
                // Each nullable string is bound as SQL NULL instead of being passed to bindString,
                // which rejects null. The indices must stay in step with the column list in
                // createQuery.
                if (value.getIata() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getIata());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getPersianname() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPersianname());
                }
                if (value.getAirportpersianname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAirportpersianname());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPrice());
                }
                if (value.getIsInternational() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIsInternational());
                }
                // `count` is bound as an integer with no null branch, at position 8, the last
                // placeholder.
                stmt.bindLong(8, value.getCount());
            }
        };
        this.__insertionAdapterOfDomesticRequest = new EntityInsertionAdapter<DomesticRequest>(__db) {
            @Override
            public String createQuery() {
                // Sixteen columns, bound by position: `count` is the 14th, between `type` and
                // `dateWentToolbar`. Inserting a column means renumbering every later bind below.
                return "INSERT OR REPLACE INTO `DomesticRequest` (`departureGo`,`DepartureReturn`,`adl`,`chd`,`inf`,`source`,`destination`,`sourcePersian`,`destinationPersian`,`departureDate`,`departureGoPersian`,`departureReturnPersian`,`type`,`count`,`dateWentToolbar`,`dateReturnToolbar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DomesticRequest value) {
                // Fields are read directly here, while `count` and the two toolbar dates go
                // through accessors. Either way each index must match its column's place in the
                // INSERT.
                if (value.departureGo == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.departureGo);
                }
                if (value.DepartureReturn == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.DepartureReturn);
                }
                if (value.adl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.adl);
                }
                if (value.chd == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.chd);
                }
                if (value.inf == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.inf);
                }
                if (value.source == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.source);
                }
                if (value.destination == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.destination);
                }
                if (value.sourcePersian == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.sourcePersian);
                }
                if (value.destinationPersian == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.destinationPersian);
                }
                if (value.departureDate == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.departureDate);
                }
                if (value.departureGoPersian == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.departureGoPersian);
                }
                if (value.departureReturnPersian == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.departureReturnPersian);
                }
                if (value.type == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.type);
                }
                // The 14th placeholder is `count`. Moving this line without renumbering would
                // shift the two date strings into the wrong columns.
                stmt.bindLong(14, value.getCount());
                if (value.getDateWentToolbar() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDateWentToolbar());
                }
                if (value.getDateReturnToolbar() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDateReturnToolbar());
                }
            }
        };
        this.__deletionAdapterOfDomesticRequest = new EntityDeletionOrUpdateAdapter<DomesticRequest>(__db) {
            @Override
            public String createQuery() {
                // Matches with `=`, so only rows equal on both columns are removed, and every such
                // row is removed, not just one.
                return "DELETE FROM `DomesticRequest` WHERE `source` = ? AND `destination` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DomesticRequest value) {
                // A null source or destination binds NULL, and `= NULL` is never true in SQL. For
                // example, a request with source "THR" and a null destination deletes 0 rows.
                if (value.source == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.source);
                }
                if (value.destination == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.destination);
                }
            }
        };
    }

    @Override
    public void insertInternationalFlightLocation(LocationItemNew items) {
        // Room guard that throws if a blocking DAO call is made while a suspending transaction is
        // open.
        __db.assertNotSuspendingTransaction();
        // The insert runs inside its own transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationItemNew.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction must run even on failure, or the database stays locked in an open
            // transaction.
            __db.endTransaction();
        }
    }

    @Override
    public void insertHistory(DomesticRequest request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDomesticRequest.insert(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDomesticHistoryItem(DomesticRequest request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // `handle` returns the number of rows deleted, which is discarded here, so the caller
            // cannot tell whether anything matched.
            __deletionAdapterOfDomesticRequest.handle(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void addAndDelete(DomesticRequest request) {
        // The transaction starts before the superclass body runs. Writes it makes through this
        // database commit together only if it returns normally, and an exception rolls all of them
        // back.
        __db.beginTransaction();
        try {
            super.addAndDelete(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LocationItemNew> getDometicCities() {
        // Highest `count` first. Rows with counts 3, 10 and 1 come back in the order 10, 3, 1.
        final String _sql = "SELECT * FROM domestic_location ORDER BY count DESC";
        // Takes a pooled statement with zero argument slots. It must be released in the finally
        // block below and must not be used afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // `false` asks for the cursor to be returned as is rather than copied into memory. `null`
        // means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop. A missing column throws here,
            // before any row is read.
            final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPersianname = CursorUtil.getColumnIndexOrThrow(_cursor, "persianname");
            final int _cursorIndexOfAirportpersianname = CursorUtil.getColumnIndexOrThrow(_cursor, "airportpersianname");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Sized from the cursor's row count, so the list does not grow while it is filled.
            final List<LocationItemNew> _result = new ArrayList<LocationItemNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationItemNew _item;
                _item = new LocationItemNew();
                // getString returns null for a NULL column, so every string field of the model may
                // come back null.
                _item.setIata(_cursor.getString(_cursorIndexOfIata));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPersianname(_cursor.getString(_cursorIndexOfPersianname));
                _item.setAirportpersianname(_cursor.getString(_cursorIndexOfAirportpersianname));
                _item.setPrice(_cursor.getString(_cursorIndexOfPrice));
                _item.setIsInternational(_cursor.getString(_cursorIndexOfIsInternational));
                // SQLite cursors read a NULL integer as 0, so a row stored without a count sorts
                // and loads as 0.
                _item.setCount(_cursor.getLong(_cursorIndexOfCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before its statement goes back to the pool. This happens on
            // both normal return and exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getDomesticCitiesSize() {
        // COUNT(iata) counts only rows whose `iata` is not NULL. Three rows, one of them with a
        // NULL iata, give 2.
        final String _sql = "SELECT COUNT(iata) FROM domestic_location ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A COUNT query always yields one row. The 0 branch only covers a cursor that cannot
            // move to it.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LocationItemNew> filterDometicCities(String query) {
        // The same query string fills both placeholders, so a row matches on either `persianname`
        // or `iata`. No wildcards are added here: a caller wanting substring matches must pass
        // something like "%tab%". SQLite LIKE ignores case only for ASCII letters.
        final String _sql = "SELECT * FROM domestic_location WHERE persianname LIKE ?  OR iata LIKE  ? ORDER BY count DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null query binds NULL to both placeholders. `LIKE NULL` is never true, so the result
        // is an empty list, not null.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "iata");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPersianname = CursorUtil.getColumnIndexOrThrow(_cursor, "persianname");
            final int _cursorIndexOfAirportpersianname = CursorUtil.getColumnIndexOrThrow(_cursor, "airportpersianname");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternational");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Matching rows keep the `count DESC` order from the query.
            final List<LocationItemNew> _result = new ArrayList<LocationItemNew>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocationItemNew _item;
                _item = new LocationItemNew();
                _item.setIata(_cursor.getString(_cursorIndexOfIata));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPersianname(_cursor.getString(_cursorIndexOfPersianname));
                _item.setAirportpersianname(_cursor.getString(_cursorIndexOfAirportpersianname));
                _item.setPrice(_cursor.getString(_cursorIndexOfPrice));
                _item.setIsInternational(_cursor.getString(_cursorIndexOfIsInternational));
                _item.setCount(_cursor.getLong(_cursorIndexOfCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DomesticRequest> getDomesticHistory() {
        // Ascending order, unlike the location queries. Counts 5, 2 and 9 come back as 2, 5, 9, so
        // the highest-count entry is last.
        final String _sql = "SELECT * FROM DomesticRequest ORDER BY count";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDepartureGo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGo");
            // The lookup name keeps the capital D exactly as written in the INSERT column list.
            final int _cursorIndexOfDepartureReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturn");
            final int _cursorIndexOfAdl = CursorUtil.getColumnIndexOrThrow(_cursor, "adl");
            final int _cursorIndexOfChd = CursorUtil.getColumnIndexOrThrow(_cursor, "chd");
            final int _cursorIndexOfInf = CursorUtil.getColumnIndexOrThrow(_cursor, "inf");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfSourcePersian = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePersian");
            final int _cursorIndexOfDestinationPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPersian");
            final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
            final int _cursorIndexOfDepartureGoPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoPersian");
            final int _cursorIndexOfDepartureReturnPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureReturnPersian");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            // Returns an empty list, never null, when the table has no rows.
            final List<DomesticRequest> _result = new ArrayList<DomesticRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DomesticRequest _item;
                _item = new DomesticRequest();
                _item.departureGo = _cursor.getString(_cursorIndexOfDepartureGo);
                _item.DepartureReturn = _cursor.getString(_cursorIndexOfDepartureReturn);
                _item.adl = _cursor.getString(_cursorIndexOfAdl);
                _item.chd = _cursor.getString(_cursorIndexOfChd);
                _item.inf = _cursor.getString(_cursorIndexOfInf);
                _item.source = _cursor.getString(_cursorIndexOfSource);
                _item.destination = _cursor.getString(_cursorIndexOfDestination);
                _item.sourcePersian = _cursor.getString(_cursorIndexOfSourcePersian);
                _item.destinationPersian = _cursor.getString(_cursorIndexOfDestinationPersian);
                _item.departureDate = _cursor.getString(_cursorIndexOfDepartureDate);
                _item.departureGoPersian = _cursor.getString(_cursorIndexOfDepartureGoPersian);
                _item.departureReturnPersian = _cursor.getString(_cursorIndexOfDepartureReturnPersian);
                _item.type = _cursor.getString(_cursorIndexOfType);
                // A NULL count reads as 0 through getLong.
                _item.setCount(_cursor.getLong(_cursorIndexOfCount));
                _item.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
                _item.setDateReturnToolbar(_cursor.getString(_cursorIndexOfDateReturnToolbar));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSizeDomesticRequests() {
        // COUNT(source) skips rows whose `source` is NULL. Because rows with a NULL source also
        // cannot be removed by the delete adapter, they still count here.
        final String _sql = "SELECT COUNT(source) FROM DomesticRequest ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DomesticRequest existItemInDatabase(String source, String destination) {
        // LIKE rather than `=`. `%` or `_` inside `source` or `destination` act as wildcards, and
        // ASCII letters match regardless of case. For example, "thr" finds a row stored as "THR".
        final String _sql = "SELECT * FROM DomesticRequest WHERE source LIKE ? AND destination LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL. `LIKE NULL` matches nothing, so the method returns null.
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        _argIndex = 2;
        if (destination == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, destination);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDepartureGo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGo");
            final int _cursorIndexOfDepartureReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturn");
            final int _cursorIndexOfAdl = CursorUtil.getColumnIndexOrThrow(_cursor, "adl");
            final int _cursorIndexOfChd = CursorUtil.getColumnIndexOrThrow(_cursor, "chd");
            final int _cursorIndexOfInf = CursorUtil.getColumnIndexOrThrow(_cursor, "inf");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfSourcePersian = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePersian");
            final int _cursorIndexOfDestinationPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPersian");
            final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
            final int _cursorIndexOfDepartureGoPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoPersian");
            final int _cursorIndexOfDepartureReturnPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureReturnPersian");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            final DomesticRequest _result;
            // Only the first matching row is read. With no ORDER BY, which row comes first is not
            // fixed when several match.
            if (_cursor.moveToFirst()) {
                _result = new DomesticRequest();
                _result.departureGo = _cursor.getString(_cursorIndexOfDepartureGo);
                _result.DepartureReturn = _cursor.getString(_cursorIndexOfDepartureReturn);
                _result.adl = _cursor.getString(_cursorIndexOfAdl);
                _result.chd = _cursor.getString(_cursorIndexOfChd);
                _result.inf = _cursor.getString(_cursorIndexOfInf);
                _result.source = _cursor.getString(_cursorIndexOfSource);
                _result.destination = _cursor.getString(_cursorIndexOfDestination);
                _result.sourcePersian = _cursor.getString(_cursorIndexOfSourcePersian);
                _result.destinationPersian = _cursor.getString(_cursorIndexOfDestinationPersian);
                _result.departureDate = _cursor.getString(_cursorIndexOfDepartureDate);
                _result.departureGoPersian = _cursor.getString(_cursorIndexOfDepartureGoPersian);
                _result.departureReturnPersian = _cursor.getString(_cursorIndexOfDepartureReturnPersian);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.setCount(_cursor.getLong(_cursorIndexOfCount));
                _result.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
                _result.setDateReturnToolbar(_cursor.getString(_cursorIndexOfDateReturnToolbar));
            } else {
                // Null means no row matched, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DomesticRequest getLastUpdatedHistoryItem() {
        // LIMIT 1 on `count DESC` returns the single row with the largest count. When counts tie,
        // which of the tied rows comes back is not fixed.
        final String _sql = "SELECT * FROM DomesticRequest ORDER BY count DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDepartureGo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGo");
            final int _cursorIndexOfDepartureReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturn");
            final int _cursorIndexOfAdl = CursorUtil.getColumnIndexOrThrow(_cursor, "adl");
            final int _cursorIndexOfChd = CursorUtil.getColumnIndexOrThrow(_cursor, "chd");
            final int _cursorIndexOfInf = CursorUtil.getColumnIndexOrThrow(_cursor, "inf");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
            final int _cursorIndexOfSourcePersian = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePersian");
            final int _cursorIndexOfDestinationPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationPersian");
            final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate");
            final int _cursorIndexOfDepartureGoPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoPersian");
            final int _cursorIndexOfDepartureReturnPersian = CursorUtil.getColumnIndexOrThrow(_cursor, "departureReturnPersian");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            final DomesticRequest _result;
            // Every column lookup above has already run, so a schema mismatch throws even when the
            // table is empty.
            if (_cursor.moveToFirst()) {
                _result = new DomesticRequest();
                _result.departureGo = _cursor.getString(_cursorIndexOfDepartureGo);
                _result.DepartureReturn = _cursor.getString(_cursorIndexOfDepartureReturn);
                _result.adl = _cursor.getString(_cursorIndexOfAdl);
                _result.chd = _cursor.getString(_cursorIndexOfChd);
                _result.inf = _cursor.getString(_cursorIndexOfInf);
                _result.source = _cursor.getString(_cursorIndexOfSource);
                _result.destination = _cursor.getString(_cursorIndexOfDestination);
                _result.sourcePersian = _cursor.getString(_cursorIndexOfSourcePersian);
                _result.destinationPersian = _cursor.getString(_cursorIndexOfDestinationPersian);
                _result.departureDate = _cursor.getString(_cursorIndexOfDepartureDate);
                _result.departureGoPersian = _cursor.getString(_cursorIndexOfDepartureGoPersian);
                _result.departureReturnPersian = _cursor.getString(_cursorIndexOfDepartureReturnPersian);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.setCount(_cursor.getLong(_cursorIndexOfCount));
                _result.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
                _result.setDateReturnToolbar(_cursor.getString(_cursorIndexOfDateReturnToolbar));
            } else {
                // Null when the table is empty.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

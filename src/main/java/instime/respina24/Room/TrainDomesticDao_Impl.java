/*
 * Stores and reads two tables through Room: one of domestic train locations and one of saved
 * TrainRequest search entries. Writes go through three adapters built once in the constructor.
 * Each adapter pairs a fixed SQL statement with a bind method that copies an entity's getters into
 * numbered placeholders. Every write method wraps its adapter call in a transaction on the shared
 * RoomDatabase. Reads take a pooled RoomSQLiteQuery, bind any arguments, run it on the same
 * database and map each cursor row back into a Location or TrainRequest through setters, then
 * close the cursor and release the query in a finally block. Column names in the insert statements
 * and in the cursor lookups must stay identical, because both sides address columns by those
 * names.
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

import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location;
import instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete implementation of TrainDomesticDao. addAndDelete is the only method that hands work
 * back to the superclass; every other method builds and runs its SQL here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainDomesticDao_Impl extends TrainDomesticDao {

    // Database that every statement and transaction runs on. The adapters below are bound to this
    // same instance, so their statements take part in the transactions opened by the methods of
    // this class.
    private final RoomDatabase __db;

    // Writes one Location row per insert call and replaces any stored row that conflicts with it
    // on a unique constraint.
    private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

    // Writes one TrainRequest row with all 27 columns. A conflicting row is replaced, not merged,
    // so fields left null in the new object overwrite the stored values.
    private final EntityInsertionAdapter<TrainRequest> __insertionAdapterOfTrainRequest;

    // Deletes TrainRequest rows by their source and destination pair and ignores every other field
    // of the object passed in.
    private final EntityDeletionOrUpdateAdapter<TrainRequest> __deletionAdapterOfTrainRequest;

    // Only creates the adapter objects; no SQL runs during construction.
    public TrainDomesticDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Location adapter. Its column list and bind indexes must stay in step with the cursor
        // lookups in getDometicCities and filterDomesticCities.
        this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
            @Override
            public String createQuery() {
                // The order of this column list fixes the placeholder positions used by bind:
                // mCode is 1, mEnglishName 2, mPersianName 3 and count 4.
                return "INSERT OR REPLACE INTO `domestic_trian_location` (`mCode`,`mEnglishName`,`mPersianName`,`count`) VALUES (?,?,?,?)";
            }

            // Called by insert with a statement already compiled from createQuery. Placeholder
            // indexes are 1-based, as in all SQLite binding.
            @Override
            public void bind(SupportSQLiteStatement stmt, Location value) {
                // Each string field is checked first because bindString does not accept null. A
                // null field is written as SQL NULL instead.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }
                if (value.getEnglishName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnglishName());
                }
                if (value.getPersianName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPersianName());
                }
                // count is bound with no null check, so locations written through this adapter
                // always carry a numeric count.
                stmt.bindLong(4, value.getCount());
            }
        };
        // Adapter for search entries. Its column list and bind indexes must stay in step with the
        // three readers of TrainRequest further down.
        this.__insertionAdapterOfTrainRequest = new EntityInsertionAdapter<TrainRequest>(__db) {
            @Override
            public String createQuery() {
                // 27 placeholders, matched one to one with the bind indexes below. Adding a column
                // means adding it here, adding a bind call at the next index and adding a cursor
                // lookup in every reader of this table.
                return "INSERT OR REPLACE INTO `TrainRequest` (`DepartureGotrain`,`date`,`dateFa`,`countPassengertrain`,`destinationtrain`,`sourcetrain`,`iscoupe`,`type`,`fromCity`,`toCity`,`sourcetrainLb`,`fromCityLb`,`destinationtrainLb`,`toCityLb`,`os`,`version`,`appKey`,`appSecret`,`isNewApi`,`isreturn`,`iscar`,`DepartureReturntrain`,`returndate`,`returndateFa`,`count`,`dateWentToolbar`,`dateReturnToolbar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indexes follow the column list exactly. For example, destinationtrain is the fifth
            // column and sourcetrain the sixth, so they are bound at 5 and 6.
            @Override
            public void bind(SupportSQLiteStatement stmt, TrainRequest value) {
                if (value.getDepartureGotrain() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDepartureGotrain());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                if (value.getDateFa() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDateFa());
                }
                if (value.getCountPassengertrain() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCountPassengertrain());
                }
                if (value.getDestinationtrain() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDestinationtrain());
                }
                if (value.getSourcetrain() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSourcetrain());
                }
                if (value.getIscoupe() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIscoupe());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getFromCity() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFromCity());
                }
                if (value.getToCity() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getToCity());
                }
                if (value.getSourcetrainLb() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSourcetrainLb());
                }
                if (value.getFromCityLb() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFromCityLb());
                }
                if (value.getDestinationtrainLb() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDestinationtrainLb());
                }
                if (value.getToCityLb() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getToCityLb());
                }
                if (value.getOs() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOs());
                }
                if (value.getVersion() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getVersion());
                }
                if (value.getAppKey() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAppKey());
                }
                if (value.getAppSecret() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAppSecret());
                }
                if (value.getIsNewApi() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getIsNewApi());
                }
                if (value.getIsreturn() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIsreturn());
                }
                if (value.getIscar() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getIscar());
                }
                if (value.getDepartureReturntrain() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDepartureReturntrain());
                }
                if (value.getReturndate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getReturndate());
                }
                if (value.getReturndateFa() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getReturndateFa());
                }
                // Index 25 is count, the only column bound as a number, with no null check. The
                // history readers sort on this value.
                stmt.bindLong(25, value.getCount());
                // The two toolbar date columns come after count, at 26 and 27, matching the tail
                // of the column list.
                if (value.getDateWentToolbar() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDateWentToolbar());
                }
                if (value.getDateReturnToolbar() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDateReturnToolbar());
                }
            }
        };
        // Deletion adapter for search entries. handle compiles the statement below, binds the
        // given object's source and destination, and executes the delete.
        this.__deletionAdapterOfTrainRequest = new EntityDeletionOrUpdateAdapter<TrainRequest>(__db) {
            @Override
            public String createQuery() {
                // Rows match on equality of both columns, so every row with that source and
                // destination is removed. A null in either field binds NULL, and = NULL is never
                // true in SQL, so nothing is deleted in that case.
                return "DELETE FROM `TrainRequest` WHERE `sourcetrain` = ? AND `destinationtrain` = ?";
            }

            // Binds the two placeholders in WHERE-clause order: source at 1, destination at 2.
            @Override
            public void bind(SupportSQLiteStatement stmt, TrainRequest value) {
                if (value.getSourcetrain() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSourcetrain());
                }
                if (value.getDestinationtrain() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDestinationtrain());
                }
            }
        };
    }

    // Stores one location inside its own transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    @Override
    public void insertDomesticTrainLocation(final Location location) {
        // Room check that throws if this blocking call is made inside one of Room's
        // coroutine-based transactions.
        __db.assertNotSuspendingTransaction();
        // Opens the transaction that the adapter's insert joins, because the adapter runs on this
        // same database.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocation.insert(location);
            // Marks the transaction for commit. It must stay the last step in the try, so that any
            // earlier failure leads to a rollback.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure. It commits only if the transaction was marked
            // successful; without this call the transaction would stay open.
            __db.endTransaction();
        }
    }

    // Saves one search entry. Because the statement is INSERT OR REPLACE, an entry that clashes
    // with a stored one on a unique key replaces the old row instead of failing.
    @Override
    public void insertHistory(final TrainRequest request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds all 27 fields of request and executes the statement once.
            __insertionAdapterOfTrainRequest.insert(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by source and destination through the deletion adapter. handle returns the number of
    // removed rows, but this method discards it, so callers cannot tell whether anything matched.
    @Override
    public void deleteDomesticHistoryItem(final TrainRequest request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTrainRequest.handle(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the superclass's addAndDelete inside one transaction, so its steps commit together or
    // not at all.
    @Override
    public void addAndDelete(final TrainRequest request) {
        __db.beginTransaction();
        try {
            // Write methods of this class reached from here begin nested transactions that join
            // this outer one. A failure in any of them rolls back the whole group.
            super.addAndDelete(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns every stored location, highest count first. Counts 5, 12 and 0 come back in the
    // order 12, 5, 0, and rows with equal counts have no defined order between them. An empty
    // table yields an empty list, never null.
    @Override
    public List<Location> getDometicCities() {
        final String _sql = "SELECT * FROM domestic_trian_location ORDER BY count DESC";
        // Takes a query object from Room's shared pool, sized for zero arguments. It is handed
        // back by release in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned rather than copied into memory first, so it
        // must be fully read before it is closed. null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. A missing column throws here
            // instead of a wrong field being read later.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mCode");
            final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "mEnglishName");
            final int _cursorIndexOfPersianName = CursorUtil.getColumnIndexOrThrow(_cursor, "mPersianName");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // The row count presizes the list so that it does not grow while rows are added.
            final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row. With no rows, the body never runs.
            while(_cursor.moveToNext()) {
                final Location _item;
                _item = new Location();
                final String _tmpCode;
                // getString yields null for a NULL column, so null fields written by the insert
                // adapter come back as null.
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpEnglishName;
                _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
                _item.setEnglishName(_tmpEnglishName);
                final String _tmpPersianName;
                _tmpPersianName = _cursor.getString(_cursorIndexOfPersianName);
                _item.setPersianName(_tmpPersianName);
                final long _tmpCount;
                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on the normal path and the
            // exception path alike.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts stored locations with COUNT(mCode), which skips rows whose mCode is NULL. A table
    // with 3 rows, one of them without a code, reports 2.
    @Override
    public int getDomesticCitiesSize() {
        final String _sql = "SELECT COUNT(mCode) FROM domestic_trian_location ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query always yields one row, so the zero branch is only a fallback for
            // an empty cursor.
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

    // Finds locations whose code, Persian name or English name matches the given LIKE pattern,
    // highest count first.
    @Override
    public List<Location> filterDomesticCities(final String name) {
        // name is used as the pattern itself, and no wildcards are added here. A caller that wants
        // a partial match must supply them: %ab% matches an English name Abc, while ab alone only
        // matches a value equal to ab ignoring ASCII case. Any % or _ inside name also acts as a
        // wildcard.
        final String _sql = "SELECT * FROM domestic_trian_location WHERE mCode LIKE ? " +
                " OR mPersianName LIKE  ? OR mEnglishName LIKE ? ORDER BY count DESC";
        // Three arguments, one per LIKE placeholder, all filled with the same value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null name binds NULL. NULL LIKE anything is never true, so the method then returns an
        // empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // _argIndex is set explicitly before each bind, which keeps positions 1, 2 and 3 tied to
        // mCode, mPersianName and mEnglishName in the SQL above.
        _argIndex = 2;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 3;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mCode");
            final int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "mEnglishName");
            final int _cursorIndexOfPersianName = CursorUtil.getColumnIndexOrThrow(_cursor, "mPersianName");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
            // Same row mapping as getDometicCities. A change to the Location columns must be made
            // in both loops.
            while(_cursor.moveToNext()) {
                final Location _item;
                _item = new Location();
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpEnglishName;
                _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
                _item.setEnglishName(_tmpEnglishName);
                final String _tmpPersianName;
                _tmpPersianName = _cursor.getString(_cursorIndexOfPersianName);
                _item.setPersianName(_tmpPersianName);
                final long _tmpCount;
                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every saved search entry ordered by count ascending, so the smallest count comes
    // first: counts 3, 1 and 7 come back as 1, 3, 7. getLastUpdatedHistoryItem reads the same
    // column in the opposite direction.
    @Override
    public List<TrainRequest> getDomesticHistory() {
        final String _sql = "SELECT * FROM TrainRequest ORDER BY count";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 27 column positions are resolved up front. The names must match the insert
            // adapter's column list, or getColumnIndexOrThrow fails before any row is read.
            final int _cursorIndexOfDepartureGotrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureGotrain");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFa");
            final int _cursorIndexOfCountPassengertrain = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengertrain");
            final int _cursorIndexOfDestinationtrain = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrain");
            final int _cursorIndexOfSourcetrain = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrain");
            final int _cursorIndexOfIscoupe = CursorUtil.getColumnIndexOrThrow(_cursor, "iscoupe");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
            final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
            final int _cursorIndexOfSourcetrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrainLb");
            final int _cursorIndexOfFromCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCityLb");
            final int _cursorIndexOfDestinationtrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrainLb");
            final int _cursorIndexOfToCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "toCityLb");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfAppSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "appSecret");
            final int _cursorIndexOfIsNewApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewApi");
            final int _cursorIndexOfIsreturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isreturn");
            final int _cursorIndexOfIscar = CursorUtil.getColumnIndexOrThrow(_cursor, "iscar");
            final int _cursorIndexOfDepartureReturntrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturntrain");
            final int _cursorIndexOfReturndate = CursorUtil.getColumnIndexOrThrow(_cursor, "returndate");
            final int _cursorIndexOfReturndateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "returndateFa");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            // The list is presized to the row count. An empty table gives an empty list rather
            // than null.
            final List<TrainRequest> _result = new ArrayList<TrainRequest>(_cursor.getCount());
            // Each row becomes a new TrainRequest, filled field by field through its setters, so
            // no two list items share an object.
            while(_cursor.moveToNext()) {
                final TrainRequest _item;
                _item = new TrainRequest();
                final String _tmpDepartureGotrain;
                _tmpDepartureGotrain = _cursor.getString(_cursorIndexOfDepartureGotrain);
                _item.setDepartureGotrain(_tmpDepartureGotrain);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpDateFa;
                _tmpDateFa = _cursor.getString(_cursorIndexOfDateFa);
                _item.setDateFa(_tmpDateFa);
                final String _tmpCountPassengertrain;
                _tmpCountPassengertrain = _cursor.getString(_cursorIndexOfCountPassengertrain);
                _item.setCountPassengertrain(_tmpCountPassengertrain);
                final String _tmpDestinationtrain;
                _tmpDestinationtrain = _cursor.getString(_cursorIndexOfDestinationtrain);
                _item.setDestinationtrain(_tmpDestinationtrain);
                final String _tmpSourcetrain;
                _tmpSourcetrain = _cursor.getString(_cursorIndexOfSourcetrain);
                _item.setSourcetrain(_tmpSourcetrain);
                final String _tmpIscoupe;
                _tmpIscoupe = _cursor.getString(_cursorIndexOfIscoupe);
                _item.setIscoupe(_tmpIscoupe);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpFromCity;
                _tmpFromCity = _cursor.getString(_cursorIndexOfFromCity);
                _item.setFromCity(_tmpFromCity);
                final String _tmpToCity;
                _tmpToCity = _cursor.getString(_cursorIndexOfToCity);
                _item.setToCity(_tmpToCity);
                final String _tmpSourcetrainLb;
                _tmpSourcetrainLb = _cursor.getString(_cursorIndexOfSourcetrainLb);
                _item.setSourcetrainLb(_tmpSourcetrainLb);
                final String _tmpFromCityLb;
                _tmpFromCityLb = _cursor.getString(_cursorIndexOfFromCityLb);
                _item.setFromCityLb(_tmpFromCityLb);
                final String _tmpDestinationtrainLb;
                _tmpDestinationtrainLb = _cursor.getString(_cursorIndexOfDestinationtrainLb);
                _item.setDestinationtrainLb(_tmpDestinationtrainLb);
                final String _tmpToCityLb;
                _tmpToCityLb = _cursor.getString(_cursorIndexOfToCityLb);
                _item.setToCityLb(_tmpToCityLb);
                final String _tmpOs;
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
                _item.setOs(_tmpOs);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpAppKey;
                _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                _item.setAppKey(_tmpAppKey);
                final String _tmpAppSecret;
                _tmpAppSecret = _cursor.getString(_cursorIndexOfAppSecret);
                _item.setAppSecret(_tmpAppSecret);
                final String _tmpIsNewApi;
                _tmpIsNewApi = _cursor.getString(_cursorIndexOfIsNewApi);
                _item.setIsNewApi(_tmpIsNewApi);
                final String _tmpIsreturn;
                _tmpIsreturn = _cursor.getString(_cursorIndexOfIsreturn);
                _item.setIsreturn(_tmpIsreturn);
                final String _tmpIscar;
                _tmpIscar = _cursor.getString(_cursorIndexOfIscar);
                _item.setIscar(_tmpIscar);
                final String _tmpDepartureReturntrain;
                _tmpDepartureReturntrain = _cursor.getString(_cursorIndexOfDepartureReturntrain);
                _item.setDepartureReturntrain(_tmpDepartureReturntrain);
                final String _tmpReturndate;
                _tmpReturndate = _cursor.getString(_cursorIndexOfReturndate);
                _item.setReturndate(_tmpReturndate);
                final String _tmpReturndateFa;
                _tmpReturndateFa = _cursor.getString(_cursorIndexOfReturndateFa);
                _item.setReturndateFa(_tmpReturndateFa);
                final long _tmpCount;
                // count is read as a long, the same type bound at index 25 when the entry was
                // inserted.
                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                final String _tmpDateWentToolbar;
                _tmpDateWentToolbar = _cursor.getString(_cursorIndexOfDateWentToolbar);
                _item.setDateWentToolbar(_tmpDateWentToolbar);
                final String _tmpDateReturnToolbar;
                _tmpDateReturnToolbar = _cursor.getString(_cursorIndexOfDateReturnToolbar);
                _item.setDateReturnToolbar(_tmpDateReturnToolbar);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts entries whose sourcetrain is not NULL. Entries stored without a source are left out,
    // so this number can be lower than the size of the list from getDomesticHistory.
    @Override
    public int getSizeDomesticRequests() {
        final String _sql = "SELECT COUNT(sourcetrain) FROM TrainRequest ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT always returns one row; the zero branch covers only an empty cursor.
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

    // Looks up a saved entry by source and destination. It returns the first matching row, or null
    // when no row matches.
    @Override
    public TrainRequest existItemInDatabase(final String source, final String dest) {
        // The query uses LIKE rather than =, so % and _ in source or dest act as wildcards and
        // ASCII letters match regardless of case. There is no LIMIT, so when several rows match,
        // only the first row the cursor yields is mapped.
        final String _sql = "SELECT * FROM TrainRequest WHERE sourcetrain LIKE ? AND destinationtrain LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, which matches no row, so the method then returns null.
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        // Position 2 is always dest, following the order of the placeholders in the WHERE clause.
        _argIndex = 2;
        if (dest == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDepartureGotrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureGotrain");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFa");
            final int _cursorIndexOfCountPassengertrain = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengertrain");
            final int _cursorIndexOfDestinationtrain = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrain");
            final int _cursorIndexOfSourcetrain = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrain");
            final int _cursorIndexOfIscoupe = CursorUtil.getColumnIndexOrThrow(_cursor, "iscoupe");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
            final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
            final int _cursorIndexOfSourcetrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrainLb");
            final int _cursorIndexOfFromCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCityLb");
            final int _cursorIndexOfDestinationtrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrainLb");
            final int _cursorIndexOfToCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "toCityLb");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfAppSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "appSecret");
            final int _cursorIndexOfIsNewApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewApi");
            final int _cursorIndexOfIsreturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isreturn");
            final int _cursorIndexOfIscar = CursorUtil.getColumnIndexOrThrow(_cursor, "iscar");
            final int _cursorIndexOfDepartureReturntrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturntrain");
            final int _cursorIndexOfReturndate = CursorUtil.getColumnIndexOrThrow(_cursor, "returndate");
            final int _cursorIndexOfReturndateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "returndateFa");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            // Declared final and assigned exactly once in either branch, so the result is always
            // set before it is returned.
            final TrainRequest _result;
            // moveToFirst is false for an empty result, which leads to the null return below
            // instead of an object.
            if (_cursor.moveToFirst()) {
                // Uses the same field mapping as getDomesticHistory and getLastUpdatedHistoryItem.
                // All three must change together when a column is added.
                _result = new TrainRequest();
                final String _tmpDepartureGotrain;
                _tmpDepartureGotrain = _cursor.getString(_cursorIndexOfDepartureGotrain);
                _result.setDepartureGotrain(_tmpDepartureGotrain);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpDateFa;
                _tmpDateFa = _cursor.getString(_cursorIndexOfDateFa);
                _result.setDateFa(_tmpDateFa);
                final String _tmpCountPassengertrain;
                _tmpCountPassengertrain = _cursor.getString(_cursorIndexOfCountPassengertrain);
                _result.setCountPassengertrain(_tmpCountPassengertrain);
                final String _tmpDestinationtrain;
                _tmpDestinationtrain = _cursor.getString(_cursorIndexOfDestinationtrain);
                _result.setDestinationtrain(_tmpDestinationtrain);
                final String _tmpSourcetrain;
                _tmpSourcetrain = _cursor.getString(_cursorIndexOfSourcetrain);
                _result.setSourcetrain(_tmpSourcetrain);
                final String _tmpIscoupe;
                _tmpIscoupe = _cursor.getString(_cursorIndexOfIscoupe);
                _result.setIscoupe(_tmpIscoupe);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpFromCity;
                _tmpFromCity = _cursor.getString(_cursorIndexOfFromCity);
                _result.setFromCity(_tmpFromCity);
                final String _tmpToCity;
                _tmpToCity = _cursor.getString(_cursorIndexOfToCity);
                _result.setToCity(_tmpToCity);
                final String _tmpSourcetrainLb;
                _tmpSourcetrainLb = _cursor.getString(_cursorIndexOfSourcetrainLb);
                _result.setSourcetrainLb(_tmpSourcetrainLb);
                final String _tmpFromCityLb;
                _tmpFromCityLb = _cursor.getString(_cursorIndexOfFromCityLb);
                _result.setFromCityLb(_tmpFromCityLb);
                final String _tmpDestinationtrainLb;
                _tmpDestinationtrainLb = _cursor.getString(_cursorIndexOfDestinationtrainLb);
                _result.setDestinationtrainLb(_tmpDestinationtrainLb);
                final String _tmpToCityLb;
                _tmpToCityLb = _cursor.getString(_cursorIndexOfToCityLb);
                _result.setToCityLb(_tmpToCityLb);
                final String _tmpOs;
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
                _result.setOs(_tmpOs);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final String _tmpAppKey;
                _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                _result.setAppKey(_tmpAppKey);
                final String _tmpAppSecret;
                _tmpAppSecret = _cursor.getString(_cursorIndexOfAppSecret);
                _result.setAppSecret(_tmpAppSecret);
                final String _tmpIsNewApi;
                _tmpIsNewApi = _cursor.getString(_cursorIndexOfIsNewApi);
                _result.setIsNewApi(_tmpIsNewApi);
                final String _tmpIsreturn;
                _tmpIsreturn = _cursor.getString(_cursorIndexOfIsreturn);
                _result.setIsreturn(_tmpIsreturn);
                final String _tmpIscar;
                _tmpIscar = _cursor.getString(_cursorIndexOfIscar);
                _result.setIscar(_tmpIscar);
                final String _tmpDepartureReturntrain;
                _tmpDepartureReturntrain = _cursor.getString(_cursorIndexOfDepartureReturntrain);
                _result.setDepartureReturntrain(_tmpDepartureReturntrain);
                final String _tmpReturndate;
                _tmpReturndate = _cursor.getString(_cursorIndexOfReturndate);
                _result.setReturndate(_tmpReturndate);
                final String _tmpReturndateFa;
                _tmpReturndateFa = _cursor.getString(_cursorIndexOfReturndateFa);
                _result.setReturndateFa(_tmpReturndateFa);
                final long _tmpCount;
                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                _result.setCount(_tmpCount);
                final String _tmpDateWentToolbar;
                _tmpDateWentToolbar = _cursor.getString(_cursorIndexOfDateWentToolbar);
                _result.setDateWentToolbar(_tmpDateWentToolbar);
                final String _tmpDateReturnToolbar;
                _tmpDateReturnToolbar = _cursor.getString(_cursorIndexOfDateReturnToolbar);
                _result.setDateReturnToolbar(_tmpDateReturnToolbar);
            } else {
                // No row matched, so callers must be prepared for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the saved entry with the largest count, or null when the table is empty.
    @Override
    public TrainRequest getLastUpdatedHistoryItem() {
        // ORDER BY count DESC with LIMIT 1 keeps only the top row. For counts 3, 1 and 7 it
        // returns the entry with 7, and when two entries share the top count, either one may come
        // back.
        final String _sql = "SELECT * FROM TrainRequest ORDER BY count DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDepartureGotrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureGotrain");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfDateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFa");
            final int _cursorIndexOfCountPassengertrain = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengertrain");
            final int _cursorIndexOfDestinationtrain = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrain");
            final int _cursorIndexOfSourcetrain = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrain");
            final int _cursorIndexOfIscoupe = CursorUtil.getColumnIndexOrThrow(_cursor, "iscoupe");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
            final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
            final int _cursorIndexOfSourcetrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcetrainLb");
            final int _cursorIndexOfFromCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCityLb");
            final int _cursorIndexOfDestinationtrainLb = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationtrainLb");
            final int _cursorIndexOfToCityLb = CursorUtil.getColumnIndexOrThrow(_cursor, "toCityLb");
            final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfAppSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "appSecret");
            final int _cursorIndexOfIsNewApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewApi");
            final int _cursorIndexOfIsreturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isreturn");
            final int _cursorIndexOfIscar = CursorUtil.getColumnIndexOrThrow(_cursor, "iscar");
            final int _cursorIndexOfDepartureReturntrain = CursorUtil.getColumnIndexOrThrow(_cursor, "DepartureReturntrain");
            final int _cursorIndexOfReturndate = CursorUtil.getColumnIndexOrThrow(_cursor, "returndate");
            final int _cursorIndexOfReturndateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "returndateFa");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
            final int _cursorIndexOfDateReturnToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReturnToolbar");
            final TrainRequest _result;
            // An empty table leaves the cursor without a first row, so the result is null.
            if (_cursor.moveToFirst()) {
                // Only one row is read, because LIMIT 1 guarantees there is at most one.
                _result = new TrainRequest();
                final String _tmpDepartureGotrain;
                _tmpDepartureGotrain = _cursor.getString(_cursorIndexOfDepartureGotrain);
                _result.setDepartureGotrain(_tmpDepartureGotrain);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final String _tmpDateFa;
                _tmpDateFa = _cursor.getString(_cursorIndexOfDateFa);
                _result.setDateFa(_tmpDateFa);
                final String _tmpCountPassengertrain;
                _tmpCountPassengertrain = _cursor.getString(_cursorIndexOfCountPassengertrain);
                _result.setCountPassengertrain(_tmpCountPassengertrain);
                final String _tmpDestinationtrain;
                _tmpDestinationtrain = _cursor.getString(_cursorIndexOfDestinationtrain);
                _result.setDestinationtrain(_tmpDestinationtrain);
                final String _tmpSourcetrain;
                _tmpSourcetrain = _cursor.getString(_cursorIndexOfSourcetrain);
                _result.setSourcetrain(_tmpSourcetrain);
                final String _tmpIscoupe;
                _tmpIscoupe = _cursor.getString(_cursorIndexOfIscoupe);
                _result.setIscoupe(_tmpIscoupe);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpFromCity;
                _tmpFromCity = _cursor.getString(_cursorIndexOfFromCity);
                _result.setFromCity(_tmpFromCity);
                final String _tmpToCity;
                _tmpToCity = _cursor.getString(_cursorIndexOfToCity);
                _result.setToCity(_tmpToCity);
                final String _tmpSourcetrainLb;
                _tmpSourcetrainLb = _cursor.getString(_cursorIndexOfSourcetrainLb);
                _result.setSourcetrainLb(_tmpSourcetrainLb);
                final String _tmpFromCityLb;
                _tmpFromCityLb = _cursor.getString(_cursorIndexOfFromCityLb);
                _result.setFromCityLb(_tmpFromCityLb);
                final String _tmpDestinationtrainLb;
                _tmpDestinationtrainLb = _cursor.getString(_cursorIndexOfDestinationtrainLb);
                _result.setDestinationtrainLb(_tmpDestinationtrainLb);
                final String _tmpToCityLb;
                _tmpToCityLb = _cursor.getString(_cursorIndexOfToCityLb);
                _result.setToCityLb(_tmpToCityLb);
                final String _tmpOs;
                _tmpOs = _cursor.getString(_cursorIndexOfOs);
                _result.setOs(_tmpOs);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final String _tmpAppKey;
                _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                _result.setAppKey(_tmpAppKey);
                final String _tmpAppSecret;
                _tmpAppSecret = _cursor.getString(_cursorIndexOfAppSecret);
                _result.setAppSecret(_tmpAppSecret);
                final String _tmpIsNewApi;
                _tmpIsNewApi = _cursor.getString(_cursorIndexOfIsNewApi);
                _result.setIsNewApi(_tmpIsNewApi);
                final String _tmpIsreturn;
                _tmpIsreturn = _cursor.getString(_cursorIndexOfIsreturn);
                _result.setIsreturn(_tmpIsreturn);
                final String _tmpIscar;
                _tmpIscar = _cursor.getString(_cursorIndexOfIscar);
                _result.setIscar(_tmpIscar);
                final String _tmpDepartureReturntrain;
                _tmpDepartureReturntrain = _cursor.getString(_cursorIndexOfDepartureReturntrain);
                _result.setDepartureReturntrain(_tmpDepartureReturntrain);
                final String _tmpReturndate;
                _tmpReturndate = _cursor.getString(_cursorIndexOfReturndate);
                _result.setReturndate(_tmpReturndate);
                final String _tmpReturndateFa;
                _tmpReturndateFa = _cursor.getString(_cursorIndexOfReturndateFa);
                _result.setReturndateFa(_tmpReturndateFa);
                final long _tmpCount;
                _tmpCount = _cursor.getLong(_cursorIndexOfCount);
                _result.setCount(_tmpCount);
                final String _tmpDateWentToolbar;
                _tmpDateWentToolbar = _cursor.getString(_cursorIndexOfDateWentToolbar);
                _result.setDateWentToolbar(_tmpDateWentToolbar);
                final String _tmpDateReturnToolbar;
                _tmpDateReturnToolbar = _cursor.getString(_cursorIndexOfDateReturnToolbar);
                _result.setDateReturnToolbar(_tmpDateReturnToolbar);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing here also covers the null-return path, so no cursor is left open when the
            // table is empty.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Implements the bus storage operations on a Room database using hand-bound SQLite statements. The
 * constructor builds the insert and delete adapters and a shared statement once. Each write method
 * wraps its adapter call in its own transaction. Each read method binds its arguments, runs the
 * query through DBUtil and maps cursor columns by name into new model objects, then closes the
 * cursor and releases the pooled statement. addAndDelete opens one outer transaction around the
 * base class logic, so its lookup, size check, possible delete and insert nest inside it and
 * commit or roll back together.
 */
package instime.respina24.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel;
import instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest;

import java.util.ArrayList;
import java.util.List;

public final class BusDomesticDao_Impl extends BusDomesticDao {
  /**
   * Database that every adapter and query runs against, and the one that begins, marks and ends
   * each transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole CityModel rows with INSERT OR REPLACE, built once here and reused by every
   * insertBusCity call.
   */
  private final EntityInsertionAdapter<CityModel> __insertionAdapterOfCityModel;

  /**
   * Writes whole history rows with INSERT OR REPLACE. It is used by insertHistory and therefore by
   * both branches of addAndDelete.
   */
  private final EntityInsertionAdapter<SearchBusRequest> __insertionAdapterOfSearchBusRequest;

  /**
   * Deletes history rows matched only by sourceBus and destinationBus; the other fields of the
   * passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SearchBusRequest> __deletionAdapterOfSearchBusRequest;

  /**
   * Pooled statement that clears the city table; each acquire must be matched by a release, as in
   * deletCities.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletCities;

  /**
   * The SQL strings are fixed at construction, and only the bind callbacks vary per row.
   */
  public BusDomesticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityModel = new EntityInsertionAdapter<CityModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides with a unique constraint overwrite the existing
        // row instead of failing.
        return "INSERT OR REPLACE INTO `domestic_bus_location` (`mId`,`mName`,`dashName`,`ename`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityModel value) {
        // Every string getter is null-checked so that a null value is stored as SQL NULL through
        // bindNull. Placeholder numbers follow the column order in the query above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDashName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDashName());
        }
        if (value.getEname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEname());
        }
        // count is bound as a long with no null branch, unlike the string columns.
        stmt.bindLong(5, value.getCount());
      }
    };
    this.__insertionAdapterOfSearchBusRequest = new EntityInsertionAdapter<SearchBusRequest>(__db) {
      @Override
      public String createQuery() {
        // The eleven columns map one to one onto placeholders 1 to 11 in bind below; reordering
        // either side shifts every value into the wrong column.
        return "INSERT OR REPLACE INTO `SearchBusRequest` (`sourceBus`,`destinationBus`,`sourceBusId`,`destinationBusId`,`departureGoBus`,`departurePersianGoBus`,`countPassengerBus`,`fromCity`,`toCity`,`dateWentToolbar`,`count`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchBusRequest value) {
        if (value.getSourceBus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceBus());
        }
        if (value.getDestinationBus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestinationBus());
        }
        if (value.getSourceBusId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceBusId());
        }
        if (value.getDestinationBusId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestinationBusId());
        }
        if (value.getDepartureGoBus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartureGoBus());
        }
        if (value.getDeparturePersianGoBus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeparturePersianGoBus());
        }
        if (value.getCountPassengerBus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountPassengerBus());
        }
        if (value.getFromCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFromCity());
        }
        if (value.getToCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getToCity());
        }
        if (value.getDateWentToolbar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDateWentToolbar());
        }
        // count goes into the last placeholder. addAndDelete has already set it to 1 for a new
        // route or to the stored count plus one.
        stmt.bindLong(11, value.getCount());
      }
    };
    this.__deletionAdapterOfSearchBusRequest = new EntityDeletionOrUpdateAdapter<SearchBusRequest>(__db) {
      @Override
      public String createQuery() {
        // This uses plain equality, while existItemInDatabase uses LIKE. With a NULL source or
        // destination, = ? is never true in SQL, so nothing is deleted.
        return "DELETE FROM `SearchBusRequest` WHERE `sourceBus` = ? AND `destinationBus` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchBusRequest value) {
        if (value.getSourceBus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSourceBus());
        }
        if (value.getDestinationBus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestinationBus());
        }
      }
    };
    this.__preparedStmtOfDeletCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every city row is removed.
        final String _query = "DELETE FROM domestic_bus_location";
        return _query;
      }
    };
  }

  /**
   * Room first checks that this blocking call is not made inside a suspending transaction. The
   * insert then runs in its own transaction.
   */
  @Override
  public void insertBusCity(CityModel city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityModel.insert(city);
      // Reached only if insert returns normally; otherwise endTransaction in finally rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistory(SearchBusRequest city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchBusRequest.insert(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDomesticHistoryItem(SearchBusRequest city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the row's source and destination into the DELETE and runs it once.
      __deletionAdapterOfSearchBusRequest.handle(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addAndDelete(final SearchBusRequest busSearchRequest) {
    // The outer transaction makes the existence check, size check, eviction and insert one atomic
    // unit. The begin and end pairs inside the called methods nest within it.
    __db.beginTransaction();
    try {
      super.addAndDelete(busSearchRequest);
      // If the base logic throws, the outer transaction stays unmarked, so every inner write it
      // made rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletCities() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to its pool even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletCities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletCities.release(_stmt);
    }
  }

  @Override
  public List<CityModel> getBusCities(String excepted) {
    // NOT LIKE hides the city whose name matches excepted. SQLite LIKE ignores ASCII case and
    // treats % and _ in excepted as wildcards. A null excepted makes the condition NULL for every
    // row, so the list comes back empty. The most-counted cities come first.
    final String _sql = "SELECT * FROM domestic_bus_location WHERE mName NOT LIKE ? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (excepted == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excepted);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument tells Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
      final int _cursorIndexOfDashName = CursorUtil.getColumnIndexOrThrow(_cursor, "dashName");
      final int _cursorIndexOfEname = CursorUtil.getColumnIndexOrThrow(_cursor, "ename");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // getCount only presizes the list; rows are added as the cursor advances.
      final List<CityModel> _result = new ArrayList<CityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityModel _item;
        _item = new CityModel();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDashName(_cursor.getString(_cursorIndexOfDashName));
        _item.setEname(_cursor.getString(_cursorIndexOfEname));
        _item.setCount(_cursor.getLong(_cursorIndexOfCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, so the statement is reused only
      // after its results are fully read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBusCitiesSize() {
    // COUNT(mId) skips rows whose mId is NULL, so it can be lower than the number of rows.
    final String _sql = "SELECT COUNT(mId) FROM domestic_bus_location ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row, so the 0 fallback covers only an empty
      // cursor.
      if(_cursor.moveToFirst()) {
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
  public List<CityModel> filterBusCities(String param, String excepted) {
    // AND binds tighter than OR, so the condition reads mId LIKE p OR (mName LIKE p AND mName NOT
    // LIKE e). A row whose mId matches is returned even when its name matches excepted. Without %
    // in param, LIKE matches the whole value ignoring ASCII case.
    final String _sql = "SELECT * FROM domestic_bus_location WHERE mId LIKE ?  OR mName LIKE ? AND mName NOT LIKE ? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same param fills placeholders 1 and 2, the id test and the name test.
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    _argIndex = 2;
    if (param == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, param);
    }
    // excepted applies only to the name branch of the condition.
    _argIndex = 3;
    if (excepted == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excepted);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
      final int _cursorIndexOfDashName = CursorUtil.getColumnIndexOrThrow(_cursor, "dashName");
      final int _cursorIndexOfEname = CursorUtil.getColumnIndexOrThrow(_cursor, "ename");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<CityModel> _result = new ArrayList<CityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityModel _item;
        _item = new CityModel();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDashName(_cursor.getString(_cursorIndexOfDashName));
        _item.setEname(_cursor.getString(_cursorIndexOfEname));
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
  public List<SearchBusRequest> getDomesticHistory() {
    // Ascending count puts the least-searched routes first. Rows with equal count have no fixed
    // order.
    final String _sql = "SELECT * FROM SearchBusRequest ORDER BY count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceBus = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBus");
      final int _cursorIndexOfDestinationBus = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBus");
      final int _cursorIndexOfSourceBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBusId");
      final int _cursorIndexOfDestinationBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBusId");
      final int _cursorIndexOfDepartureGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoBus");
      final int _cursorIndexOfDeparturePersianGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePersianGoBus");
      final int _cursorIndexOfCountPassengerBus = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengerBus");
      final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
      final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
      final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Each row becomes a new SearchBusRequest; the list is empty when the table has no rows.
      final List<SearchBusRequest> _result = new ArrayList<SearchBusRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchBusRequest _item;
        _item = new SearchBusRequest();
        _item.setSourceBus(_cursor.getString(_cursorIndexOfSourceBus));
        _item.setDestinationBus(_cursor.getString(_cursorIndexOfDestinationBus));
        _item.setSourceBusId(_cursor.getString(_cursorIndexOfSourceBusId));
        _item.setDestinationBusId(_cursor.getString(_cursorIndexOfDestinationBusId));
        _item.setDepartureGoBus(_cursor.getString(_cursorIndexOfDepartureGoBus));
        _item.setDeparturePersianGoBus(_cursor.getString(_cursorIndexOfDeparturePersianGoBus));
        _item.setCountPassengerBus(_cursor.getString(_cursorIndexOfCountPassengerBus));
        _item.setFromCity(_cursor.getString(_cursorIndexOfFromCity));
        _item.setToCity(_cursor.getString(_cursorIndexOfToCity));
        _item.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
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
  public int getSizeDomesticRequests() {
    // Counts rows with a non-NULL sourceBus. This is the number addAndDelete compares against 7.
    final String _sql = "SELECT COUNT(sourceBus) FROM SearchBusRequest ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public SearchBusRequest existItemInDatabase(String source, String destination) {
    // LIKE ignores ASCII case and treats % and _ in the names as wildcards, so more than one row
    // can match. A null source or destination makes the condition NULL, so the result is null.
    final String _sql = "SELECT * FROM SearchBusRequest WHERE sourceBus LIKE ? AND destinationBus LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      final int _cursorIndexOfSourceBus = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBus");
      final int _cursorIndexOfDestinationBus = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBus");
      final int _cursorIndexOfSourceBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBusId");
      final int _cursorIndexOfDestinationBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBusId");
      final int _cursorIndexOfDepartureGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoBus");
      final int _cursorIndexOfDeparturePersianGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePersianGoBus");
      final int _cursorIndexOfCountPassengerBus = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengerBus");
      final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
      final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
      final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final SearchBusRequest _result;
      // Only the first matching row is read. Returning null tells addAndDelete the route is new.
      if(_cursor.moveToFirst()) {
        _result = new SearchBusRequest();
        _result.setSourceBus(_cursor.getString(_cursorIndexOfSourceBus));
        _result.setDestinationBus(_cursor.getString(_cursorIndexOfDestinationBus));
        _result.setSourceBusId(_cursor.getString(_cursorIndexOfSourceBusId));
        _result.setDestinationBusId(_cursor.getString(_cursorIndexOfDestinationBusId));
        _result.setDepartureGoBus(_cursor.getString(_cursorIndexOfDepartureGoBus));
        _result.setDeparturePersianGoBus(_cursor.getString(_cursorIndexOfDeparturePersianGoBus));
        _result.setCountPassengerBus(_cursor.getString(_cursorIndexOfCountPassengerBus));
        _result.setFromCity(_cursor.getString(_cursorIndexOfFromCity));
        _result.setToCity(_cursor.getString(_cursorIndexOfToCity));
        _result.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
        _result.setCount(_cursor.getLong(_cursorIndexOfCount));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchBusRequest getLastUpdatedHistoryItem() {
    // Picks the row with the highest count, and addAndDelete deletes that row once more than 7
    // exist. Ties resolve in no fixed order.
    final String _sql = "SELECT * FROM SearchBusRequest ORDER BY count DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceBus = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBus");
      final int _cursorIndexOfDestinationBus = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBus");
      final int _cursorIndexOfSourceBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBusId");
      final int _cursorIndexOfDestinationBusId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationBusId");
      final int _cursorIndexOfDepartureGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departureGoBus");
      final int _cursorIndexOfDeparturePersianGoBus = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePersianGoBus");
      final int _cursorIndexOfCountPassengerBus = CursorUtil.getColumnIndexOrThrow(_cursor, "countPassengerBus");
      final int _cursorIndexOfFromCity = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCity");
      final int _cursorIndexOfToCity = CursorUtil.getColumnIndexOrThrow(_cursor, "toCity");
      final int _cursorIndexOfDateWentToolbar = CursorUtil.getColumnIndexOrThrow(_cursor, "dateWentToolbar");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final SearchBusRequest _result;
      if(_cursor.moveToFirst()) {
        _result = new SearchBusRequest();
        _result.setSourceBus(_cursor.getString(_cursorIndexOfSourceBus));
        _result.setDestinationBus(_cursor.getString(_cursorIndexOfDestinationBus));
        _result.setSourceBusId(_cursor.getString(_cursorIndexOfSourceBusId));
        _result.setDestinationBusId(_cursor.getString(_cursorIndexOfDestinationBusId));
        _result.setDepartureGoBus(_cursor.getString(_cursorIndexOfDepartureGoBus));
        _result.setDeparturePersianGoBus(_cursor.getString(_cursorIndexOfDeparturePersianGoBus));
        _result.setCountPassengerBus(_cursor.getString(_cursorIndexOfCountPassengerBus));
        _result.setFromCity(_cursor.getString(_cursorIndexOfFromCity));
        _result.setToCity(_cursor.getString(_cursorIndexOfToCity));
        _result.setDateWentToolbar(_cursor.getString(_cursorIndexOfDateWentToolbar));
        _result.setCount(_cursor.getLong(_cursorIndexOfCount));
      } else {
        // Null only for an empty table; addAndDelete calls this only when the size is above 7, so
        // it gets a row there.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

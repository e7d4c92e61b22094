/*
 * Stores and reads domestic tour cities through an INSERT OR REPLACE adapter, a row count and two
 * filtered lists. The lists bind their parameters through the bind helper and share query, which
 * turns rows into TourCityModel objects. Each list holds one travel type on one side of the trip,
 * skips one city by name and is sorted by count, highest first.
 */
package instime.respina24.Room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed DAO over tour_domestic_location, written in the shape of the generated DAOs. The
 * booleans isFrom and isTo are stored as 0 or 1. Every write runs in its own transaction, and every
 * read releases its cursor and statement in finally.
 */
public final class TourDomesticDao_Impl extends TourDomesticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TourCityModel> __insertionAdapterOfTourCityModel;

  public TourDomesticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The five placeholders are bound in column order; a row that clashes with an existing key
    // replaces the stored one.
    this.__insertionAdapterOfTourCityModel = new EntityInsertionAdapter<TourCityModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tour_domestic_location` (`name`,`type`,`isFrom`,`isTo`,`count`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourCityModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // isFrom and isTo are written as 1 or 0, the same values callers pass to the isFrom = ?
        // filter.
        stmt.bindLong(3, value.isFrom() ? 1 : 0);
        stmt.bindLong(4, value.isTo() ? 1 : 0);
        stmt.bindLong(5, value.getCount());
      }
    };
  }

  @Override
  public void insertDomesticTourLocation(TourCityModel city) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only if setTransactionSuccessful runs before endTransaction, so a
      // failed insert is rolled back.
      __insertionAdapterOfTourCityModel.insert(city);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getDomesticCitiesSize() {
    final String _sql = "SELECT COUNT(name) FROM tour_domestic_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(name) leaves out rows whose name is NULL; the 0 branch runs only when the cursor has
      // no row.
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
  public List<TourCityModel> getDomesticCities(String type, int isFrom, String except) {
    // Cities of one travel type on one side of the trip, leaving out the city named except.
    final String _sql = "SELECT * FROM tour_domestic_location WHERE type = ? AND isFrom = ? AND name <> ? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null type or except binds NULL; since = NULL and <> NULL are never true in SQL, the list
    // is then empty.
    bind(_statement, 1, type);
    _statement.bindLong(2, isFrom);
    bind(_statement, 3, except);
    return query(_statement);
  }

  @Override
  public List<TourCityModel> filterDomesticCities(String name, String type, int isFrom, String except) {
    // Example: name "Ki%", isFrom 1 and except "Kish" return cities of the given type on the
    // origin side whose names start with Ki, without Kish. The caller supplies the wildcards.
    final String _sql = "SELECT * FROM tour_domestic_location WHERE name LIKE ? AND type = ? AND isFrom = ? AND name <> ? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bind(_statement, 1, name);
    bind(_statement, 2, type);
    _statement.bindLong(3, isFrom);
    bind(_statement, 4, except);
    return query(_statement);
  }

  /**
   * Binds a string, or SQL NULL, at a 1-based index, so the callers can pass null without a check
   * of their own.
   */
  private static void bind(RoomSQLiteQuery _statement, int _argIndex, String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  private List<TourCityModel> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, and the lookup throws if a column is missing.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "isFrom");
      final int _cursorIndexOfIsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "isTo");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<TourCityModel> _result = new ArrayList<TourCityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TourCityModel _item;
        _item = new TourCityModel();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        // A stored 0 reads back as false and any other value as true.
        _item.setFrom(_cursor.getInt(_cursorIndexOfIsFrom) != 0);
        _item.setTo(_cursor.getInt(_cursorIndexOfIsTo) != 0);
        _item.setCount(_cursor.getLong(_cursorIndexOfCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

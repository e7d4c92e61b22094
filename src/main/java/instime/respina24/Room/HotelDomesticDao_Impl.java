/*
 * Stores and reads domestic hotel locations through an INSERT OR REPLACE adapter, a row count, a
 * full list and a name search. Both list reads share the private query helper, which turns cursor
 * rows into HotelLocationModel objects, and both lists come back sorted by count, highest first.
 */
package instime.respina24.Room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed DAO over hotel_domestic_location, written in the shape of the generated DAOs. Every
 * write runs in its own transaction, and every read releases its cursor and statement in finally.
 */
public final class HotelDomesticDao_Impl extends HotelDomesticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HotelLocationModel> __insertionAdapterOfHotelLocationModel;

  public HotelDomesticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds each model's fields to the four placeholders in column order; with OR
    // REPLACE, a row that clashes with an existing unique or primary key replaces it instead of
    // failing.
    this.__insertionAdapterOfHotelLocationModel = new EntityInsertionAdapter<HotelLocationModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hotel_domestic_location` (`name`,`nameFa`,`stateFa`,`count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelLocationModel value) {
        // Each nullable string goes through bindNull when it is null, so the column gets SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getNameFa() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameFa());
        }
        if (value.getStateFa() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateFa());
        }
        stmt.bindLong(4, value.getCount());
      }
    };
  }

  @Override
  public void insertDomesticHotelLocation(HotelLocationModel cities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotelLocationModel.insert(cities);
      // If insert throws, this line is skipped and endTransaction rolls the insert back, so the
      // table stays unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HotelLocationModel> getDomesticCities() {
    final String _sql = "SELECT * FROM hotel_domestic_location ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public int getDomesticCitiesSize() {
    final String _sql = "SELECT COUNT(name) FROM hotel_domestic_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns a single row, and the 0 branch covers a cursor with no row; COUNT(name)
      // leaves out rows whose name is NULL.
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
  public List<HotelLocationModel> filterDomesticCities(String query) {
    // The same LIKE pattern is matched against the Latin and the Persian name.
    final String _sql = "SELECT * FROM hotel_domestic_location WHERE name LIKE ? OR nameFa LIKE ? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders get the same value: with query "%teh%", a row matches if either name
    // contains teh. The text is used as given, so the caller adds any % wildcards, and a null
    // query matches nothing because LIKE NULL is never true.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
    }
    return query(_statement);
  }

  /**
   * Shared by both list reads: it looks up the four column indexes once, throwing if any is
   * missing, then builds one HotelLocationModel per row in cursor order, so the SQL's ORDER BY is
   * kept.
   */
  private List<HotelLocationModel> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFa");
      final int _cursorIndexOfStateFa = CursorUtil.getColumnIndexOrThrow(_cursor, "stateFa");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<HotelLocationModel> _result = new ArrayList<HotelLocationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotelLocationModel _item;
        _item = new HotelLocationModel();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setNameFa(_cursor.getString(_cursorIndexOfNameFa));
        _item.setStateFa(_cursor.getString(_cursorIndexOfStateFa));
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

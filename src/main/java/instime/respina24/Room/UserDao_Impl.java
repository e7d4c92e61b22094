/*
 * Maps PassengerInfoDomestic objects to rows of the SQLite table user_info through Room,
 * implementing the operations declared by UserDao. The constructor builds four statement templates
 * on one RoomDatabase. Insert, delete and update fill a template from an object's getters inside a
 * transaction, while the two queries read rows back through a pooled query and a cursor. Deletes
 * and updates find a row by the pair codeMeli and passportNumber. All five methods run Room's
 * suspending-transaction check, and the shared delete statement, pooled queries and cursors are
 * released in finally blocks.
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

import instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic;

import java.util.ArrayList;
import java.util.List;

public final class UserDao_Impl extends UserDao {
  /**
   * The database that every statement and transaction below runs against; the constructor builds
   * all the adapters from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PassengerInfoDomestic> __insertionAdapterOfPassengerInfoDomestic;

  private final EntityDeletionOrUpdateAdapter<PassengerInfoDomestic> __deletionAdapterOfPassengerInfoDomestic;

  private final EntityDeletionOrUpdateAdapter<PassengerInfoDomestic> __updateAdapterOfPassengerInfoDomestic;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserInfo;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder numbers in bind must match the column order in createQuery, so adding or
    // reordering a column means changing both.
    this.__insertionAdapterOfPassengerInfoDomestic = new EntityInsertionAdapter<PassengerInfoDomestic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or key constraint
        // is deleted and the new row written. Inserting the same passenger twice therefore leaves
        // one row instead of raising an error.
        return "INSERT OR REPLACE INTO `user_info` (`codeMeli`,`passportNumber`,`meliat`,`gender`,`englishFirstName`,`englishLastName`,`passengerType`,`nationalityCode`,`birthday`,`expDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassengerInfoDomestic value) {
        // Nullable string fields are bound as SQL NULL instead of passing null to bindString,
        // which does not accept null.
        if (value.getCodeMeli() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodeMeli());
        }
        if (value.getPassportNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassportNumber());
        }
        // meliat, gender and passengerType are primitive ints widened to long here, so these
        // columns are never written as NULL.
        stmt.bindLong(3, value.getMeliat());
        stmt.bindLong(4, value.getGender());
        if (value.getEnglishFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnglishFirstName());
        }
        if (value.getEnglishLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnglishLastName());
        }
        stmt.bindLong(7, value.getPassengerType());
        if (value.getNationalityCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNationalityCode());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        if (value.getExpDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpDate());
        }
      }
    };
    this.__deletionAdapterOfPassengerInfoDomestic = new EntityDeletionOrUpdateAdapter<PassengerInfoDomestic>(__db) {
      @Override
      public String createQuery() {
        // Because this is an = comparison, a NULL codeMeli or passportNumber never matches, so
        // deleting an object whose key field is null removes nothing.
        return "DELETE FROM `user_info` WHERE `codeMeli` = ? AND `passportNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassengerInfoDomestic value) {
        if (value.getCodeMeli() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodeMeli());
        }
        if (value.getPassportNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassportNumber());
        }
      }
    };
    // The update template has 12 placeholders: slots 1 to 10 take the new column values, and slots
    // 11 and 12 take the WHERE key.
    this.__updateAdapterOfPassengerInfoDomestic = new EntityDeletionOrUpdateAdapter<PassengerInfoDomestic>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw. updateUserInfo then
        // ends its transaction without marking it successful, so the change rolls back.
        return "UPDATE OR ABORT `user_info` SET `codeMeli` = ?,`passportNumber` = ?,`meliat` = ?,`gender` = ?,`englishFirstName` = ?,`englishLastName` = ?,`passengerType` = ?,`nationalityCode` = ?,`birthday` = ?,`expDate` = ? WHERE `codeMeli` = ? AND `passportNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassengerInfoDomestic value) {
        if (value.getCodeMeli() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodeMeli());
        }
        if (value.getPassportNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassportNumber());
        }
        stmt.bindLong(3, value.getMeliat());
        stmt.bindLong(4, value.getGender());
        if (value.getEnglishFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnglishFirstName());
        }
        if (value.getEnglishLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEnglishLastName());
        }
        stmt.bindLong(7, value.getPassengerType());
        if (value.getNationalityCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNationalityCode());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        if (value.getExpDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExpDate());
        }
        // The key comes from the same object as the new values in slots 1 and 2, so an update can
        // never change codeMeli or passportNumber. A passenger given a new passport number matches
        // no stored row, and nothing changes.
        if (value.getCodeMeli() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCodeMeli());
        }
        if (value.getPassportNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPassportNumber());
        }
      }
    };
    // A table-wide delete with no parameters, shared so that repeated calls reuse one compiled
    // statement between acquire and release.
    this.__preparedStmtOfDeleteAllUserInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM user_info ";
        return _query;
      }
    };
  }

  @Override
  public void insertUserInfo(final PassengerInfoDomestic model) {
    // Room's check, which throws if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if the adapter returns without throwing. endTransaction
    // in finally then commits on success and rolls back on any exception, which still reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassengerInfoDomestic.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUserInfo(final PassengerInfoDomestic model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPassengerInfoDomestic.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserInfo(final PassengerInfoDomestic model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this key pair, the update changes nothing and raises nothing.
      __updateAdapterOfPassengerInfoDomestic.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllUserInfo() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // the shared instance is not handed out again while this call still uses it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserInfo.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned count is discarded, so callers cannot tell whether the
      // table was already empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // This must follow endTransaction inside finally; without it the next acquire would build a
      // fresh statement instead of reusing this one.
      __preparedStmtOfDeleteAllUserInfo.release(_stmt);
    }
  }

  @Override
  public List<PassengerInfoDomestic> getAllPassengersList() {
    final String _sql = "SELECT * FROM user_info ";
    // Takes a query object from Room's pool with zero bind arguments; the release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so rows are read lazily and the
    // cursor must stay open until the loop finishes. null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfCodeMeli = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMeli");
      final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passportNumber");
      final int _cursorIndexOfMeliat = CursorUtil.getColumnIndexOrThrow(_cursor, "meliat");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfEnglishFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishFirstName");
      final int _cursorIndexOfEnglishLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishLastName");
      final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
      final int _cursorIndexOfNationalityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalityCode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
      // The list's capacity is the row count, so a 3-row table gives a list sized 3. An empty
      // table yields an empty list, never null.
      final List<PassengerInfoDomestic> _result = new ArrayList<PassengerInfoDomestic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PassengerInfoDomestic _item;
        _item = new PassengerInfoDomestic();
        final String _tmpCodeMeli;
        // getString returns null for a NULL cell, so nullable columns come back as null fields.
        _tmpCodeMeli = _cursor.getString(_cursorIndexOfCodeMeli);
        _item.setCodeMeli(_tmpCodeMeli);
        final String _tmpPassportNumber;
        _tmpPassportNumber = _cursor.getString(_cursorIndexOfPassportNumber);
        _item.setPassportNumber(_tmpPassportNumber);
        final int _tmpMeliat;
        // getInt returns 0 for a NULL cell, so a NULL in an int column arrives as 0.
        _tmpMeliat = _cursor.getInt(_cursorIndexOfMeliat);
        _item.setMeliat(_tmpMeliat);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpEnglishFirstName;
        _tmpEnglishFirstName = _cursor.getString(_cursorIndexOfEnglishFirstName);
        _item.setEnglishFirstName(_tmpEnglishFirstName);
        final String _tmpEnglishLastName;
        _tmpEnglishLastName = _cursor.getString(_cursorIndexOfEnglishLastName);
        _item.setEnglishLastName(_tmpEnglishLastName);
        final int _tmpPassengerType;
        _tmpPassengerType = _cursor.getInt(_cursorIndexOfPassengerType);
        _item.setPassengerType(_tmpPassengerType);
        final String _tmpNationalityCode;
        _tmpNationalityCode = _cursor.getString(_cursorIndexOfNationalityCode);
        _item.setNationalityCode(_tmpNationalityCode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpExpDate;
        _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
        _item.setExpDate(_tmpExpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on a normal return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PassengerInfoDomestic existItemInDatabase(final String codeMeli) {
    // LIKE with no wildcard compares the whole value, and SQLite's LIKE ignores ASCII letter case.
    // A % or _ inside codeMeli acts as a wildcard.
    final String _sql = "SELECT * FROM user_info WHERE codeMeli LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and NULL LIKE anything gives NULL, so no row matches and the
    // method returns null.
    if (codeMeli == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeMeli);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCodeMeli = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMeli");
      final int _cursorIndexOfPassportNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passportNumber");
      final int _cursorIndexOfMeliat = CursorUtil.getColumnIndexOrThrow(_cursor, "meliat");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfEnglishFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishFirstName");
      final int _cursorIndexOfEnglishLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishLastName");
      final int _cursorIndexOfPassengerType = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerType");
      final int _cursorIndexOfNationalityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalityCode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
      final PassengerInfoDomestic _result;
      // Only the first matching row is mapped. If several rows share codeMeli, for example with
      // two passport numbers, which one is returned depends on SQLite's row order, because the
      // query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new PassengerInfoDomestic();
        final String _tmpCodeMeli;
        _tmpCodeMeli = _cursor.getString(_cursorIndexOfCodeMeli);
        _result.setCodeMeli(_tmpCodeMeli);
        final String _tmpPassportNumber;
        _tmpPassportNumber = _cursor.getString(_cursorIndexOfPassportNumber);
        _result.setPassportNumber(_tmpPassportNumber);
        final int _tmpMeliat;
        _tmpMeliat = _cursor.getInt(_cursorIndexOfMeliat);
        _result.setMeliat(_tmpMeliat);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _result.setGender(_tmpGender);
        final String _tmpEnglishFirstName;
        _tmpEnglishFirstName = _cursor.getString(_cursorIndexOfEnglishFirstName);
        _result.setEnglishFirstName(_tmpEnglishFirstName);
        final String _tmpEnglishLastName;
        _tmpEnglishLastName = _cursor.getString(_cursorIndexOfEnglishLastName);
        _result.setEnglishLastName(_tmpEnglishLastName);
        final int _tmpPassengerType;
        _tmpPassengerType = _cursor.getInt(_cursorIndexOfPassengerType);
        _result.setPassengerType(_tmpPassengerType);
        final String _tmpNationalityCode;
        _tmpNationalityCode = _cursor.getString(_cursorIndexOfNationalityCode);
        _result.setNationalityCode(_tmpNationalityCode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final String _tmpExpDate;
        _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
        _result.setExpDate(_tmpExpDate);
      } else {
        // No matching row gives null rather than an exception, so callers test the result against
        // null to learn whether the passenger is stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The same cleanup order as getAllPassengersList: close the cursor, then return the query
      // object to the pool.
      _statement.release();
    }
  }
}

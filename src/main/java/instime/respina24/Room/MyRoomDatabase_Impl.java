/*
 * Builds and keeps the app's on-device SQLite database through the Room library. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, opens and validates ten tables at schema
 * version 20, and returns the resulting SupportSQLiteOpenHelper to the base class.
 * createInvalidationTracker registers the same ten table names so that observers are told about
 * writes. clearAllTables empties those tables in one transaction. The seven DAO accessors each
 * build one implementation lazily and bind it to this instance, so every DAO shares its open
 * helper, transactions and tracker. Table names, column definitions and key order must stay
 * identical across createAllTables, dropAllTables, onValidateSchema, the tracker and
 * clearAllTables, or opening or clearing the database breaks.
 */
package instime.respina24.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete MyRoomDatabase that owns the SQLite schema and supplies the DAOs. Every DAO it returns
 * receives this instance, so DAO work runs on the connection and transaction state held here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final  class MyRoomDatabase_Impl extends  MyRoomDatabase {
  // Cached DAO, null until flightDomesticDao first runs. The volatile keyword makes a reference
  // written inside the synchronized block visible to threads that read it on the unsynchronized
  // fast path, so none of them sees a half-built object.
  private volatile FlightDomesticDao _flightDomesticDao;

  // Cached DAO filled lazily by flightInternationalDao under the same volatile double-checked
  // pattern.
  private volatile FlightInternationalDao _flightInternationalDao;

  // Cached DAO filled by domesticTrainDao, whose name differs from the field's.
  private volatile TrainDomesticDao _trainDomesticDao;

  // Cached DAO filled lazily by busDomesticDao.
  private volatile BusDomesticDao _busDomesticDao;

  // Cached DAO filled lazily by hotelDomesticDao.
  private volatile HotelDomesticDao _hotelDomesticDao;

  // Cached DAO filled lazily by tourDomesticDao.
  private volatile TourDomesticDao _tourDomesticDao;

  // Cached DAO filled lazily by userDao.
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 20 is the schema version given to SQLite. If a file holds another
    // version, Room runs migrations, and after creation or migration it calls onValidateSchema.
    // The first hash string passed after the delegate must equal the value that createAllTables
    // writes into room_master_table, because RoomOpenHelper compares the two on open. Changing any
    // table without changing both the version and the hash makes that check fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per mYata. Besides type, mYata is the only NOT NULL column, so any entity row
        // without a value for it is rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `international_history` (`mCityName` TEXT, `mExtraCity` TEXT, `mExtraCountry` TEXT, `mExtraDestination` TEXT, `mExtraIsPopular` TEXT, `mExtraLatitude` TEXT, `mExtraLongitude` TEXT, `mIcon` TEXT, `mId` TEXT, `mIndent` TEXT, `mIsChild` TEXT, `mIsCity` TEXT, `mParent` TEXT, `mTermyata` TEXT, `mText1` TEXT, `mText2` TEXT, `mText3` TEXT, `mYata` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`mYata`))");
        // The composite key (source, destination) allows at most one stored row per route pair.
        // How an insert with an existing pair is resolved depends on the DAO's conflict strategy,
        // not on this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DomesticRequest` (`departureGo` TEXT, `DepartureReturn` TEXT, `adl` TEXT, `chd` TEXT, `inf` TEXT, `source` TEXT NOT NULL, `destination` TEXT NOT NULL, `sourcePersian` TEXT, `destinationPersian` TEXT, `departureDate` TEXT, `departureGoPersian` TEXT, `departureReturnPersian` TEXT, `type` TEXT, `count` INTEGER NOT NULL, `dateWentToolbar` TEXT, `dateReturnToolbar` TEXT, PRIMARY KEY(`source`, `destination`))");
        // Keyed by iata. isInternational and count must be non-null, but neither is part of the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domestic_location` (`iata` TEXT NOT NULL, `id` TEXT, `name` TEXT, `persianname` TEXT, `airportpersianname` TEXT, `price` TEXT, `isInternational` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`iata`))");
        // Both key columns, codeMeli and passportNumber, are NOT NULL. Two rows with the same
        // codeMeli but different passportNumber values are kept as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`codeMeli` TEXT NOT NULL, `passportNumber` TEXT NOT NULL, `meliat` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `englishFirstName` TEXT, `englishLastName` TEXT, `passengerType` INTEGER NOT NULL, `nationalityCode` TEXT, `birthday` TEXT, `expDate` TEXT, PRIMARY KEY(`codeMeli`, `passportNumber`))");
        // Keyed by mCode alone. count is the only other required column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domestic_trian_location` (`mCode` TEXT NOT NULL, `mEnglishName` TEXT, `mPersianName` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`mCode`))");
        // Keyed by mId. The name columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `domestic_bus_location` (`mId` TEXT NOT NULL, `mName` TEXT, `dashName` TEXT, `ename` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`mId`))");
        // Keyed by name. The Persian name and state columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotel_domestic_location` (`name` TEXT NOT NULL, `nameFa` TEXT, `stateFa` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // The three-column key (name, type, isFrom) means the same name and type with a different
        // isFrom value is stored as a separate row. isTo is required but does not affect
        // uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour_domestic_location` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `isFrom` INTEGER NOT NULL, `isTo` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`name`, `type`, `isFrom`))");
        // The key is declared as (sourcetrain, destinationtrain) even though destinationtrain
        // comes earlier in the column list. onValidateSchema records key positions in this
        // declared order, not in column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrainRequest` (`DepartureGotrain` TEXT, `date` TEXT, `dateFa` TEXT, `countPassengertrain` TEXT, `destinationtrain` TEXT NOT NULL, `sourcetrain` TEXT NOT NULL, `iscoupe` TEXT, `type` TEXT, `fromCity` TEXT, `toCity` TEXT, `sourcetrainLb` TEXT, `fromCityLb` TEXT, `destinationtrainLb` TEXT, `toCityLb` TEXT, `os` TEXT, `version` TEXT, `appKey` TEXT, `appSecret` TEXT, `isNewApi` TEXT, `isreturn` TEXT, `iscar` TEXT, `DepartureReturntrain` TEXT, `returndate` TEXT, `returndateFa` TEXT, `count` INTEGER NOT NULL, `dateWentToolbar` TEXT, `dateReturnToolbar` TEXT, PRIMARY KEY(`sourcetrain`, `destinationtrain`))");
        // Keyed by the sourceBus and destinationBus columns, not by the two Id columns. The Id
        // columns must still be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchBusRequest` (`sourceBus` TEXT NOT NULL, `destinationBus` TEXT NOT NULL, `sourceBusId` TEXT NOT NULL, `destinationBusId` TEXT NOT NULL, `departureGoBus` TEXT, `departurePersianGoBus` TEXT, `countPassengerBus` TEXT, `fromCity` TEXT, `toCity` TEXT, `dateWentToolbar` TEXT, `count` INTEGER NOT NULL, PRIMARY KEY(`sourceBus`, `destinationBus`))");
        // room_master_table holds the identity row that RoomOpenHelper checks on every open, to
        // detect a file whose schema does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42, overwriting any earlier hash instead
        // of failing on the duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32e6449a12ceacbe94e8dc79f36beb8d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same ten tables that createAllTables creates. A table added to one list but
        // not the other would either survive a destructive rebuild or never be created.
        // room_master_table is not dropped; its row is overwritten when the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `international_history`");
        _db.execSQL("DROP TABLE IF EXISTS `DomesticRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `domestic_location`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `domestic_trian_location`");
        _db.execSQL("DROP TABLE IF EXISTS `domestic_bus_location`");
        _db.execSQL("DROP TABLE IF EXISTS `hotel_domestic_location`");
        _db.execSQL("DROP TABLE IF EXISTS `tour_domestic_location`");
        _db.execSQL("DROP TABLE IF EXISTS `TrainRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchBusRequest`");
        // mCallbacks is null when no callbacks were registered. The loop runs only after every
        // table is gone, so each callback sees the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The tables already exist at this point because createAllTables has run. This step only
        // hands the fresh database to registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored and the invalidation tracker is initialised on this connection
        // before any callback runs. A callback that queries or observes tables therefore finds
        // both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration step. The CREATE
        // statements above define no FTS tables, so this matters only if such triggers exist in
        // the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity of 19 matches the 19 columns in the CREATE statement. The Column
        // arguments are name, declared type, NOT NULL flag, primary-key position (0 means the
        // column is not in the key), default value, and origin.
        final HashMap<String, TableInfo.Column> _columnsInternational_history = new HashMap<String, TableInfo.Column>(19);
        _columnsInternational_history.put("mCityName", new TableInfo.Column("mCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraCity", new TableInfo.Column("mExtraCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraCountry", new TableInfo.Column("mExtraCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraDestination", new TableInfo.Column("mExtraDestination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraIsPopular", new TableInfo.Column("mExtraIsPopular", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraLatitude", new TableInfo.Column("mExtraLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mExtraLongitude", new TableInfo.Column("mExtraLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mIcon", new TableInfo.Column("mIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mIndent", new TableInfo.Column("mIndent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mIsChild", new TableInfo.Column("mIsChild", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mIsCity", new TableInfo.Column("mIsCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mParent", new TableInfo.Column("mParent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mTermyata", new TableInfo.Column("mTermyata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mText1", new TableInfo.Column("mText1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mText2", new TableInfo.Column("mText2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("mText3", new TableInfo.Column("mText3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key position is 1 and NOT NULL is set, matching PRIMARY KEY(`mYata`). Marking this
        // column nullable here would make validation fail against a table built by
        // createAllTables.
        _columnsInternational_history.put("mYata", new TableInfo.Column("mYata", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInternational_history.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty because the CREATE statement declares neither.
        // An index added to the entity would have to be created in createAllTables and listed here
        // to pass validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInternational_history = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInternational_history = new HashSet<TableInfo.Index>(0);
        // This is the expected shape. TableInfo.equals compares the table name and the column,
        // foreign-key and index sets against what is read from the file.
        final TableInfo _infoInternational_history = new TableInfo("international_history", _columnsInternational_history, _foreignKeysInternational_history, _indicesInternational_history);
        // Reads the schema actually stored in the database file, which may differ from the
        // expected shape after a hand-written migration.
        final TableInfo _existingInternational_history = TableInfo.read(_db, "international_history");
        if (! _infoInternational_history.equals(_existingInternational_history)) {
          // The message names the table and its entity class, then prints both shapes, so a
          // maintainer can diff the expected and found columns directly.
          return new RoomOpenHelper.ValidationResult(false, "international_history(instime.respina24.Services.ServiceSearch.ServiceFlight.International.Model.SearchInternationalItem).\n"
                  + " Expected:\n" + _infoInternational_history + "\n"
                  + " Found:\n" + _existingInternational_history);
        }
        // The same build, read and compare sequence repeats for DomesticRequest with 16 columns.
        final HashMap<String, TableInfo.Column> _columnsDomesticRequest = new HashMap<String, TableInfo.Column>(16);
        _columnsDomesticRequest.put("departureGo", new TableInfo.Column("departureGo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("DepartureReturn", new TableInfo.Column("DepartureReturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("adl", new TableInfo.Column("adl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("chd", new TableInfo.Column("chd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("inf", new TableInfo.Column("inf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // source has key position 1 and destination has position 2, following the order in PRIMARY
        // KEY(`source`, `destination`). Swapping the two positions would fail validation even
        // though the same columns are in the key.
        _columnsDomesticRequest.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("destination", new TableInfo.Column("destination", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("sourcePersian", new TableInfo.Column("sourcePersian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("destinationPersian", new TableInfo.Column("destinationPersian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("departureDate", new TableInfo.Column("departureDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("departureGoPersian", new TableInfo.Column("departureGoPersian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("departureReturnPersian", new TableInfo.Column("departureReturnPersian", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("dateWentToolbar", new TableInfo.Column("dateWentToolbar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomesticRequest.put("dateReturnToolbar", new TableInfo.Column("dateReturnToolbar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomesticRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomesticRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomesticRequest = new TableInfo("DomesticRequest", _columnsDomesticRequest, _foreignKeysDomesticRequest, _indicesDomesticRequest);
        final TableInfo _existingDomesticRequest = TableInfo.read(_db, "DomesticRequest");
        if (! _infoDomesticRequest.equals(_existingDomesticRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "DomesticRequest(instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.DomesticRequest).\n"
                  + " Expected:\n" + _infoDomesticRequest + "\n"
                  + " Found:\n" + _existingDomesticRequest);
        }
        // Eight columns. Only iata is in the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsDomestic_location = new HashMap<String, TableInfo.Column>(8);
        _columnsDomestic_location.put("iata", new TableInfo.Column("iata", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("persianname", new TableInfo.Column("persianname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("airportpersianname", new TableInfo.Column("airportpersianname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isInternational is declared TEXT NOT NULL, so it is validated with notNull true even
        // though it is not part of the key.
        _columnsDomestic_location.put("isInternational", new TableInfo.Column("isInternational", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_location.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomestic_location = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomestic_location = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomestic_location = new TableInfo("domestic_location", _columnsDomestic_location, _foreignKeysDomestic_location, _indicesDomestic_location);
        final TableInfo _existingDomestic_location = TableInfo.read(_db, "domestic_location");
        if (! _infoDomestic_location.equals(_existingDomestic_location)) {
          return new RoomOpenHelper.ValidationResult(false, "domestic_location(instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.LocationItemNew).\n"
                  + " Expected:\n" + _infoDomestic_location + "\n"
                  + " Found:\n" + _existingDomestic_location);
        }
        // user_info validation, with codeMeli and passportNumber at key positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsUser_info = new HashMap<String, TableInfo.Column>(10);
        _columnsUser_info.put("codeMeli", new TableInfo.Column("codeMeli", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("passportNumber", new TableInfo.Column("passportNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // meliat, gender and passengerType are INTEGER NOT NULL columns, so the entity must supply
        // values for them and validation expects notNull true.
        _columnsUser_info.put("meliat", new TableInfo.Column("meliat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("englishFirstName", new TableInfo.Column("englishFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("englishLastName", new TableInfo.Column("englishLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("passengerType", new TableInfo.Column("passengerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("nationalityCode", new TableInfo.Column("nationalityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser_info.put("expDate", new TableInfo.Column("expDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser_info = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser_info = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser_info = new TableInfo("user_info", _columnsUser_info, _foreignKeysUser_info, _indicesUser_info);
        final TableInfo _existingUser_info = TableInfo.read(_db, "user_info");
        if (! _infoUser_info.equals(_existingUser_info)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(instime.respina24.Services.ServiceSearch.ServiceFlight.Domestic.Model.PassengerInfoDomestic).\n"
                  + " Expected:\n" + _infoUser_info + "\n"
                  + " Found:\n" + _existingUser_info);
        }
        // Validates the train location table, keeping its table name spelled exactly as in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDomestic_trian_location = new HashMap<String, TableInfo.Column>(4);
        _columnsDomestic_trian_location.put("mCode", new TableInfo.Column("mCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_trian_location.put("mEnglishName", new TableInfo.Column("mEnglishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_trian_location.put("mPersianName", new TableInfo.Column("mPersianName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_trian_location.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomestic_trian_location = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomestic_trian_location = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomestic_trian_location = new TableInfo("domestic_trian_location", _columnsDomestic_trian_location, _foreignKeysDomestic_trian_location, _indicesDomestic_trian_location);
        final TableInfo _existingDomestic_trian_location = TableInfo.read(_db, "domestic_trian_location");
        if (! _infoDomestic_trian_location.equals(_existingDomestic_trian_location)) {
          return new RoomOpenHelper.ValidationResult(false, "domestic_trian_location(instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.Location).\n"
                  + " Expected:\n" + _infoDomestic_trian_location + "\n"
                  + " Found:\n" + _existingDomestic_trian_location);
        }
        // Five columns, keyed by mId at position 1.
        final HashMap<String, TableInfo.Column> _columnsDomestic_bus_location = new HashMap<String, TableInfo.Column>(5);
        _columnsDomestic_bus_location.put("mId", new TableInfo.Column("mId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_bus_location.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_bus_location.put("dashName", new TableInfo.Column("dashName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_bus_location.put("ename", new TableInfo.Column("ename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDomestic_bus_location.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDomestic_bus_location = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDomestic_bus_location = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDomestic_bus_location = new TableInfo("domestic_bus_location", _columnsDomestic_bus_location, _foreignKeysDomestic_bus_location, _indicesDomestic_bus_location);
        final TableInfo _existingDomestic_bus_location = TableInfo.read(_db, "domestic_bus_location");
        if (! _infoDomestic_bus_location.equals(_existingDomestic_bus_location)) {
          return new RoomOpenHelper.ValidationResult(false, "domestic_bus_location(instime.respina24.Services.ServiceSearch.ServiceBus.Model.CityModel).\n"
                  + " Expected:\n" + _infoDomestic_bus_location + "\n"
                  + " Found:\n" + _existingDomestic_bus_location);
        }
        // Four columns, keyed by name at position 1.
        final HashMap<String, TableInfo.Column> _columnsHotel_domestic_location = new HashMap<String, TableInfo.Column>(4);
        _columnsHotel_domestic_location.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel_domestic_location.put("nameFa", new TableInfo.Column("nameFa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel_domestic_location.put("stateFa", new TableInfo.Column("stateFa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotel_domestic_location.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotel_domestic_location = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotel_domestic_location = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotel_domestic_location = new TableInfo("hotel_domestic_location", _columnsHotel_domestic_location, _foreignKeysHotel_domestic_location, _indicesHotel_domestic_location);
        final TableInfo _existingHotel_domestic_location = TableInfo.read(_db, "hotel_domestic_location");
        if (! _infoHotel_domestic_location.equals(_existingHotel_domestic_location)) {
          return new RoomOpenHelper.ValidationResult(false, "hotel_domestic_location(instime.respina24.Services.ServiceSearch.ServiceHotel.Domestic.Model.HotelLocationModel).\n"
                  + " Expected:\n" + _infoHotel_domestic_location + "\n"
                  + " Found:\n" + _existingHotel_domestic_location);
        }
        // A worked case: name is at position 1, type at 2 and isFrom at 3, matching PRIMARY
        // KEY(`name`, `type`, `isFrom`). isTo is required but carries position 0 because it is
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsTour_domestic_location = new HashMap<String, TableInfo.Column>(5);
        _columnsTour_domestic_location.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour_domestic_location.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour_domestic_location.put("isFrom", new TableInfo.Column("isFrom", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour_domestic_location.put("isTo", new TableInfo.Column("isTo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour_domestic_location.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTour_domestic_location = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTour_domestic_location = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTour_domestic_location = new TableInfo("tour_domestic_location", _columnsTour_domestic_location, _foreignKeysTour_domestic_location, _indicesTour_domestic_location);
        final TableInfo _existingTour_domestic_location = TableInfo.read(_db, "tour_domestic_location");
        if (! _infoTour_domestic_location.equals(_existingTour_domestic_location)) {
          return new RoomOpenHelper.ValidationResult(false, "tour_domestic_location(instime.respina24.Services.ServiceSearch.ServiceOnlineTour.Domestic.Model.TourCityModel).\n"
                  + " Expected:\n" + _infoTour_domestic_location + "\n"
                  + " Found:\n" + _existingTour_domestic_location);
        }
        // 27 columns. This is the largest check, and it must list every column of the TrainRequest
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTrainRequest = new HashMap<String, TableInfo.Column>(27);
        _columnsTrainRequest.put("DepartureGotrain", new TableInfo.Column("DepartureGotrain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("dateFa", new TableInfo.Column("dateFa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("countPassengertrain", new TableInfo.Column("countPassengertrain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // destinationtrain is entered before sourcetrain but gets position 2, and sourcetrain gets
        // position 1. Positions follow the PRIMARY KEY clause, not the order of the puts or of the
        // columns.
        _columnsTrainRequest.put("destinationtrain", new TableInfo.Column("destinationtrain", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("sourcetrain", new TableInfo.Column("sourcetrain", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("iscoupe", new TableInfo.Column("iscoupe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("fromCity", new TableInfo.Column("fromCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("toCity", new TableInfo.Column("toCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("sourcetrainLb", new TableInfo.Column("sourcetrainLb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("fromCityLb", new TableInfo.Column("fromCityLb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("destinationtrainLb", new TableInfo.Column("destinationtrainLb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("toCityLb", new TableInfo.Column("toCityLb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("appSecret", new TableInfo.Column("appSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("isNewApi", new TableInfo.Column("isNewApi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("isreturn", new TableInfo.Column("isreturn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("iscar", new TableInfo.Column("iscar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("DepartureReturntrain", new TableInfo.Column("DepartureReturntrain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("returndate", new TableInfo.Column("returndate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("returndateFa", new TableInfo.Column("returndateFa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // count is the only required non-key column in this table.
        _columnsTrainRequest.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("dateWentToolbar", new TableInfo.Column("dateWentToolbar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainRequest.put("dateReturnToolbar", new TableInfo.Column("dateReturnToolbar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainRequest = new TableInfo("TrainRequest", _columnsTrainRequest, _foreignKeysTrainRequest, _indicesTrainRequest);
        final TableInfo _existingTrainRequest = TableInfo.read(_db, "TrainRequest");
        if (! _infoTrainRequest.equals(_existingTrainRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "TrainRequest(instime.respina24.Services.ServiceSearch.ServiceTrain.Domestic.Model.TrainRequest).\n"
                  + " Expected:\n" + _infoTrainRequest + "\n"
                  + " Found:\n" + _existingTrainRequest);
        }
        // Eleven columns, keyed by sourceBus at position 1 and destinationBus at position 2.
        final HashMap<String, TableInfo.Column> _columnsSearchBusRequest = new HashMap<String, TableInfo.Column>(11);
        _columnsSearchBusRequest.put("sourceBus", new TableInfo.Column("sourceBus", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("destinationBus", new TableInfo.Column("destinationBus", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // sourceBusId and destinationBusId are NOT NULL with key position 0, so they are required
        // but take no part in uniqueness.
        _columnsSearchBusRequest.put("sourceBusId", new TableInfo.Column("sourceBusId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("destinationBusId", new TableInfo.Column("destinationBusId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("departureGoBus", new TableInfo.Column("departureGoBus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("departurePersianGoBus", new TableInfo.Column("departurePersianGoBus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("countPassengerBus", new TableInfo.Column("countPassengerBus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("fromCity", new TableInfo.Column("fromCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("toCity", new TableInfo.Column("toCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("dateWentToolbar", new TableInfo.Column("dateWentToolbar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchBusRequest.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchBusRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchBusRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchBusRequest = new TableInfo("SearchBusRequest", _columnsSearchBusRequest, _foreignKeysSearchBusRequest, _indicesSearchBusRequest);
        final TableInfo _existingSearchBusRequest = TableInfo.read(_db, "SearchBusRequest");
        if (! _infoSearchBusRequest.equals(_existingSearchBusRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchBusRequest(instime.respina24.Services.ServiceSearch.ServiceBus.Model.SearchBusRequest).\n"
                  + " Expected:\n" + _infoSearchBusRequest + "\n"
                  + " Found:\n" + _existingSearchBusRequest);
        }
        // Reached only when all ten tables match their expected shapes, which lets the open
        // continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "32e6449a12ceacbe94e8dc79f36beb8d", "7727d977eedacdef6eac5ca363c8caff");
    // Combines the caller's context and database name with the RoomOpenHelper callback. A null
    // name makes SupportSQLiteOpenHelper use an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the DatabaseConfiguration. The file is opened, and the callbacks
    // above run, only when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The ten names
    // listed must match the created tables, or writes to an unlisted table notify no observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "international_history","DomesticRequest","domestic_location","user_info","domestic_trian_location","domestic_bus_location","hotel_domestic_location","tour_domestic_location","TrainRequest","SearchBusRequest");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // Getting the writable database may be what first opens the file, which triggers creation,
    // migration and validation before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the base class so that Room's invalidation bookkeeping
      // applies. Either all ten deletes commit together or none of them do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `international_history`");
      _db.execSQL("DELETE FROM `DomesticRequest`");
      _db.execSQL("DELETE FROM `domestic_location`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `domestic_trian_location`");
      _db.execSQL("DELETE FROM `domestic_bus_location`");
      _db.execSQL("DELETE FROM `hotel_domestic_location`");
      _db.execSQL("DELETE FROM `tour_domestic_location`");
      _db.execSQL("DELETE FROM `TrainRequest`");
      _db.execSQL("DELETE FROM `SearchBusRequest`");
      // Reached only if every delete succeeded. If any delete throws, endTransaction in the
      // finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // the connection is still in a transaction after endTransaction, so the compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FlightDomesticDao flightDomesticDao() {
    if (_flightDomesticDao != null) {
      return _flightDomesticDao;
    } else {
      synchronized(this) {
        if(_flightDomesticDao == null) {
          _flightDomesticDao = new FlightDomesticDao_Impl(this);
        }
        return _flightDomesticDao;
      }
    }
  }

  @Override
  public FlightInternationalDao flightInternationalDao() {
    if (_flightInternationalDao != null) {
      return _flightInternationalDao;
    } else {
      synchronized(this) {
        if(_flightInternationalDao == null) {
          _flightInternationalDao = new FlightInternationalDao_Impl(this);
        }
        return _flightInternationalDao;
      }
    }
  }

  @Override
  public TrainDomesticDao domesticTrainDao() {
    if (_trainDomesticDao != null) {
      return _trainDomesticDao;
    } else {
      synchronized(this) {
        if(_trainDomesticDao == null) {
          _trainDomesticDao = new TrainDomesticDao_Impl(this);
        }
        return _trainDomesticDao;
      }
    }
  }

  @Override
  public BusDomesticDao busDomesticDao() {
    if (_busDomesticDao != null) {
      return _busDomesticDao;
    } else {
      synchronized(this) {
        if(_busDomesticDao == null) {
          _busDomesticDao = new BusDomesticDao_Impl(this);
        }
        return _busDomesticDao;
      }
    }
  }

  @Override
  public HotelDomesticDao hotelDomesticDao() {
    if (_hotelDomesticDao != null) {
      return _hotelDomesticDao;
    } else {
      synchronized(this) {
        if(_hotelDomesticDao == null) {
          _hotelDomesticDao = new HotelDomesticDao_Impl(this);
        }
        return _hotelDomesticDao;
      }
    }
  }

  @Override
  public TourDomesticDao tourDomesticDao() {
    if (_tourDomesticDao != null) {
      return _tourDomesticDao;
    } else {
      synchronized(this) {
        if(_tourDomesticDao == null) {
          _tourDomesticDao = new TourDomesticDao_Impl(this);
        }
        return _tourDomesticDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}

/*
 * Sets up Room for the single DeviceExtInfo table: how to create, drop and check its schema, which
 * tables the invalidation tracker watches, and a shared DAO that is built lazily. The open
 * delegate carries schema version 1 and an identity hash, and createAllTables stores that same
 * hash in room_master_table. onValidateSchema builds the expected table description and compares
 * it with what SQLite reports, and the open fails on any difference. No type converters,
 * auto-migration specs or auto-migrations are registered.
 */
package hik.common.os.ezdevicemgr.database.businesss;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceExtInfoDatabase_Impl extends DeviceExtInfoDatabase {
  private volatile DeviceExtInfoDao _deviceExtInfoDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash string is the same value that createAllTables writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "1bf91044a7814fabd806c587098d258a", "81939a245cad549227f33558fdffebac") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // deviceSerial is the primary key and both columns are NOT NULL. That is why the DAO's
        // INSERT OR REPLACE overwrites any row that has the same serial.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DeviceExtInfo` (`deviceSerial` TEXT NOT NULL, `delegate` INTEGER NOT NULL, PRIMARY KEY(`deviceSerial`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, so REPLACE overwrites the stored hash instead of adding
        // another row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bf91044a7814fabd806c587098d258a')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DeviceExtInfo`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker on the connection that was just opened, so changes to
        // DeviceExtInfo can be observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes FTS sync triggers before a migration runs, even though this database declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each column entry gives the name, the type, the NOT NULL flag, the primary-key position
        // (1 for the serial, 0 meaning not part of the key) and no default. These must agree with
        // the CREATE TABLE statement in createAllTables.
        final Map<String, TableInfo.Column> _columnsDeviceExtInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceExtInfo.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceExtInfo.put("delegate", new TableInfo.Column("delegate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceExtInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceExtInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceExtInfo = new TableInfo("DeviceExtInfo", _columnsDeviceExtInfo, _foreignKeysDeviceExtInfo, _indicesDeviceExtInfo);
        // TableInfo.read describes the live table, and equals compares columns, foreign keys and
        // indices. If deviceSerial were nullable on disk, for example, the check would fail and
        // the message would carry both descriptions.
        final TableInfo _existingDeviceExtInfo = TableInfo.read(connection, "DeviceExtInfo");
        if (!_infoDeviceExtInfo.equals(_existingDeviceExtInfo)) {
          return new RoomOpenDelegate.ValidationResult(false,
              "DeviceExtInfo(hik.common.os.ezdevicemgr.model.business.DeviceExtInfo).\n"
                  + " Expected:\n" + _infoDeviceExtInfo + "\n"
                  + " Found:\n" + _existingDeviceExtInfo);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so DeviceExtInfo is the only table tracked.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "DeviceExtInfo");
  }

  @Override
  public void clearAllTables() {
    // false tells the base class there are no foreign keys to handle while it deletes every row of
    // DeviceExtInfo.
    super.performClear(false, "DeviceExtInfo");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to its converter list, which is empty.
    _typeConvertersMap.put(DeviceExtInfoDao.class, DeviceExtInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeviceExtInfoDao createDeviceExtInfoDao() {
    // This is double-checked lazy creation. The volatile field lets the unlocked read see a fully
    // built DAO, and the second null check under the lock stops two threads from each creating
    // one.
    if (_deviceExtInfoDao != null) {
      return _deviceExtInfoDao;
    } else {
      synchronized(this) {
        if(_deviceExtInfoDao == null) {
          _deviceExtInfoDao = new DeviceExtInfoDao_Impl(this);
        }
        return _deviceExtInfoDao;
      }
    }
  }
}

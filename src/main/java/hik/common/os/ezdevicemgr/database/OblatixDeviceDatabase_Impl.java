/*
 * Room database implementation for three tables: CameraInfo, DeviceInfo and PlaySystemConfig. The
 * delegate returned by createOpenDelegate creates the tables and records an identity hash on a new
 * file. It drops FTS sync triggers before migrations, starts change tracking on open, and through
 * onValidateSchema compares each live table with the column definitions listed there.
 * createInvalidationTracker watches the same three tables, and createOblatixDeviceDao hands out
 * one lazily built DAO bound to this database. Table names, CREATE statements and validation maps
 * must change together, since any mismatch fails validation.
 */
package hik.common.os.ezdevicemgr.database;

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
public final class OblatixDeviceDatabase_Impl extends OblatixDeviceDatabase {
  // Volatile, so a DAO published by one thread under the lock is seen fully built by threads
  // taking the unlocked fast path.
  private volatile OblatixDeviceDao _oblatixDeviceDao;

  @Override
  public void clearAllTables() {
    // Empties the rows of the three tables without dropping them. The false flag says no foreign
    // keys need handling, which fits the empty foreign-key sets expected in onValidateSchema.
    performClear(false, "CameraInfo", "DeviceInfo","PlaySystemConfig");
  }

  @Override
  public OblatixDeviceDao createOblatixDeviceDao() {
    // Double-checked locking. The first check skips the lock once the DAO exists; the second
    // check, inside the lock, stops two racing threads from each building one, so every caller
    // gets the same instance.
    if (_oblatixDeviceDao != null) {
      return _oblatixDeviceDao;
    } else {
      synchronized(this) {
        if(_oblatixDeviceDao == null) {
          _oblatixDeviceDao = new OblatixDeviceDao_Impl(this);
        }
        return _oblatixDeviceDao;
      }
    }
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The empty maps declare no shadow tables and no views, so only the three named tables are
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CameraInfo", "DeviceInfo","PlaySystemConfig");
  }

  @NonNull
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version. The first hash string is also the value written
    // into room_master_table when the tables are created.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(7, "6f0e485d9414f858af1fe6dd5d543a09", "d63035e724b94f461a29b6774370730f") {
      @Override
      public void createAllTables(@NonNull SQLiteConnection connection) {
        // IF NOT EXISTS lets this run against a file that already has the table. The composite key
        // (deviceSerial, channelNo) matches key positions 1 and 2 in the CameraInfo validation
        // map, and each column's NOT NULL must match its notNull flag there.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CameraInfo` (`deviceSerial` TEXT NOT NULL, `channelNo` INTEGER NOT NULL, `cameraId` TEXT NOT NULL, `videoLevel` INTEGER NOT NULL, `videoQualities` TEXT, `streamBizUrl` TEXT, `streamType` INTEGER NOT NULL, `channelIndex` TEXT, `isShow` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `isShareInTime` INTEGER NOT NULL, `sharePermission` INTEGER NOT NULL, `capability` TEXT NOT NULL, `needPreconnectOuter` INTEGER NOT NULL, `isForceStreamTypeVtduOuter` INTEGER NOT NULL, `updateTime` INTEGER, `domain` TEXT, `forceStreamType` INTEGER, `isBackup` INTEGER, `port` INTEGER, `publicKey` TEXT, `publicKeyVersion` INTEGER, `time` INTEGER, PRIMARY KEY(`deviceSerial`, `channelNo`))");
        // DeviceInfo is keyed by deviceSerial alone. Unlike in CameraInfo, its publicKeyVersion
        // column is NOT NULL, and the validation map repeats that difference.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DeviceInfo` (`deviceSerial` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `deviceCategory` TEXT NOT NULL, `superDeviceSerial` TEXT, `superChannelNo` INTEGER, `netType` INTEGER NOT NULL, `deviceIp` TEXT, `model` TEXT, `deviceLocalIp` TEXT, `cmdPort` INTEGER NOT NULL, `localCmdPort` INTEGER NOT NULL, `streamPort` INTEGER NOT NULL, `localStreamPort` INTEGER NOT NULL, `casIp` TEXT, `casPort` INTEGER NOT NULL, `ttsIp` TEXT, `ttsPort` INTEGER NOT NULL, `publicKey` TEXT, `publicKeyVersion` INTEGER NOT NULL, `isEncrypt` INTEGER NOT NULL, `encryptPwd` TEXT, `supportChannel` INTEGER NOT NULL, `p2pInfos` TEXT, `resourceType` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `isStandBy` INTEGER NOT NULL, `isBlackList` INTEGER NOT NULL, `isSleep` INTEGER NOT NULL, `isPrivacy` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `batteryKeepStreamTime` INTEGER NOT NULL, `batteryKeepStreamCountDownTime` INTEGER NOT NULL, `supportExt` TEXT, `deviceCapability` TEXT, `needPreconnectOuter` INTEGER NOT NULL, `isForceStreamTypeVtduOuter` INTEGER NOT NULL, `updateTime` INTEGER, `secretKey` TEXT, `version` INTEGER, `isOpenPlatform` INTEGER, `sessionId` TEXT, `userId` TEXT, `appKey` TEXT, `serverAddress` TEXT, `isDelegate` INTEGER, PRIMARY KEY(`deviceSerial`))");
        // One row per userKey.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PlaySystemConfig` (`userKey` TEXT NOT NULL, `stun1Addr` TEXT, `stun1Port` INTEGER NOT NULL, `stun2Addr` TEXT, `stun2Port` INTEGER NOT NULL, `ttsAddr` TEXT, `ttsPort` INTEGER NOT NULL, `sysConf` TEXT, PRIMARY KEY(`userKey`))");
        // Room's bookkeeping table; the identity_hash stored here is what a later open compares
        // with the hash given to the delegate.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id leaves exactly one row, so running table creation
        // again overwrites the stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f0e485d9414f858af1fe6dd5d543a09')");
      }

      @Override
      public void dropAllTables(@NonNull SQLiteConnection connection) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CameraInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DeviceInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PlaySystemConfig`");
      }

      @Override
      public void onCreate(@NonNull SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull SQLiteConnection connection) {
        // Hooks the invalidation tracker to this connection so that later writes to the three
        // tables reach observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull SQLiteConnection connection) {
        // Removes any FTS sync triggers before migrations alter the schema.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull SQLiteConnection connection) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the file. The first mismatch returns a failed result that names
      // the table, so later tables are not checked. A valid result comes back only when all three
      // tables match.
      @NonNull
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull SQLiteConnection connection) {
        // The capacity of 24 equals the number of CameraInfo columns put below.
        final HashMap<String, TableInfo.Column> _columnsCameraInfo = new HashMap<String, TableInfo.Column>(24);
        // The Column arguments are name, SQL type, notNull, primary-key position (0 means not in
        // the key), default value and origin. Here deviceSerial is key column 1 and channelNo is
        // key column 2.
        _columnsCameraInfo.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("channelNo", new TableInfo.Column("channelNo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("cameraId", new TableInfo.Column("cameraId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("videoLevel", new TableInfo.Column("videoLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches a column declared without NOT NULL, such as videoQualities TEXT;
        // changing only one of the two makes CameraInfo fail validation.
        _columnsCameraInfo.put("videoQualities", new TableInfo.Column("videoQualities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("streamBizUrl", new TableInfo.Column("streamBizUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("streamType", new TableInfo.Column("streamType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("channelIndex", new TableInfo.Column("channelIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isShareInTime", new TableInfo.Column("isShareInTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("sharePermission", new TableInfo.Column("sharePermission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // capability is a TEXT column that is still NOT NULL, unlike the other TEXT columns around
        // it.
        _columnsCameraInfo.put("capability", new TableInfo.Column("capability", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("needPreconnectOuter", new TableInfo.Column("needPreconnectOuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isForceStreamTypeVtduOuter", new TableInfo.Column("isForceStreamTypeVtduOuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From updateTime onward every CameraInfo column is nullable, both here and in the CREATE
        // statement.
        _columnsCameraInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("forceStreamType", new TableInfo.Column("forceStreamType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("isBackup", new TableInfo.Column("isBackup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("publicKeyVersion", new TableInfo.Column("publicKeyVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraInfo.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameraInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameraInfo = new TableInfo("CameraInfo", _columnsCameraInfo, _foreignKeysCameraInfo, _indicesCameraInfo);
        final TableInfo _existingCameraInfo = TableInfo.read(connection, "CameraInfo");
        // Any difference in columns, types, nullability or key positions makes this comparison
        // fail.
        if (! _infoCameraInfo.equals(_existingCameraInfo)) {
          // The message names the table and its entity class and prints the expected and found
          // schemas, so a failed open shows which definition differs.
          return new RoomOpenDelegate.ValidationResult(false, "CameraInfo(hik.common.os.ezdevicemgr.model.camera.CameraInfo).\n"
                  + " Expected:\n" + _infoCameraInfo + "\n"
                  + " Found:\n" + _existingCameraInfo);
        }
        // The capacity of 45 matches the number of DeviceInfo columns put below.
        final HashMap<String, TableInfo.Column> _columnsDeviceInfo = new HashMap<String, TableInfo.Column>(45);
        // deviceSerial is the only primary-key column, at position 1, matching PRIMARY
        // KEY(`deviceSerial`) in createAllTables.
        _columnsDeviceInfo.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("deviceCategory", new TableInfo.Column("deviceCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("superDeviceSerial", new TableInfo.Column("superDeviceSerial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("superChannelNo", new TableInfo.Column("superChannelNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("netType", new TableInfo.Column("netType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("deviceIp", new TableInfo.Column("deviceIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("deviceLocalIp", new TableInfo.Column("deviceLocalIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("cmdPort", new TableInfo.Column("cmdPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("localCmdPort", new TableInfo.Column("localCmdPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("streamPort", new TableInfo.Column("streamPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("localStreamPort", new TableInfo.Column("localStreamPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("casIp", new TableInfo.Column("casIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("casPort", new TableInfo.Column("casPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("ttsIp", new TableInfo.Column("ttsIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("ttsPort", new TableInfo.Column("ttsPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike CameraInfo's publicKeyVersion, this one is marked notNull.
        _columnsDeviceInfo.put("publicKeyVersion", new TableInfo.Column("publicKeyVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isEncrypt", new TableInfo.Column("isEncrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("encryptPwd", new TableInfo.Column("encryptPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("supportChannel", new TableInfo.Column("supportChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("p2pInfos", new TableInfo.Column("p2pInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isStandBy", new TableInfo.Column("isStandBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isBlackList", new TableInfo.Column("isBlackList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isSleep", new TableInfo.Column("isSleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isPrivacy", new TableInfo.Column("isPrivacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("batteryKeepStreamTime", new TableInfo.Column("batteryKeepStreamTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("batteryKeepStreamCountDownTime", new TableInfo.Column("batteryKeepStreamCountDownTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("supportExt", new TableInfo.Column("supportExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("deviceCapability", new TableInfo.Column("deviceCapability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("needPreconnectOuter", new TableInfo.Column("needPreconnectOuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isForceStreamTypeVtduOuter", new TableInfo.Column("isForceStreamTypeVtduOuter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // updateTime and every column listed after it are nullable here and in the CREATE
        // statement.
        _columnsDeviceInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("secretKey", new TableInfo.Column("secretKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isOpenPlatform", new TableInfo.Column("isOpenPlatform", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("serverAddress", new TableInfo.Column("serverAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceInfo.put("isDelegate", new TableInfo.Column("isDelegate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceInfo = new TableInfo("DeviceInfo", _columnsDeviceInfo, _foreignKeysDeviceInfo, _indicesDeviceInfo);
        final TableInfo _existingDeviceInfo = TableInfo.read(connection, "DeviceInfo");
        // This check is reached only when CameraInfo already matched.
        if (! _infoDeviceInfo.equals(_existingDeviceInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "DeviceInfo(hik.common.os.ezdevicemgr.model.device.DeviceInfo).\n"
                  + " Expected:\n" + _infoDeviceInfo + "\n"
                  + " Found:\n" + _existingDeviceInfo);
        }
        // The capacity of 8 matches the PlaySystemConfig columns; the entity class is named
        // PlaySystemConfigEntity, but the table is PlaySystemConfig.
        final HashMap<String, TableInfo.Column> _columnsPlaySystemConfigEntity = new HashMap<String, TableInfo.Column>(8);
        // userKey is the only primary-key column.
        _columnsPlaySystemConfigEntity.put("userKey", new TableInfo.Column("userKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("stun1Addr", new TableInfo.Column("stun1Addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("stun1Port", new TableInfo.Column("stun1Port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("stun2Addr", new TableInfo.Column("stun2Addr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("stun2Port", new TableInfo.Column("stun2Port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("ttsAddr", new TableInfo.Column("ttsAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("ttsPort", new TableInfo.Column("ttsPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySystemConfigEntity.put("sysConf", new TableInfo.Column("sysConf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaySystemConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaySystemConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaySystemConfigEntity = new TableInfo("PlaySystemConfig", _columnsPlaySystemConfigEntity, _foreignKeysPlaySystemConfigEntity, _indicesPlaySystemConfigEntity);
        final TableInfo _existingPlaySystemConfigEntity = TableInfo.read(connection, "PlaySystemConfig");
        // PlaySystemConfig is checked last, so this runs only when both earlier tables matched.
        if (! _infoPlaySystemConfigEntity.equals(_existingPlaySystemConfigEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "PlaySystemConfig(hik.common.os.ezdevicemgr.model.config.PlaySystemConfigEntity).\n"
                  + " Expected:\n" + _infoPlaySystemConfigEntity + "\n"
                  + " Found:\n" + _existingPlaySystemConfigEntity);
        }
        // true with a null message signals that all three tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so this list stays empty.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no automatic-migration spec classes need to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converter classes that the DAO implementation reports as required, keyed by
    // the DAO class, so Room can check that they are provided.
    _typeConvertersMap.put(OblatixDeviceDao.class, OblatixDeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}

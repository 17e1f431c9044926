/*
 * Room database for the alarm module's local cache. It creates, drops and checks three tables:
 * device capabilities, sub-systems and quick operations. It also hands out one shared DAO object
 * per table. When Room opens the file, the open delegate built in createOpenDelegate either
 * creates the tables and Room's master row, or compares each live table against the expected
 * column layout before use. The same three table names appear in the CREATE, DROP, validation,
 * tracker and clear lists, so adding a table means updating all of them together. DAO getters
 * build their object lazily on first call and reuse it afterwards.
 */
package hik.common.os.axalarmmodule.cache.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.helpers.CommonHelpers;

import hik.common.os.axalarmmodule.cache.database.dao.DeviceCapDao;
import hik.common.os.axalarmmodule.cache.database.dao.DeviceCapDao_Impl;
import hik.common.os.axalarmmodule.cache.database.dao.QuickOperateDao;
import hik.common.os.axalarmmodule.cache.database.dao.QuickOperateDao_Impl;
import hik.common.os.axalarmmodule.cache.database.dao.SubSystemDao;
import hik.common.os.axalarmmodule.cache.database.dao.SubSystemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc   : 数据库实现
 * </pre>
 */
public final class AlarmModuleDatabase_Impl extends AlarmModuleDatabase {

    /**
     * Cached DAO, created on the first call to deviceCapDao(). It is volatile so that the unlocked
     * null check in the getter sees a fully built instance published by another thread.
     */
    private volatile DeviceCapDao _deviceCapDao;

    /**
     * Same lazy, lock-guarded caching as _deviceCapDao, filled by quickOperateDao().
     */
    private volatile QuickOperateDao _quickOperateDao;

    /**
     * Same lazy, lock-guarded caching as _deviceCapDao, filled by subSystemDao().
     */
    private volatile SubSystemDao _subSystemDao;

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Room compares version 3 and the two hash strings with the database file to decide
        // whether to create, migrate or validate. The first hash must stay equal to the one
        // inserted into room_master_table below, or the stored schema identity will not match.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "098b2570609052a8e78dfb4c537082a5", "38f9ad7eae406c409bf0d45e1967ca3c") {
            // Runs on a new database. Every statement uses IF NOT EXISTS, so a table that is
            // already present does not make the call fail.
            @Override
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // db_id is the auto-increment key. is_product_profile is the only NOT NULL column,
                // so every insert must supply it, while device_id and the other text columns may
                // be NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device_cap` (`device_id` TEXT, `version` TEXT, `device_type` TEXT, `cap` TEXT, `db_id` INTEGER PRIMARY KEY AUTOINCREMENT, `resource_category` TEXT, `domain` TEXT, `function` TEXT, `sub_device_id` TEXT, `sub_device_version` TEXT, `is_product_profile` INTEGER NOT NULL)");
                // device_id, area_id and user_name are required. No unique constraint is declared,
                // so the table itself does not stop rows that repeat the same device, area and
                // user.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sub_system` (`device_id` TEXT NOT NULL, `area_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `picture` TEXT, `area_name` TEXT, `status` TEXT, `alarm` INTEGER)");
                // Rows need device_id and user_name; sort_id and the parent fields are optional
                // and may be NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quick_operate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `device_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, `sub_id` TEXT, `sub_name` TEXT, `pic_path` TEXT, `operate_type` TEXT, `sort_id` INTEGER, `parent_id` TEXT, `parent_type` TEXT)");
                // Room's bookkeeping table, holding the schema identity hash.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row. The hash here must
                // match the first hash given to RoomOpenDelegate above.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '098b2570609052a8e78dfb4c537082a5')");
            }

            @Override
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Drops only the three entity tables and leaves room_master_table in place;
                // createAllTables later overwrites its row through INSERT OR REPLACE.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device_cap`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sub_system`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `quick_operate`");
            }

            @Override
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Starts change tracking on open so that observers of the tables listed in
                // createInvalidationTracker are told about writes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Removes full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Builds the expected layout of device_cap to compare with what the file holds.
                // Each Column takes the name, declared type, not-null flag, primary-key position
                // (0 when not part of the key), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsDeviceCap = new HashMap<String, TableInfo.Column>(11);
                _columnsDeviceCap.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("cap", new TableInfo.Column("cap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 marks db_id as the sole primary-key column. Its not-null flag is
                // false because the CREATE statement does not declare NOT NULL on it.
                _columnsDeviceCap.put("db_id", new TableInfo.Column("db_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("resource_category", new TableInfo.Column("resource_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("function", new TableInfo.Column("function", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("sub_device_id", new TableInfo.Column("sub_device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceCap.put("sub_device_version", new TableInfo.Column("sub_device_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // true here matches the NOT NULL in the CREATE statement; changing one without the
                // other makes validation fail.
                _columnsDeviceCap.put("is_product_profile", new TableInfo.Column("is_product_profile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets, because the table declares no foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCap = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceCap = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeviceCap = new TableInfo("device_cap", _columnsDeviceCap, _foreignKeysDeviceCap, _indicesDeviceCap);
                // Reads the table's current layout from the open connection.
                final TableInfo _existingDeviceCap = TableInfo.read(connection, "device_cap");
                // On a mismatch, validation stops at once and returns a failure with an
                // Expected/Found message, so the later tables are not checked.
                if (!_infoDeviceCap.equals(_existingDeviceCap)) {
                    return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("device_cap(hik.common.os.axalarmmodule.cache.database.entity.DeviceCapEntity).\n"
                            + " Expected:\n", _infoDeviceCap, "\n"
                            + " Found:\n", _existingDeviceCap));
                }
                // Same check for sub_system: the three NOT NULL columns from the CREATE statement
                // carry true, and id is key position 1.
                final HashMap<String, TableInfo.Column> _columnsSubSystem = new HashMap<String, TableInfo.Column>(8);
                _columnsSubSystem.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSubSystem.put("alarm", new TableInfo.Column("alarm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubSystem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubSystem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubSystem = new TableInfo("sub_system", _columnsSubSystem, _foreignKeysSubSystem, _indicesSubSystem);
                final TableInfo _existingSubSystem = TableInfo.read(connection, "sub_system");
                if (!_infoSubSystem.equals(_existingSubSystem)) {
                    return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("sub_system(hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity).\n"
                            + " Expected:\n", _infoSubSystem, "\n"
                            + " Found:\n", _existingSubSystem));
                }
                // Same check for quick_operate, with device_id and user_name not null and id at
                // key position 1.
                final HashMap<String, TableInfo.Column> _columnsQuickOperate = new HashMap<String, TableInfo.Column>(10);
                _columnsQuickOperate.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("sub_id", new TableInfo.Column("sub_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("sub_name", new TableInfo.Column("sub_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("pic_path", new TableInfo.Column("pic_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("operate_type", new TableInfo.Column("operate_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("sort_id", new TableInfo.Column("sort_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuickOperate.put("parent_type", new TableInfo.Column("parent_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuickOperate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuickOperate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuickOperate = new TableInfo("quick_operate", _columnsQuickOperate, _foreignKeysQuickOperate, _indicesQuickOperate);
                final TableInfo _existingQuickOperate = TableInfo.read(connection, "quick_operate");
                if (!_infoQuickOperate.equals(_existingQuickOperate)) {
                    return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("quick_operate(hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity).\n"
                            + " Expected:\n", _infoQuickOperate, "\n"
                            + " Found:\n", _existingQuickOperate));
                }
                // Reached only when all three tables matched their expected layout.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches just the three base tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device_cap","sub_system","quick_operate");
    }

    @Override
    public void clearAllTables() {
        // false tells Room there are no foreign keys to deal with while deleting. Rows in all
        // three tables are removed, but the tables themselves remain.
        performClear(false, "device_cap","sub_system","quick_operate");
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation asks for, so Room can
        // check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DeviceCapDao.class, DeviceCapDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SubSystemDao.class, SubSystemDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(QuickOperateDao.class, QuickOperateDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: no auto-migration specs are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so the list is empty.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public DeviceCapDao deviceCapDao() {
        // Double-checked locking. The fast path returns the cached DAO without locking, and the
        // second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (_deviceCapDao != null) {
            return _deviceCapDao;
        } else {
            synchronized(this) {
                if(_deviceCapDao == null) {
                    _deviceCapDao = new DeviceCapDao_Impl(this);
                }
                return _deviceCapDao;
            }
        }
    }

    @Override
    public QuickOperateDao quickOperateDao() {
        // Same double-checked pattern as deviceCapDao, locking on this database object.
        if (_quickOperateDao != null) {
            return _quickOperateDao;
        } else {
            synchronized(this) {
                if(_quickOperateDao == null) {
                    _quickOperateDao = new QuickOperateDao_Impl(this);
                }
                return _quickOperateDao;
            }
        }
    }

    @Override
    public SubSystemDao subSystemDao() {
        // Same double-checked pattern as deviceCapDao, locking on this database object.
        if (_subSystemDao != null) {
            return _subSystemDao;
        } else {
            synchronized(this) {
                if(_subSystemDao == null) {
                    _subSystemDao = new SubSystemDao_Impl(this);
                }
                return _subSystemDao;
            }
        }
    }
}

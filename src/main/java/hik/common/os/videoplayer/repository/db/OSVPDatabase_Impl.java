/*
 * Implements the Room database over two tables, record_file and record_event, both keyed on device
 * serial, channel, a type value and a time range. It hands out one lazily built instance of each
 * DAO and builds the invalidation tracker for both tables. It also supplies the open delegate Room
 * uses at version 1 to create or drop the tables, start tracking on each open, and check the live
 * schema. Validation compares each table's expected columns with what the connection reports and
 * fails, naming the table, at the first mismatch. No auto-migrations or specs are declared.
 */
package hik.common.os.videoplayer.repository.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import hik.common.os.videoplayer.repository.db.dao.RecordEventDao;
import hik.common.os.videoplayer.repository.db.dao.RecordEventDao_Impl;
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao;
import hik.common.os.videoplayer.repository.db.dao.RecordFileDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public class OSVPDatabase_Impl extends OSVPDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen by threads that take
     * the unlocked fast path.
     */
    private volatile RecordEventDao _recordEventDao;
    private volatile RecordFileDao _recordFileDao;

    @Override // hik.common.os.videoplayer.repository.db.OSVPDatabase
    public RecordEventDao RecordEventDao() {
        RecordEventDao recordEventDao;
        // Double-checked locking: once the DAO is set, the unlocked read returns it at once; the
        // second check under the lock makes sure only one RecordEventDao_Impl is built even if two
        // threads race here.
        if (this._recordEventDao != null) {
            return this._recordEventDao;
        }
        synchronized (this) {
            if (this._recordEventDao == null) {
                this._recordEventDao = new RecordEventDao_Impl(this);
            }
            recordEventDao = this._recordEventDao;
        }
        return recordEventDao;
    }

    @Override // hik.common.os.videoplayer.repository.db.OSVPDatabase
    public RecordFileDao RecordFileDao() {
        RecordFileDao recordFileDao;
        // Same double-checked pattern, also locking on this, so both DAO getters share one monitor
        // while the first instance is built.
        if (this._recordFileDao != null) {
            return this._recordFileDao;
        }
        synchronized (this) {
            if (this._recordFileDao == null) {
                this._recordFileDao = new RecordFileDao_Impl(this);
            }
            recordFileDao = this._recordFileDao;
        }
        return recordFileDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Empties both tables; the false flag matches a schema with no foreign keys.
        performClear(false, "record_file", "record_event");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views; the trailing names are the
        // tables whose changes observers can be told about.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "record_file", "record_event");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // A new empty list, since no automatic migrations are declared.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // Keyed by DAO interface, each mapped to the converter classes that DAO reports it needs.
        typeConvertersMap.put(RecordFileDao.class, RecordFileDao_Impl.getRequiredConverters());
        typeConvertersMap.put(RecordEventDao.class, RecordEventDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1 with an identity hash and a legacy hash; the identity hash is the same
        // string createAllTables writes into room_master_table, which Room compares to detect a
        // schema change.
        RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "4b8fa461c5a7fedd26415d8be7d35922", "f956bdef2f41d638a045eb9ff642069e") {
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // The primary key spans serial, channel, type, start and end, so a given time
                // range for one channel and type is stored once; updateTime and isValid are
                // outside the key.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `record_file` (`deviceSerial` TEXT NOT NULL, `channelNo` INTEGER NOT NULL, `type` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, PRIMARY KEY(`deviceSerial`, `channelNo`, `type`, `startTime`, `endTime`))");
                // Same layout as record_file, with targetType and beginTime in the key positions
                // of type and startTime.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `record_event` (`deviceSerial` TEXT NOT NULL, `channelNo` INTEGER NOT NULL, `targetType` INTEGER NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, PRIMARY KEY(`deviceSerial`, `channelNo`, `targetType`, `beginTime`, `endTime`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at id 42, overwriting any earlier stored
                // hash.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b8fa461c5a7fedd26415d8be7d35922')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                // Drops only the two data tables; room_master_table is not dropped here.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `record_file`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `record_event`");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(@NonNull SQLiteConnection connection) {
                // Runs on every open, not only on creation, so change tracking is set up for each
                // connection Room opens.
                OSVPDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Runs before migrations so that FTS sync triggers do not fire while tables are
                // being changed.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                Map<String, TableInfo.Column> _columnsRecordFile = new HashMap<>(7);
                // Arguments are name, SQL type, not-null, position in the primary key, default
                // value and declared origin; positions 1 to 5 must follow the PRIMARY KEY order in
                // createAllTables, and 0 marks a column outside the key.
                _columnsRecordFile.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 1, null, 1));
                _columnsRecordFile.put("channelNo", new TableInfo.Column("channelNo", "INTEGER", true, 2, null, 1));
                _columnsRecordFile.put("type", new TableInfo.Column("type", "INTEGER", true, 3, null, 1));
                _columnsRecordFile.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 4, null, 1));
                _columnsRecordFile.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 5, null, 1));
                _columnsRecordFile.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsRecordFile.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysRecordFile = new HashSet<>(0);
                Set<TableInfo.Index> _indicesRecordFile = new HashSet<>(0);
                TableInfo _infoRecordFile = new TableInfo("record_file", _columnsRecordFile, _foreignKeysRecordFile, _indicesRecordFile);
                // Reads the table's current layout from the connection; equals compares columns,
                // foreign keys and indices, so any missing, extra or retyped column fails the
                // check.
                TableInfo _existingRecordFile = TableInfo.read(connection, "record_file");
                if (!_infoRecordFile.equals(_existingRecordFile)) {
                    // Returns at the first mismatch, so record_event is not checked when
                    // record_file already differs.
                    return new RoomOpenDelegate.ValidationResult(false, "record_file(hik.common.os.videoplayer.repository.db.entity.RecordFileEntity).\n Expected:\n" + _infoRecordFile + "\n Found:\n" + _existingRecordFile);
                }
                Map<String, TableInfo.Column> _columnsRecordEvent = new HashMap<>(7);
                _columnsRecordEvent.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 1, null, 1));
                _columnsRecordEvent.put("channelNo", new TableInfo.Column("channelNo", "INTEGER", true, 2, null, 1));
                _columnsRecordEvent.put("targetType", new TableInfo.Column("targetType", "INTEGER", true, 3, null, 1));
                _columnsRecordEvent.put("beginTime", new TableInfo.Column("beginTime", "INTEGER", true, 4, null, 1));
                _columnsRecordEvent.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 5, null, 1));
                _columnsRecordEvent.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsRecordEvent.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysRecordEvent = new HashSet<>(0);
                Set<TableInfo.Index> _indicesRecordEvent = new HashSet<>(0);
                TableInfo _infoRecordEvent = new TableInfo("record_event", _columnsRecordEvent, _foreignKeysRecordEvent, _indicesRecordEvent);
                TableInfo _existingRecordEvent = TableInfo.read(connection, "record_event");
                if (!_infoRecordEvent.equals(_existingRecordEvent)) {
                    return new RoomOpenDelegate.ValidationResult(false, "record_event(hik.common.os.videoplayer.repository.db.entity.RecordEventEntity).\n Expected:\n" + _infoRecordEvent + "\n Found:\n" + _existingRecordEvent);
                }
                // Both tables matched, so the result is valid and carries no message.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }
}

/*
 * Defines the Room schema for a version-4 database with three tables, plus the callbacks Room runs
 * when it opens the database. createAllTables builds the tables and stores the identity hash.
 * onValidateSchema compares each table's expected shape with what SQLite reports. onOpen starts
 * invalidation tracking. The DDL strings and the TableInfo expectations describe the same columns,
 * so a change to one must be matched in the other.
 */
package app.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.helpers.CommonHelpers;

import hik.business.os.convergence.model.db.CvgDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class CvgDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The database this delegate serves; only onOpen uses it.
     */
    public final CvgDatabase_Impl database;

    /**
     * Empty: no extra work runs after the tables are first created.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // rawData is the only column here without NOT NULL, matching the false notNull flag it
        // gets in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `response` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `deviceSerial` TEXT NOT NULL, `deviceVersion` TEXT NOT NULL, `encoding` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `rawData` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `p_source` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `isDiffForCountry` INTEGER NOT NULL, `updateVersion` TEXT NOT NULL)");
        // The unique index makes a second row with the same fileName fail to insert.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_p_source_fileName` ON `p_source` (`fileName`)");
        // arc_info is keyed by a caller-supplied text id instead of an autoincrement rowid.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `arc_info` (`id` TEXT NOT NULL, `companyName` TEXT NOT NULL, `country` TEXT NOT NULL, `arcId` TEXT NOT NULL, `installerId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 is the same string passed to the superclass constructor, and
        // Room compares them on open, so both must change together.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3a38a400df8867c47367ab46083e4a1')");
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Runs before migrations and removes Room's FTS content-sync triggers; createAllTables
        // creates no triggers of its own.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Tables are checked in the order response, p_source, arc_info, and the method returns at the
     * first mismatch, so later tables go unchecked. Success comes only when all three match.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
        // In TableInfo.Column the third argument is notNull and the fourth is the primary-key
        // position: 1 for the key column, 0 for the rest.
        hashMap.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        hashMap.put("deviceSerial", new TableInfo.Column("deviceSerial", "TEXT", true, 0, null, 1));
        hashMap.put("deviceVersion", new TableInfo.Column("deviceVersion", "TEXT", true, 0, null, 1));
        hashMap.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, null, 1));
        hashMap.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
        hashMap.put("rawData", new TableInfo.Column("rawData", "TEXT", false, 0, null, 1));
        TableInfo tableInfo = new TableInfo("response", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo tableInfoRead = TableInfo.read(connection, "response");
        // On a mismatch the message names the table and its entity class, then gives the expected
        // and found descriptions.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("response(hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
        }
        HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(4);
        hashMap2.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
        hashMap2.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        hashMap2.put("isDiffForCountry", new TableInfo.Column("isDiffForCountry", "INTEGER", true, 0, null, 1));
        hashMap2.put("updateVersion", new TableInfo.Column("updateVersion", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(1);
        // Must match the CREATE UNIQUE INDEX in createAllTables: the same name, unique, on
        // fileName, ascending.
        hashSet2.add(new TableInfo.Index("index_p_source_fileName", true, Arrays.asList("fileName"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("p_source", hashMap2, hashSet, hashSet2);
        TableInfo tableInfoRead2 = TableInfo.read(connection, "p_source");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("p_source(hik.business.os.convergence.component.serverfiles.entity.PersistentSource).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2));
        }
        HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(5);
        hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap3.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
        hashMap3.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
        hashMap3.put("arcId", new TableInfo.Column("arcId", "TEXT", true, 0, null, 1));
        hashMap3.put("installerId", new TableInfo.Column("installerId", "TEXT", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("arc_info", hashMap3, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo tableInfoRead3 = TableInfo.read(connection, "arc_info");
        // The test is inverted for the last table: a match here means all three tables passed, so
        // the success result carries no message.
        if (tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("arc_info(hik.business.os.convergence.feature.device.arc.model.ArcInfoEntity).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfoRead3));
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        this.database.initInvalidationTracker(connection);
    }

    /**
     * Drops only the three entity tables and leaves room_master_table; SQLite removes the fileName
     * index together with p_source.
     */
    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `response`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `p_source`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `arc_info`");
    }

    public CvgDatabaseOpenDelegate(CvgDatabase_Impl cvgDatabase_Impl) {
        // The arguments are the schema version, the identity hash also written in createAllTables,
        // and a legacy identity hash.
        super(4, "d3a38a400df8867c47367ab46083e4a1", "7e8fb7a06270be9759018a0ec4a98e54");
        this.database = cvgDatabase_Impl;
    }
}

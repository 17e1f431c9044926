/*
 * Defines the schema at version 2 for a Room database with two tables, area_picture and
 * device_cap, and takes part in the open sequence. createAllTables builds both tables and stores
 * the identity hash in room_master_table, while dropAllTables removes only the two entity tables.
 * onValidateSchema builds the expected column layout of each table and compares it with what
 * TableInfo.read finds on the connection. It reports the first table that differs. onOpen passes
 * the connection to the database to start invalidation tracking, and onPreMigrate clears FTS sync
 * triggers before migrations run.
 */
package app.model;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.helpers.CommonHelpers;

import com.hikvision.hikconnect.axiom2.room.AXProDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AXProOpenDelegate extends RoomOpenDelegate {
    public final AXProDatabase_Impl database;

    public AXProOpenDelegate(AXProDatabase_Impl aXProDatabase_Impl) {
        // The first hash is the same string that createAllTables writes into room_master_table. A
        // change to a table definition here must be matched in that row and in the validation maps
        // below.
        super(2, "4587f561adb5cc16fa16b006f6694954", "47d631e8e85807512771fc6eb678769b");
        this.database = aXProDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // id is an AUTOINCREMENT primary key, so a NULL id on insert gets a fresh value.
        // device_id, area_id and user_name are NOT NULL and reject NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `area_picture` (`device_id` TEXT NOT NULL, `area_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `picture` TEXT, `area_name` TEXT, `status` TEXT, `alarm` INTEGER)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device_cap` (`device_id` TEXT NOT NULL, `version` TEXT, `cap` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row. Running this again replaces
        // the stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4587f561adb5cc16fa16b006f6694954')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        // room_master_table is not dropped here, so its hash row stays until createAllTables
        // replaces it.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `area_picture`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device_cap`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        // RoomDatabase.internalInitInvalidationTracker is protected: the database hands it on.
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        // FTS sync triggers are removed before migration steps change tables. Nothing restores
        // them in onPostMigrate, which is empty.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap map = new HashMap(8);
        // Column arguments are name, declared type, NOT NULL flag, primary key position, default
        // value and the source of the column info. id is the only column with a primary key
        // position, and that position is 1.
        map.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        map.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
        map.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, 1));
        map.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        map.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        map.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, 1));
        map.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        map.put("alarm", new TableInfo.Column("alarm", "INTEGER", false, 0, null, 1));
        // The empty sets mean the expected table has no foreign keys and no indices.
        TableInfo tableInfo = new TableInfo("area_picture", map, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(connection, "area_picture");
        // Returns at the first mismatch, so device_cap is not checked when area_picture differs.
        // The message then covers only area_picture, with its expected and found layouts.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("area_picture(com.hikvision.hikconnect.axiom2.room.AreaPicture).\n Expected:\n", tableInfo, "\n Found:\n", tableInfoRead));
        }
        HashMap map2 = new HashMap(5);
        map2.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0, null, 1));
        map2.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
        map2.put("cap", new TableInfo.Column("cap", "TEXT", false, 0, null, 1));
        map2.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        map2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("device_cap", map2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead2 = TableInfo.read(connection, "device_cap");
        // The result is valid only when both tables match. The error text names the table and
        // entity class, followed by the expected and found layouts.
        return tableInfo2.equals(tableInfoRead2) ? new RoomOpenDelegate.ValidationResult(true, null) : new RoomOpenDelegate.ValidationResult(false, CommonHelpers.concatTableInfos("device_cap(com.hikvision.hikconnect.axiom2.room.DeviceCap).\n Expected:\n", tableInfo2, "\n Found:\n", tableInfoRead2));
    }
}

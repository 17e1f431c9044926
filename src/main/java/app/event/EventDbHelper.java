/*
 * Creates and migrates the SQLite schema for one of two table layouts, picked by the mode passed
 * to the constructor and read again in both callbacks. Mode 0 keeps a single events table whose
 * rows hold a blob payload, a type string, a policy number and created and modified times. Any
 * other mode keeps an event table plus a last_report_time table keyed by systemName.
 */
package app.event;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Fixed at construction; 0 selects the events layout, and every other value selects the event
     * layout.
     */
    public final int mode;

    public EventDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int mode) {
        super(context, name, factory, version);
        this.mode = mode;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.mode) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS events(\n" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "_created INTEGER NOT NULL, \n" +
                        "_modified INTEGER NOT NULL, \n" +
                        "_data BLOB NOT NULL, \n" +
                        "_event_type TEXT NOT NULL, \n" +
                        "_policy INTEGER NOT NULL \n" +
                        ");");
                break;
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS event(_id INTEGER PRIMARY KEY AUTOINCREMENT, content VARCHAR, time INTEGER, systemName VARCHAR)");
                db.execSQL("CREATE TABLE IF NOT EXISTS last_report_time(systemName VARCHAR PRIMARY KEY, time INTEGER)");
                break;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.mode) {
            case 0:
                // An upgrade in mode 0 drops the table, so every stored row is lost before the
                // empty table is recreated.
                db.execSQL("DROP TABLE IF EXISTS events;");
                db.execSQL("CREATE TABLE IF NOT EXISTS events(\n" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "_created INTEGER NOT NULL, \n" +
                        "_modified INTEGER NOT NULL, \n" +
                        "_data BLOB NOT NULL, \n" +
                        "_event_type TEXT NOT NULL, \n" +
                        "_policy INTEGER NOT NULL \n" +
                        ");");
                break;
            default:
                // Apply the migration of each version step in turn
                for (; oldVersion < newVersion; oldVersion++) {
                    // Only steps from versions 1 and 2 change anything. From 1, the systemName
                    // column is added and then the report table is created; from 2, only the table
                    // is created; other steps are skipped. Upgrading from 1 to 3 runs both steps,
                    // and the second CREATE has no effect because of IF NOT EXISTS.
                    if (oldVersion != 1) {
                        if (oldVersion != 2) {
                            continue;
                        }
                    } else {
                        db.execSQL("ALTER TABLE event ADD systemName VARCHAR");
                    }
                    db.execSQL("CREATE TABLE IF NOT EXISTS last_report_time(systemName VARCHAR PRIMARY KEY, time INTEGER)");
                }
                break;
        }
    }
}

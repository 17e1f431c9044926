/*
 * Builds SQLite cursors in one of three ways, chosen by kind. Kinds 0 and 1 cast source to a
 * SupportSQLiteQuery or a CallbackFunction4 and pass it, with the cursor arguments, to
 * FrameworkSQLiteDatabase.c or b. Any other kind treats source as a QueryCommand, binds its
 * sqlArguments into the query by position and returns a plain SQLiteCursor. source must have the
 * type its kind expects, or the cast throws ClassCastException when the cursor is created.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.galnerio.QueryCommand;

import java.util.List;

public final class SqliteCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Object source;

    public SqliteCursorFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final int kind;

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String query, SQLiteQuery sqliteQuery) {
        switch (kind) {
            case 0:
                return FrameworkSQLiteDatabase.c((SupportSQLiteQuery) source, db, driver, query, sqliteQuery);
            case 1:
                return FrameworkSQLiteDatabase.b((CallbackFunction4) source, db, driver, query, sqliteQuery);
            default:
                QueryCommand queryCommand = (QueryCommand) source;
                List argsList = queryCommand.sqlArguments;
                // A null argument list binds nothing.
                if (argsList != null) {
                    int size = argsList.size();
                    for (int i = 0; i < size; i++) {
                        Object argument = QueryCommand.toBindValue(argsList.get(i));
                        // SQLite bind indexes start at 1
                        int bindIndex = i + 1;
                        if (argument == null) {
                            sqliteQuery.bindNull(bindIndex);
                        } else if (argument instanceof byte[]) {
                            sqliteQuery.bindBlob(bindIndex, (byte[]) argument);
                        } else if (argument instanceof Double) {
                            sqliteQuery.bindDouble(bindIndex, (Double) argument);
                        } else if (argument instanceof Integer) {
                            // Integers widen to long, and Booleans below bind as 1 or 0. For
                            // example, arguments 5, true, "x" become bindLong(1, 5), bindLong(2,
                            // 1) and bindString(3, "x").
                            sqliteQuery.bindLong(bindIndex, (long) (Integer) argument);
                        } else if (argument instanceof Long) {
                            sqliteQuery.bindLong(bindIndex, (Long) argument);
                        } else if (argument instanceof String) {
                            sqliteQuery.bindString(bindIndex, (String) argument);
                        } else if (argument instanceof Boolean) {
                            sqliteQuery.bindLong(bindIndex, ((Boolean) argument) ? 1L : 0L);
                        } else {
                            // Any other type, such as a Float, stops binding with this exception.
                            // The index in the message is the zero-based i, one less than the bind
                            // index.
                            throw new IllegalArgumentException("Could not bind " + argument + " from index " + i + ": Supported types are null, byte[], double, long, boolean and String");
                        }
                    }
                }
                // The cursor is built only after every argument has been bound.
                return new SQLiteCursor(driver, query, sqliteQuery);
        }
    }
}

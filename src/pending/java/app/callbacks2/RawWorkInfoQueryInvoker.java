/*
 * Wraps a label, a RoomRawQuery and a RawWorkInfoDao_Impl into a Kotlin Function1 that runs
 * against a SQLiteConnection passed in later. The mode chosen at construction picks which static
 * helper of RawWorkInfoDao_Impl receives the stored values plus the connection.
 */
package app.callbacks2;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RawWorkInfoQueryInvoker implements Function1 {
    public final int mode;
    public final String label;
    public final RoomRawQuery query;
    public final RawWorkInfoDao_Impl dao;

    public RawWorkInfoQueryInvoker(String label, RoomRawQuery query, RawWorkInfoDao_Impl dao, int mode) {
        this.mode = mode;
        this.label = label;
        this.query = query;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Mode 0 goes to d and mode 1 to b; any other value, negative or above 1, falls through to
        // c.
        switch (mode) {
            case 0:
                return RawWorkInfoDao_Impl.d(this.label, this.query, this.dao, (SQLiteConnection) connection);
            case 1:
                return RawWorkInfoDao_Impl.b(this.label, this.query, this.dao, (SQLiteConnection) connection);
            default:
                return RawWorkInfoDao_Impl.c(this.label, this.query, this.dao, (SQLiteConnection) connection);
        }
    }
}

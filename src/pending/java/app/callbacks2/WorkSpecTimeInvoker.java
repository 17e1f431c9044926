/*
 * Pairs an id with a long timestamp and, once given a SQLiteConnection, passes them to one
 * WorkSpecDao_Impl static helper; no DAO instance is held.
 */
package app.callbacks2;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecTimeInvoker implements Function1 {
    public final int mode;
    public final long timestamp;
    public final String id;

    public WorkSpecTimeInvoker(int mode, String id, long timestamp) {
        this.mode = mode;
        this.timestamp = timestamp;
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 runs s, mode 1 runs y and any other value runs w; the constructor takes mode as
        // its first argument rather than its last.
        switch (mode) {
            case 0:
                return WorkSpecDao_Impl.s(this.id, this.timestamp, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.y(this.id, this.timestamp, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.w(this.id, this.timestamp, (SQLiteConnection) obj);
        }
    }
}

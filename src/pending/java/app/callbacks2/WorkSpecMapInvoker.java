/*
 * Captures a WorkSpecDao_Impl and a SQLiteConnection so that an ArrayMap supplied later can be
 * handed, together with both, to one static helper chosen by mode.
 */
package app.callbacks2;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecMapInvoker implements Function1 {
    public final int mode;
    public final WorkSpecDao_Impl dao;
    public final SQLiteConnection connection;

    public WorkSpecMapInvoker(WorkSpecDao_Impl dao, SQLiteConnection connection, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.connection = connection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 reaches q and every other value reaches n; an argument that is not an ArrayMap
        // fails at the cast before either runs.
        switch (mode) {
            case 0:
                return WorkSpecDao_Impl.q(this.dao, this.connection, (ArrayMap) obj);
            default:
                return WorkSpecDao_Impl.n(this.dao, this.connection, (ArrayMap) obj);
        }
    }
}

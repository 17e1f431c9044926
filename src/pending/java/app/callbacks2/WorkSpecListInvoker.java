/*
 * Holds a string id, a list and a WorkSpecDao_Impl, and later runs one WorkSpecDao_Impl static
 * helper on them with the SQLiteConnection given to invoke.
 */
package app.callbacks2;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecListInvoker implements Function1 {
    public final int mode;
    public final String id;
    public final List ids;
    public final WorkSpecDao_Impl dao;

    public WorkSpecListInvoker(String id, List ids, WorkSpecDao_Impl dao, int mode) {
        this.mode = mode;
        this.id = id;
        this.ids = ids;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Mode 0 selects K, mode 1 selects L and any other value selects M; the list is passed as
        // a raw List, so its element type is not checked here.
        switch (mode) {
            case 0:
                return WorkSpecDao_Impl.K(this.id, this.ids, this.dao, (SQLiteConnection) connection);
            case 1:
                return WorkSpecDao_Impl.L(this.id, this.ids, this.dao, (SQLiteConnection) connection);
            default:
                return WorkSpecDao_Impl.M(this.id, this.ids, this.dao, (SQLiteConnection) connection);
        }
    }
}

/*
 * Defers a single-id WorkSpecDao_Impl operation until a SQLiteConnection is supplied. The
 * constructor stores the id, the DAO and a mode; invoke casts its argument to SQLiteConnection and
 * forwards all three to the static helper that the mode selects.
 */
package app.callbacks2;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryInvoker implements Function1 {
    public final int mode;
    public final String id;
    public final WorkSpecDao_Impl dao;

    public WorkSpecQueryInvoker(String id, WorkSpecDao_Impl dao, int mode) {
        this.mode = mode;
        this.id = id;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object connection) {
        // Modes 0 to 5 map in order to N, G, Q, P, J and m; any other value, such as 6 or -1, goes
        // to S.
        switch (mode) {
            case 0:
                return WorkSpecDao_Impl.N(this.id, this.dao, (SQLiteConnection) connection);
            case 1:
                return WorkSpecDao_Impl.G(this.id, this.dao, (SQLiteConnection) connection);
            case 2:
                return WorkSpecDao_Impl.Q(this.id, this.dao, (SQLiteConnection) connection);
            case 3:
                return WorkSpecDao_Impl.P(this.id, this.dao, (SQLiteConnection) connection);
            case 4:
                return WorkSpecDao_Impl.J(this.id, this.dao, (SQLiteConnection) connection);
            case 5:
                return WorkSpecDao_Impl.m(this.id, this.dao, (SQLiteConnection) connection);
            default:
                return WorkSpecDao_Impl.S(this.id, this.dao, (SQLiteConnection) connection);
        }
    }
}

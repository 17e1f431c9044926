/*
 * Binds a WorkSpecDao_Impl and a WorkSpec so that a SQLiteConnection passed to invoke completes a
 * call to one of two static helpers.
 */
package app.callbacks2;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkSpecUpdateInvoker implements Function1 {
    public final int mode;
    public final WorkSpecDao_Impl dao;
    public final WorkSpec spec;

    public WorkSpecUpdateInvoker(WorkSpecDao_Impl dao, WorkSpec spec, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.spec = spec;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 calls b with the DAO, spec and connection; every other mode calls t with the same
        // three.
        switch (mode) {
            case 0:
                return WorkSpecDao_Impl.b(this.dao, this.spec, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.t(this.dao, this.spec, (SQLiteConnection) obj);
        }
    }
}

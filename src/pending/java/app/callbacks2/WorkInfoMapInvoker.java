/*
 * Binds a RawWorkInfoDao_Impl and an open SQLiteConnection into a Function1 whose argument is an
 * ArrayMap; the mode selects the static helper that receives all three.
 */
package app.callbacks2;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.RawWorkInfoDao_Impl;

import kotlin.jvm.functions.Function1;

public final class WorkInfoMapInvoker implements Function1 {
    public final int mode;
    public final RawWorkInfoDao_Impl dao;
    public final SQLiteConnection connection;

    public WorkInfoMapInvoker(RawWorkInfoDao_Impl dao, SQLiteConnection connection, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.connection = connection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 calls e and every other mode value calls a; an argument that is not an ArrayMap
        // fails at the cast with ClassCastException.
        switch (mode) {
            case 0:
                return RawWorkInfoDao_Impl.e(this.dao, this.connection, (ArrayMap) obj);
            default:
                return RawWorkInfoDao_Impl.a(this.dao, this.connection, (ArrayMap) obj);
        }
    }
}

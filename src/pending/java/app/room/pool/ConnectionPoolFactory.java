/*
 * Function0 that defers a call to ConnectionPoolImpl with the stored SQLite driver and name until
 * it is invoked. Kind 0 calls b, kind 1 calls c, and every other kind calls f.
 */
package app.room.pool;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolFactory implements Function0 {

    public final SQLiteDriver driver;
    public final String name;
    public final int kind;

    public ConnectionPoolFactory(SQLiteDriver driver, String name, int kind) {
        this.kind = kind;
        this.driver = driver;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ConnectionPoolImpl.b(driver, name);
            case 1:
                return ConnectionPoolImpl.c(driver, name);
            // Any kind other than 0 or 1, negative ones included, ends up here.
            default:
                return ConnectionPoolImpl.f(driver, name);
        }
    }
}

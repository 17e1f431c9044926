/*
 * Kotlin no-argument function that calls one of five static SessionConfigAdapter methods on its
 * adapter, picked by the kind fixed at construction.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.SessionConfigAdapter;

import kotlin.jvm.functions.Function0;

public final class SessionConfigSupplier implements Function0 {
    public final int kind;
    public final SessionConfigAdapter adapter;

    public SessionConfigSupplier(SessionConfigAdapter sessionConfigAdapter, int ordinal) {
        this.kind = ordinal;
        this.adapter = sessionConfigAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping is 0 to e, 1 to c, 2 to b, 3 to d, and any other value, including negatives,
        // to a. The letters do not follow the kind order, so check this table when adding a case.
        switch (this.kind) {
            case 0:
                return SessionConfigAdapter.e(this.adapter);
            case 1:
                return SessionConfigAdapter.c(this.adapter);
            case 2:
                return SessionConfigAdapter.b(this.adapter);
            case 3:
                return SessionConfigAdapter.d(this.adapter);
            default:
                return SessionConfigAdapter.a(this.adapter);
        }
    }
}

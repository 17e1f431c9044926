/*
 * Function0 that defers a CancelWorkRunnable call on a WorkManagerImpl and returns its result. The
 * two constructors differ only in argument order, and the one used fixes kind. On invoke, kind 0
 * calls h with the manager and the stored string, and kind 1 calls a with the same pair.
 */
package app.work;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import kotlin.jvm.functions.Function0;

public final class WorkCancelSupplier implements Function0 {

    public final String name;
    public final WorkManagerImpl manager;
    public final int kind;

    /**
     * The (manager, name) order selects kind 0, so invoke later calls h.
     */
    public WorkCancelSupplier(WorkManagerImpl manager, String name) {
        this.kind = 0;
        this.manager = manager;
        this.name = name;
    }

    /**
     * The (string, manager) order selects kind 1, so invoke later calls a with the string stored
     * as uuidString.
     */
    public WorkCancelSupplier(String uuidString, WorkManagerImpl manager) {
        this.kind = 1;
        this.name = uuidString;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // The default branch also covers any kind other than 0, although the constructors only set
        // 0 or 1.
        switch (kind) {
            case 0: {
                String workSpecId = this.name;
                WorkManagerImpl manager = this.manager;
                return CancelWorkRunnable.h(manager, workSpecId);
            }
            default: {
                String uuidString = this.name;
                WorkManagerImpl manager = this.manager;
                return CancelWorkRunnable.a(manager, uuidString);
            }
        }
    }
}

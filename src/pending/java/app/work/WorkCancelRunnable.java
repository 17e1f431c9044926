/*
 * Runnable that holds a WorkDatabase, a work name and a WorkManagerImpl so a cancellation step can
 * run later. run passes all three to CancelWorkRunnable.b for kind 0, or to CancelWorkRunnable.e
 * for any other kind. All fields are final, so each instance makes the same call every time it
 * runs.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class WorkCancelRunnable implements Runnable {

    public final int kind;
    public final WorkDatabase database;
    public final String workName;
    public final WorkManagerImpl manager;

    /**
     * kind is not checked; any value other than 0 selects e.
     */
    public WorkCancelRunnable(WorkDatabase database, String workName, WorkManagerImpl manager, int kind) {
        this.kind = kind;
        this.database = database;
        this.workName = workName;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Both branches pass the same three arguments in the same order and differ only in which
        // static helper they call.
        switch (kind) {
            case 0: {
                String workName = this.workName;
                WorkManagerImpl manager = this.manager;
                CancelWorkRunnable.b(database, workName, manager);
                break;
            }
            default: {
                String workName = this.workName;
                WorkManagerImpl manager = this.manager;
                CancelWorkRunnable.e(database, workName, manager);
                break;
            }
        }
    }
}

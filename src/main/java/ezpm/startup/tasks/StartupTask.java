package ezpm.startup.tasks;

import android.content.Context;


import hik.common.os.axalarmmodule.utils.PermissionProcessingCallback;

/**
 * Defers one context-bound call until run. Kind 0 shows the axalarm module's permission-denied
 * dialog; any other kind throws.
 */
public final class StartupTask implements Runnable {
    // Selects which context task runs.
    public final int kind;

    public final Context context;

    public StartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    /**
     * The context is held until run, and nothing here checks it for null.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PermissionProcessingCallback.showPermissionDeniedDialog(this.context);
                return;
            // kinds 1-3 and the rest: AppCompat's and ProfileInstaller's own startup lambdas, merged here by R8; nothing in the program builds them
            default:
                throw new IllegalStateException("StartupTask kind " + this.kind + " is not built by the program");
        }
    }
}

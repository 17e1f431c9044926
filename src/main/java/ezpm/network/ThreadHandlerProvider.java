/*
 * Function0 whose mode picks one of two actions on a NetworkStatusMonitor: mode 0 starts the
 * owner's handler thread and returns a Handler on its looper, while any other mode enables and
 * refreshes the watcher and returns Unit.
 */
package ezpm.network;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreadHandlerProvider implements Function0 {
    public final int mode;
    public final NetworkStatusMonitor owner;

    public ThreadHandlerProvider(NetworkStatusMonitor owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    NetworkStatusMonitor owner = this.owner;
                    // The thread must be started before getLooper, which returns null for a thread
                    // that is not alive; a second start on the same thread throws
                    // IllegalThreadStateException.
                    owner.getHandlerThread().start();
                    return new Handler(owner.getHandlerThread().getLooper());
                }
            default:
                {
                    NetworkWatcher watcher = this.owner.getWatcher();
                    // enabled is set first, so refresh() runs with it already true.
                    watcher.setEnabled(true);
                    watcher.refresh();
                    return Unit.INSTANCE;
                }
        }
    }
}

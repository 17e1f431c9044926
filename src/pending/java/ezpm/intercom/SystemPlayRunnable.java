/*
 * Runs one lifecycle action on a system play core, picked by kind: 0 starts, 1 stops, and any
 * other value releases.
 */
package ezpm.intercom;

import com.cydalin.stream.core.SystemPlayCore;

public final class SystemPlayRunnable implements Runnable {
    public final int kind;
    public final SystemPlayCore core;

    public SystemPlayRunnable(SystemPlayCore systemPlayCore, int i) {
        this.kind = i;
        this.core = systemPlayCore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        SystemPlayCore systemPlayCore = this.core;
        // Because the default is release, a kind other than 0 or 1 releases the core.
        switch (i) {
            case 0:
                SystemPlayCore.startInternalAction(systemPlayCore);
                return;
            case 1:
                SystemPlayCore.stopInternalAction(systemPlayCore);
                return;
            default:
                SystemPlayCore.releaseAction(systemPlayCore);
                return;
        }
    }
}

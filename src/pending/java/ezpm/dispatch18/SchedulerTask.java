/*
 * Runnable that performs one of four static OSVPAccessIsolatedPlayScheduler steps on a stored
 * scheduler, with the step fixed by the kind given at construction.
 */
package ezpm.dispatch18;

import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedPlayScheduler;

public final class SchedulerTask implements Runnable {
    public final int kind;
    public final OSVPAccessIsolatedPlayScheduler scheduler;
    
    public SchedulerTask(OSVPAccessIsolatedPlayScheduler scheduler, int kind) {
        this.kind = kind;
        this.scheduler = scheduler;
    }
    
    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to start-visible, start-next and trim-offscreen; kind 3 or any
        // other value falls to the scheduling of start-visible, so an out-of-range kind is not
        // rejected.
        switch (this.kind) {
            case 0:
                OSVPAccessIsolatedPlayScheduler.runStartVisibleWindows(scheduler);
                return;
            case 1:
                OSVPAccessIsolatedPlayScheduler.runStartNextWindow(scheduler);
                return;
            case 2:
                OSVPAccessIsolatedPlayScheduler.runTrimOffscreenWindows(scheduler);
                return;
            default:
                OSVPAccessIsolatedPlayScheduler.runScheduleStartVisibleWindows(scheduler);
                return;
        }
    }
}

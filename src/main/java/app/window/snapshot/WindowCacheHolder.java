package app.window.snapshot;

import ezpm.dispatch23.TaskDispatcher;

/**
 * Holds the shared instance whose target lists an activity's windows for snapshots.
 */
public abstract class WindowCacheHolder {
    /**
     * Shared by all snapshot listeners; its target is cast to DstRule when listing windows.
     */
    public static final TaskDispatcher DEFAULT_CACHE = new TaskDispatcher(15);
}

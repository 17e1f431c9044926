package app.util;

import hik.common.os.alarm.geofence.GeofenceManagerImpl;
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper;
import hik.common.os.videoplayer.analytics.playtrack.PlaySessionManager;

import java.util.concurrent.ThreadFactory;

/**
 * type selects the kind of thread. Types 1 to 3 hand thread creation to the named components.
 */
public final class CustomThreadFactory implements ThreadFactory {
    public final int enable;

    public CustomThreadFactory(int type) {
        this.enable = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.enable) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setName("Debouncer-Thread");
                // Non-daemon, so a pending debounce keeps the process from exiting until it runs.
                thread.setDaemon(false);
                return thread;
            case 1:
                return PlaySessionManager.newCleanupThread(runnable);
            case 2:
                return GeofenceManagerImpl.createGmsThread(runnable);
            case 3:
                return AbsPlayCtrlWrapper.newRenderCheckThread(runnable);
            default:
                // Any other type gives a daemon thread named "sadp-trace" that does not hold up
                // exit.
                Thread thread2 = new Thread(runnable, "sadp-trace");
                thread2.setDaemon(true);
                return thread2;
        }
    }
}

package app.util;


import java.util.concurrent.ThreadFactory;

/**
 * type selects the kind of thread. Type 2 hands thread creation to the named component.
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
            // Types 1 and 3: their bodies stand inline in PlaySessionManager's cleanupExecutor and AbsPlayCtrlWrapper's renderCheckExecutor thread factories; nothing builds them.
            // Type 2: its body stands inline in GeofenceManagerImpl's gmsExecutor thread factory; nothing builds it.
            default:
                // Any other type gives a daemon thread named "sadp-trace" that does not hold up
                // exit.
                Thread thread2 = new Thread(runnable, "sadp-trace");
                thread2.setDaemon(true);
                return thread2;
        }
    }
}

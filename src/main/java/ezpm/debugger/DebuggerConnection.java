package ezpm.debugger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The target of axiom2.extdev.ui.MultiTaskRunnable kind 24 (the debugger's WebSocket service start
 * timeout check), written from that call site, the only file that names it (nothing builds that
 * kind today): the count of started services that the check reads, and the timeout step it calls.
 */
public final class DebuggerConnection {

    public final AtomicInteger startedCount = new AtomicInteger();

    public DebuggerConnection() {
    }

    public void onStartTimeout() {
        // Its effect is in no file.
    }
}

/*
 * Creates named non-daemon threads for a RoamTestTask, and kind picks the counter on the task: 0
 * uses scanCount with prefix RoamTestTask-Thread-, 1 uses scanFailCount with PingTask-Thread-, and
 * any other kind uses scanTimeoutCount with ReportTask-Thread-. Each thread's name ends with the
 * counter's current value, and the counter is then incremented.
 */
package ezpm.roam;

import cloud.quaroro.roam.test.impl.RoamTestTask;

import java.util.concurrent.ThreadFactory;

public final class RoamThreadFactory implements ThreadFactory {

    public final int kind;

    public final RoamTestTask task;

    public RoamThreadFactory(RoamTestTask t, int kind) {
        this.kind = kind;
        task = t;
    }

    @Override
    public final Thread newThread(Runnable run) {
        // Example: kind 1 with scanFailCount 3 names the thread PingTask-Thread-3 and leaves the
        // counter at 4.
        switch (kind) {
            case 0: {
                RoamTestTask t = task;
                Thread timeout = new Thread(run);
                StringBuilder builder = new StringBuilder();
                builder.append("RoamTestTask-Thread-");
                builder.append(t.scanCount);
                timeout.setName(builder.toString());
                t.scanCount++;
                // Non-daemon threads keep the JVM running until their work ends.
                timeout.setDaemon(false);
                return timeout;
            }
            case 1: {
                RoamTestTask t = task;
                Thread timeout = new Thread(run);
                StringBuilder builder = new StringBuilder();
                builder.append("PingTask-Thread-");
                builder.append(t.scanFailCount);
                timeout.setName(builder.toString());
                t.scanFailCount++;
                timeout.setDaemon(false);
                return timeout;
            }
            default: {
                RoamTestTask t = task;
                Thread timeout = new Thread(run);
                StringBuilder builder = new StringBuilder();
                builder.append("ReportTask-Thread-");
                builder.append(t.scanTimeoutCount);
                timeout.setName(builder.toString());
                t.scanTimeoutCount++;
                timeout.setDaemon(false);
                return timeout;
            }
        }
    }

}

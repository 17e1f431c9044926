/*
 * Gate for SADP queue trace lines. Each message is prefixed with the process id, thread id and
 * monotonic time, and is sent only when a logger is set and the feature flag is on.
 */
package ezpm.trace;

import android.os.Process;
import android.os.SystemClock;

import ezpm.activitylog.FeatureLogGate;
import app.device.SadpTraceLogger;

import hik.business.os.convergence.app.log.FeatureLogManager;

import java.util.concurrent.atomic.AtomicLong;

public abstract class TraceLog {
    public static volatile SadpTraceLogger logger;

    public static void log(String message) {
        try {
            // Reads the volatile field once, so the check and the call see the same logger;
            // exceptions are swallowed so tracing never throws into callers.
            SadpTraceLogger logger = TraceLog.logger;
            if (logger == null || !FeatureLogGate.isEnabled(FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_QUEUE)) return;
            logger.log("pid=" + Process.myPid() + " tid=" + Process.myTid()
                    + " monoMs=" + SystemClock.elapsedRealtime() + " " + message);
        } catch (Exception ignored) {
        }
    }

    public static final AtomicLong spanCounter = new AtomicLong();
    public static final ThreadLocal<CommandState> currentSpan = new ThreadLocal<>();
}

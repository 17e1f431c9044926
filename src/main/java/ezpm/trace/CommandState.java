/*
 * Tracks one queued command's progress for SADP queue trace logging: its age, its current stage
 * and its exit flags, which other threads read through volatile fields. When logging is on, a
 * 10-second watchdog task is scheduled at construction. `awaitExit` cancels the watchdog, and
 * `runExit` records how the run ended and clears the thread's current span.
 */
package ezpm.trace;

import android.os.SystemClock;

import ezpm.activitylog.FeatureLogGate;
import app.tasks.DispatchTask;

import hik.business.os.convergence.app.log.FeatureLogManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CommandState {
    public final String command;
    /**
     * Taken from the monotonic clock at construction, so the age in `describe()` is unaffected by
     * wall-clock changes.
     */
    public final long startMs = SystemClock.elapsedRealtime();
    public volatile String stage = "dequeued";
    public volatile boolean callbackSeen;
    public volatile boolean runExited;
    public volatile boolean awaitExited;
    public volatile Thread thread;
    public ScheduledFuture<?> watchdog;

    public CommandState(String command) {
        this.command = command;
        // The watchdog is only scheduled while SADP queue logging is enabled
        try {
            if (TraceLog.logger == null) {
                return;
            }
            if (!FeatureLogGate.isEnabled(FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_QUEUE)) {
                return;
            }
        } catch (Exception e) {
            // An exception while checking the gate counts as logging disabled, and watchdog stays
            // null.
            return;
        }
        try {
            watchdog = Scheduler2.executor.schedule(new DispatchTask(this, 14),
                    10, TimeUnit.SECONDS);
        } catch (RuntimeException e) {
            TraceLog.log("watchdog.unavailable error=" + e.getClass().getSimpleName());
        }
    }

    public final void awaitExit(String outcome) {
        awaitExited = true;
        // `cancel(false)` lets a watchdog that is already running finish instead of interrupting
        // it.
        if (watchdog != null) watchdog.cancel(false);
        TraceLog.log("await.exit outcome=" + outcome + " " + describe());
        thread = null;
    }

    public final void runExit(boolean returned) {
        runExited = true;
        stage = returned ? "run.returned" : "run.threw";
        // Removes only the calling thread's current span, so runExit has to run on the thread that
        // executed the command.
        TraceLog.currentSpan.remove();
        TraceLog.log("run.exit returned=" + returned + " " + describe());
    }

    public final String describe() {
        // Example output: `cmd=scan ageMs=1500 stage=run.returned callbackSeen=false
        // runExited=true`.
        return "cmd=" + command + " ageMs=" + (SystemClock.elapsedRealtime() - startMs)
                + " stage=" + stage + " callbackSeen=" + callbackSeen
                + " runExited=" + runExited;
    }
}

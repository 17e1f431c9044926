/*
 * Times one operation, meant for try-with-resources. While open, it mirrors its state into the
 * current thread's CommandState stage, and restores the earlier stage on close.
 */
package ezpm.trace;

import android.os.SystemClock;

public final class TraceSpan implements AutoCloseable {
    public final long spanId = TraceLog.spanCounter.incrementAndGet();
    public final long startMs = SystemClock.elapsedRealtime();
    /**
     * Field initializers run before the constructor body, so owner is the calling thread's
     * CommandState at the moment of creation.
     */
    public final CommandState owner = TraceLog.currentSpan.get();
    public String result = "";
    public final String command;
    public final String parentStage;

    public TraceSpan(String command) {
        this.command = command;
        this.parentStage = owner == null ? null : owner.stage;
        mark("enter");
    }

    public final void mark(String state) {
        if (owner != null) owner.stage = command + "." + state;
        TraceLog.log("span=" + spanId + " cmd=" + (owner == null ? "direct" : owner.command)
                + " op=" + command + " state=" + state
                + " elapsedMs=" + (SystemClock.elapsedRealtime() - startMs));
    }

    public final void setResult(String result) {
        // Example: `setResult("ok")` makes close mark "exit returned=true result=ok",
        // `setResult("")` gives "exit returned=true", and without setResult the mark is just
        // "exit".
        this.result = " returned=true" + (result.isEmpty() ? "" : " result=" + result);
    }

    @Override
    public final void close() {
        mark("exit" + result);
        if (owner != null) owner.stage = parentStage;
    }
}

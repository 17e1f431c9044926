package ezpm.trace;

/**
 * Where the SADP command queue's trace lines go (TraceLog.log hands each line on once its
 * feature gate is open).
 */
public interface TraceLogger {
    void log(String message);
}

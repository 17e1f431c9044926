/*
 * Read-only view of a log event: backend, logger name, context.
 */
package ezpm.logging3;

import ezpm.logapi.LogBackend;

public interface LogEvent {

    LogBackend getEvent();

    String getLoggerName();

    LogContext getContext();
}

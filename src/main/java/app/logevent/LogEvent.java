/*
 * Read-only view of one logging event: its arguments, markers, SLF4J level, message and throwable.
 */
package app.logevent;

import java.util.List;

import org.slf4j.event.Level;

public interface LogEvent {
    Object[] getArgumentArray();

    List getMarkers();

    Level getLevel();

    /**
     * Implementations that do not override this report no logger name.
     */
    default String getLoggerName() {
        return null;
    }

    String getMessage();

    Throwable getThrowable();
}

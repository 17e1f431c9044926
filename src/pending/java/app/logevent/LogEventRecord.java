/*
 * Mutable LogEvent whose public fields are set directly and returned unchanged by the getters. No
 * constructor sets them, so any unset field reads as null.
 */
package app.logevent;

import app.tokens2.EventAttributes;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.event.Level;

public final class LogEventRecord implements LogEvent {
    public Object[] argumentArray;
    public ArrayList markers;
    /**
     * LogEvent has no accessor for keyValues, and getLoggerName falls back to the interface
     * default.
     */
    public EventAttributes keyValues;
    public Level level;
    public String message;
    public Throwable throwable;

    @Override
    public final Object[] getArgumentArray() {
        return this.argumentArray;
    }

    @Override
    public final List getMarkers() {
        return this.markers;
    }

    @Override
    public final Level getLevel() {
        return this.level;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final Throwable getThrowable() {
        return this.throwable;
    }
}

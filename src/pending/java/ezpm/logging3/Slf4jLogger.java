/*
 * Fills a shared event object from each log call and forwards it to an output logger at the
 * event's level. Every overload writes the message and any arguments into the same logEvent field
 * and then calls dispatch. dispatch puts the markers in front of the text and appends the
 * throwable to the argument array before choosing trace, debug, info, warn or error. Both logEvent
 * and logger must be set before any log call.
 */
package ezpm.logging3;

import ezpm.logapi.LogOutput;
import ezpm.logevent.LoggingEvent;
import ezpm.rules.DstRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.slf4j.Marker;

/**
 * Passes the built log event on to the wrapped logger.
 */
public final class Slf4jLogger implements Logger2 {

    public DstRule logEvent;
    public LogOutput logger;

    @Override
    public void log() {
        dispatch(logEvent);
    }

    @Override
    public void log(final String message) {
        logEvent.message = message;
        dispatch(logEvent);
    }

    /**
     * Reads every value from the parameter, but a missing logger name is filled in on the field;
     * each caller in this class passes the field itself.
     */
    public final void dispatch(LoggingEvent logEvent) {
        if (logEvent.getLoggerName() == null) {
            this.logEvent.loggerName = "ezpm.r51.b";
        }

        final String text;
        final List<Marker> markers = logEvent.getMarkers();
        // Otherwise each marker's string form is followed by a space and then the message, so
        // markers whose strings are A and B with message m give "A B m".
        if (markers == null || markers.isEmpty()) {
            text = logEvent.getMessage();
        } else {
            final StringBuilder sb = new StringBuilder();
            for (final Marker marker : markers) {
                sb.append(marker).append(' ');
            }
            sb.append(logEvent.getMessage());
            text = sb.toString();
        }

        final Throwable thrown = logEvent.getThrowable();
        final Object[] args = logEvent.getArgumentArray();
        final LogOutput logger = this.logger;
        // The throwable, if any, goes last after the arguments
        final int argCount = args == null ? 0 : args.length;
        // Two arguments plus a throwable give a three-element array with the throwable at index 2;
        // with neither, the array is empty, not null.
        final Object[] params = new Object[argCount + (thrown == null ? 0 : 1)];
        if (args != null) {
            System.arraycopy(args, 0, params, 0, argCount);
        }
        if (thrown != null) {
            params[argCount] = thrown;
        }
        switch(logEvent.getLevel()) {
            case TRACE:
                logger.trace(text, params);
                break;
            case DEBUG:
                logger.debug(text, params);
                break;
            case INFO:
                logger.info(text, params);
                break;
            case WARN:
                logger.warn(text, params);
                break;
            case ERROR:
                logger.error(text, params);
                break;
            // Levels other than the five listed produce no output.
            default:
                break;
        }
    }

    @Override
    public void log(final String message, final Object arg0, final Object arg1) {
        logEvent.message = message;
        if (logEvent.arguments == null) {
            logEvent.arguments = new ArrayList<>(3);
        }
        ((ArrayList) logEvent.arguments).add(arg0);
        if (logEvent.arguments == null) {
            logEvent.arguments = new ArrayList<>(3);
        }
        ((ArrayList) logEvent.arguments).add(arg1);
        dispatch(logEvent);
    }

    @Override
    public void log(final String message, final Object arg0) {
        logEvent.message = message;
        if (logEvent.arguments == null) {
            logEvent.arguments = new ArrayList<>(3);
        }
        ((ArrayList) logEvent.arguments).add(arg0);
        dispatch(logEvent);
    }

    @Override
    public void log(final String message, final Object... args) {
        logEvent.message = message;
        if (logEvent.arguments == null) {
            logEvent.arguments = new ArrayList<>(3);
        }
        ((ArrayList) logEvent.arguments).addAll(Arrays.asList(args));
        dispatch(logEvent);
    }

    @Override
    public void log(final Supplier<String> messageSupplier) {
        // A null supplier logs a null message instead of throwing.
        if (messageSupplier == null) {
            log((String) null);
        } else {
            final String text = messageSupplier.get();
            log(text);
        }
    }
}

/*
 * Event-bus logger that writes to Android's Log under the tag "EventBus". It converts
 * java.util.logging levels to Android priorities and skips Level.OFF. The throwable variant
 * appends the stack trace to the message.
 */
package app.logging2;

import android.util.Log;

import app.eventbus.BusLogger;
import app.format.CodeUtils;

import java.util.logging.Level;

public final class EventBusAndroidLogger implements BusLogger {
    /**
     * True only when the android.util.Log class can be loaded in the current runtime.
     */
    public static final boolean hasAndroidLog;

    static {
        boolean available;
        try {
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        hasAndroidLog = available;
    }

    /**
     * Example thresholds: 300 (FINEST) gives 2, 500 (FINE) gives 3, 800 (INFO) gives 4, 900
     * (WARNING) gives 5, and 1000 (SEVERE) or more gives 6.
     */
    public static int toAndroidPriority(Level logLevel) {
        int logLevelInt = logLevel.intValue();
        if (logLevelInt < 800) {
            return logLevelInt < 500 ? 2 : 3;
        } else if (logLevelInt < 900) {
            return 4;
        } else {
            return logLevelInt < 1000 ? 5 : 6;
        }
    }

    @Override // app.eventbus.BusLogger
    public void log(Level logLevel, String message) {
        // Without this check OFF, whose intValue is Integer.MAX_VALUE, would be logged at priority
        // 6.
        if (logLevel != Level.OFF) {
            Log.println(toAndroidPriority(logLevel), "EventBus", message);
        }
    }

    @Override // app.eventbus.BusLogger
    public void log(Level logLevel, String message, Throwable th) {
        if (logLevel != Level.OFF) {
            // The message and a newline start the builder, and the stack trace from
            // Log.getStackTraceString follows.
            String formatMsg = CodeUtils.newBuilderPair(message, "\n").append(Log.getStackTraceString(th)).toString();
            Log.println(toAndroidPriority(logLevel), "EventBus", formatMsg);
        }
    }
}

/*
 * Static logging facade over UserSubmitLog.INSTANCE. Only the one-letter methods d, i, w and e
 * call that logger; debug, info, warn, error, log, print and writeLog all delegate to them, so a
 * change to a level's behaviour belongs in the one-letter form. Debug, warning and plain error
 * lines pass a null throwable.
 */
package app.log;

import hik.common.os.usersubmitlog.xlog.LogLevel;
import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

public abstract class Logger2 {
    public static void d(String tag, String message) {
        UserSubmitLog.INSTANCE.d(tag, message, null);
    }

    public static void e(String tag, String message) {
        UserSubmitLog.INSTANCE.e(tag, message, null);
    }

    public static void i(String tag, String message) {
        // INFO goes through the generic log call, with null for each of its four trailing
        // arguments.
        UserSubmitLog.INSTANCE.log(LogLevel.INFO, tag, message, null, null, null, null);
    }

    public static void w(String tag, String message) {
        UserSubmitLog.INSTANCE.w(tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        UserSubmitLog.INSTANCE.e(tag, message, throwable);
    }

    public static void e(String tag, Throwable throwable) {
        // Sends an empty message string together with the throwable.
        UserSubmitLog.INSTANCE.e(tag, "", throwable);
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void warn(String tag, String message) {
        w(tag, message);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        e(tag, message, throwable);
    }

    public static void error(String tag, Throwable throwable) {
        e(tag, throwable);
    }

    /**
     * log writes text at debug level, but the throwable overload below writes at error level.
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void log(String tag, Throwable throwable) {
        e(tag, throwable);
    }

    public static void print(String tag, String message) {
        d(tag, message);
    }

    /** Written to the local log like every other line here. */
    public static void writeLog(String tag, String message) {
        i(tag, message);
    }
}

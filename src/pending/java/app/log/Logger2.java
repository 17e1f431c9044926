package app.log;

import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

/**
 * Static shortcuts to UserSubmitLog.INSTANCE. null is passed as the throwable when none is given.
 */
public abstract class Logger2 {
    public static void d(String tag, String message) {
        UserSubmitLog.INSTANCE.d(tag, message, null);
    }

    public static void e(String tag, String message) {
        UserSubmitLog.INSTANCE.e(tag, message, null);
    }

    public static void i(String tag, String message) {
        UserSubmitLog.INSTANCE.w(tag, message, null);
    }

    public static void w(String tag, String message) {
        UserSubmitLog.INSTANCE.w(tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        UserSubmitLog.INSTANCE.e(tag, message, throwable);
    }

    /**
     * Logs the throwable with an empty message.
     */
    public static void e(String tag, Throwable throwable) {
        UserSubmitLog.INSTANCE.e(tag, "", throwable);
    }
}

/*
 * Logging helper that sends every message to UserSubmitLog at debug level, using the NetworkSwitch
 * tag unless a tag is passed.
 */
package hik.common.os.networkswitch.utils;

import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

public class L {

    private static final String TAG = "NetworkSwitch";

    private L() {
        throw new AssertionError();
    }

    public static void i(String msg) {
        UserSubmitLog.INSTANCE.d(TAG, msg, null);
    }

    public static void i(String tag, String msg) {
        UserSubmitLog.INSTANCE.d(tag, msg, null);
    }
}

package hik.common.os.hiplayer.log;

import android.util.Log;

/**
 * Log of the player SDK: written to logcat only while LOG_ENABLED is set (HiPlayerSDK.setLogEnabled).
 */
public class SDKLog {
    public static boolean LOG_ENABLED = false;

    public static void d(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLED) {
            Log.e(tag, msg);
        }
    }
}

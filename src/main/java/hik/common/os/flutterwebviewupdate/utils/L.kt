package hik.common.os.flutterwebviewupdate.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog._UserSubmitLog

/**
 * The module's log, written through UserSubmitLog; lines without a tag go under "FlutterWebViewUpdate".
 */
object L {
    private const val TAG = "FlutterWebViewUpdate"

    @JvmStatic
    fun d(msg: String) {
        UserSubmitLog.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        UserSubmitLog.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        _UserSubmitLog.logImpl().info(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable?) {
        UserSubmitLog.e(tag, msg, e)
    }
}

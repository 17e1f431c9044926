package hik.common.os.deviceconfigwebview.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog._UserSubmitLog

/**
 * The module's log, written through UserSubmitLog.
 */
object L {

    @JvmStatic
    fun d(tag: String, msg: String) {
        UserSubmitLog.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        _UserSubmitLog.logImpl().info(tag, msg)
    }
}

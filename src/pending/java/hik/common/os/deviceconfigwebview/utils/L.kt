package hik.common.os.deviceconfigwebview.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * The module's log, written through UserSubmitLog.
 */
object L {

    @JvmStatic
    fun d(tag: String, msg: String) {
        UserSubmitLog.d(tag, msg)
    }
}

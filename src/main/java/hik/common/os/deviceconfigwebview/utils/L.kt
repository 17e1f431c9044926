package hik.common.os.deviceconfigwebview.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.usersubmitlog.xlog._UserSubmitLog

/**
 * The module's log, written through UserSubmitLog while openLog is on (DeviceConfigHelper.init
 * sets it).
 */
object L {

    @JvmStatic
    var openLog: Boolean = false

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (!openLog) return
        UserSubmitLog.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (!openLog) return
        _UserSubmitLog.logImpl().info(tag, msg)
    }
}

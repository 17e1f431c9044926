package hik.common.os.arinfodisplay.util

import hik.common.baseability.api.LogLevel

/**
 * The module's log: lines go to the host's logger handed in through ARInfoDisplay
 * (GlobalUtil.log); before it is set nothing is written.
 */
internal object LogUtil {

    fun d(tag: String, msg: String) {
        GlobalUtil.log?.log(tag, msg, null, null, null, null, LogLevel.Debug)
    }

    fun e(tag: String, msg: String) {
        GlobalUtil.log?.log(tag, msg, null, null, null, null, LogLevel.Error)
    }
}

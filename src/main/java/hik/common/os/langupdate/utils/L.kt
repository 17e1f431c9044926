package hik.common.os.langupdate.utils

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * The language-update module's log, written through UserSubmitLog; lines without a tag go under
 * "LangUpdate". A null message (Java callers pass exception messages) is logged as "null".
 */
object L {
    private const val TAG = "LangUpdate"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        UserSubmitLog.d(tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) {
        UserSubmitLog.e(TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        UserSubmitLog.e(tag, msg.toString())
    }
}

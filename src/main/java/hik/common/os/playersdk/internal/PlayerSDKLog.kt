/*
 * Routes the player SDK's debug, info and error lines into UserSubmitLog. The String overloads
 * always forward, while the lambda overloads check isLogOpen first.
 */
package hik.common.os.playersdk.internal

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 播放库日志，写入用户日志库。带 lambda 的重载只在日志打开时拼接内容。
 */
object PlayerSDKLog {

    @JvmStatic
    fun d(tag: String, msg: String) {
        UserSubmitLog.d(tag, msg)
    }

    fun d(tag: String, msg: () -> String) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(tag, msg())
        }
    }

    /**
     * Info lines are written at debug level.
     */
    fun i(tag: String, msg: String) {
        UserSubmitLog.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        UserSubmitLog.e(tag, msg)
    }

    fun e(tag: String, msg: () -> String) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.e(tag, msg())
        }
    }
}

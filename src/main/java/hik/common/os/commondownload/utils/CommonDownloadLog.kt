/*
 * Adapts the LogUtils.Logger interface. install() makes a new instance the shared LogUtils.logger,
 * and the throwable overload appends the stack trace text to the message.
 */
package hik.common.os.commondownload.utils

import android.util.Log

class CommonDownloadLog : LogUtils.Logger {

    companion object {
        private const val TAG = "CommonLoad"
        fun install() {
            LogUtils.logger = CommonDownloadLog()
        }
    }


    override fun d(message: String) {
        if (message.length >= 4000) {
            for (line in message.lines()) {
            }
        }
    }

    override fun d(throwable: Throwable, message: String) {
        val throwString = Log.getStackTraceString(throwable)
        d("$message\n$throwString")
    }
}

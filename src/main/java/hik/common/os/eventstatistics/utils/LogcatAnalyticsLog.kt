package hik.common.os.eventstatistics.utils

import android.util.Log

internal class LogcatAnalyticsLog : AnalyticsLog.Logger {
    override fun d(message: String) {
        if (message.length >= 4000) {
            // Long messages are walked line by line; nothing is emitted per line
            for (line in message.lines()) {
            }
        }
    }

    override fun d(throwable: Throwable, message: String) {
        // The stack trace is appended after a newline and goes through the same length check.
        d("$message\n" + Log.getStackTraceString(throwable))
    }

    companion object {
        private const val TAG = "LogcatAnalyticsLog"

        /**
         * Replaces any logger already installed.
         */
        fun install() {
            AnalyticsLog.logger = LogcatAnalyticsLog()
        }
    }
}

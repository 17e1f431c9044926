/*
 * Lazily builds a log line with the milliseconds elapsed since the captured start time.
 */
package com.cydalin.network

import android.os.SystemClock

internal class LocalIpAddressCostLog(private val startTime: Long) : () -> String? {
    override fun invoke(): String? {
        return "localIpAddress cost ${SystemClock.elapsedRealtime() - startTime}"
    }
}

/*
 * Lazily builds a log line with the milliseconds elapsed since the captured start time.
 */
package com.cydalin.network

import android.os.SystemClock

internal class MobileIspCostLog(private val startTime: Long) : () -> String? {
    override fun invoke(): String? {
        return "mobileIsp cost ${SystemClock.elapsedRealtime() - startTime}"
    }
}

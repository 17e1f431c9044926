/*
 * Returns the stream stop time: globalParam.streamLimitTime when it is zero or more, otherwise the
 * system config value, or 300 when that lookup yields null.
 */
package com.cydalin.stream.core

import com.cydalin.common.GlobalHolder

internal object StreamStopTimeProvider : () -> Int {
    override fun invoke(): Int {
        var stopTime = StreamCore.globalParam.streamLimitTime
        if (stopTime < 0) {
            stopTime = GlobalHolder.getSystemConfig()?.getStreamStopTime() ?: 300
        }
        return stopTime
    }
}

/*
 * Times the optional stop callback on a monotonic clock and logs the elapsed duration together
 * with the core's identifiers.
 */
package com.cydalin.stream.core

import com.cydalin.common.LogHelper
import kotlin.time.TimeSource

/**
 * 调用 `onPlayStopCallback`，并打印其耗时（cost）日志。
 */
class PlayStopCallbackTask(
    private val core: PlayCore
) {
    operator fun invoke() {
        // A monotonic mark ignores wall-clock changes, so the logged cost is not skewed by them.
        val mark = TimeSource.Monotonic.markNow()
        core.onPlayStopCallback?.invoke(core.source)
        val cost = mark.elapsedNow()
        LogHelper.d("PlayerMW_Stream") {
            "PlayCore onPlayStopCallback ${core.coreHashCode} ${core.deviceSerial}-${core.channelNo} cost:$cost"
        }
    }
}

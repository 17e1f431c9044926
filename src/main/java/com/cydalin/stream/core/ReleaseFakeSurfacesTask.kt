/*
 * Releases the placeholder surfaces of channels 0 to 2 in order, on the calling thread.
 */
package com.cydalin.stream.core

import kotlinx.coroutines.CoroutineScope

/**
 * 依次对 0..2 号通道调用 [PlayCore.releaseFakeSurface]，释放占位 Surface。
 *
 * 本任务纯同步实现，`invoke` 直接返回 `Unit`；`scope` 入参不参与逻辑。
 */
class ReleaseFakeSurfacesTask(
    private val core: PlayCore
) {
    operator fun invoke(scope: CoroutineScope) {
        var channelIndex = 0
        // The bound is fixed at three and does not depend on the core's stream count.
        while (channelIndex < 3) {
            core.releaseFakeSurface(channelIndex)
            channelIndex++
        }
    }
}

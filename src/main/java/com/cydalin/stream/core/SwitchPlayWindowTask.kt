/*
 * Refreshes the two play windows in a switch, resetting zoom first unless switch 3 equals 1. The
 * refreshes are queued on core.threadPool and not awaited.
 */
package com.cydalin.stream.core

import kotlinx.coroutines.CoroutineScope

internal class SwitchPlayWindowTask(private val core: PlayCore,
                                    private val playId1: Int,
                                    private val playId2: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (core.getSwitch(3) != 1) {
            core.resetZoom(false)
        }
        core.refreshPlay(playId1, false).enqueue(core.threadPool)
        // When both play ids map to the same stream, one refresh covers them, so the second is
        // skipped.
        if (PlayCore.convertToStreamId(playId1) != PlayCore.convertToStreamId(playId2)) {
            core.refreshPlay(playId2, false).enqueue(core.threadPool)
        }
    }
}

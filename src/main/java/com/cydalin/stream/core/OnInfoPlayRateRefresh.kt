/*
 * Reapplies the core's current play rate and fast-play mode, with the third flag set to true.
 */
package com.cydalin.stream.core

private class OnInfoPlayRateRefresh(private val core: PlaybackCore) {
    suspend operator fun invoke() {
        core.setPlayRateInternal(core.playRate, core.fastPlayMode, true)
    }
}

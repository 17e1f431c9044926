/*
 * Moves the fish 3D rotation toward the special view through up to 101 setFish3DRotate calls 10 ms
 * apart, after clearing the sub port's display callback. The value sent is the rotation gap minus
 * an aspect adjustment, divided by the steps left. It is recomputed whenever the surface width
 * changes.
 */
package com.cydalin.stream.core.func

import com.ez.player.EZFECMediaPlayer
import com.cydalin.common.LogHelper
import kotlinx.coroutines.delay

internal suspend fun startFish3DAnimation1(core: FecSubCore) {
    LogHelper.i("PlayerMW_Stream", "startFec3DAnimToBest")
    core.fecMediaPlayer?.setFECDisplayCB(core.fecSubPort, null)

    val transform = EZFECMediaPlayer.EZFECTransformElement()
    val interval = 100
    var finished = 0
    var prevFovLength = 0
    while (true) {
        if (core.fecMediaPlayer != null) {
            // Recompute the per-step rotation whenever the surface width changed
            if (prevFovLength != (core.fecSurface?.width ?: 0) && interval != finished) {
                if (finished > 0) delay(50)
                // If either rotation is unavailable, the animation ends silently.
                val startElement = core.fecMediaPlayer?.getFish3DRotate(core.fecSubPort) ?: return
                val finishElement = core.fecMediaPlayer?.getFish3DRotateSpecialView(core.fecSubPort) ?: return
                prevFovLength = core.fecSurface?.width ?: 0
                // Landscape uses 0.33; otherwise width*0.38/height, e.g. 720x1280 gives about
                // 0.214; a zero dimension falls back to 0.28.
                val adj = if ((core.fecSurface?.width ?: 0) > (core.fecSurface?.height ?: 0)) 0.33f else if ((core.fecSurface?.height ?: 0) != 0 && (core.fecSurface?.width ?: 0) != 0) (core.fecSurface?.width ?: 0) * 0.38f / (core.fecSurface?.height ?: 0) else 0.28f
                // Example: a gap of 1.0 with adj 0.33 at step 0 gives 0.67/100 = 0.0067.
                transform.fValue = (finishElement.fValue - startElement.fValue - adj) / (interval - finished)
            }
            core.fecMediaPlayer?.setFish3DRotate(core.fecSubPort, transform)
            delay(10)
        }
        if (finished == interval) {
            return
        }
        finished++
    }
}

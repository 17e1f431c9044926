/*
 * Zooms gradually by calling onFecTouchScaleInternal with factor 1.002 on each of 150 steps 10 ms
 * apart, about 1.5 s in all. Like the other animation, it stops early when the player, the sub
 * port or the flag at animatedIndex is no longer valid.
 */
package com.cydalin.stream.core.func

import com.cydalin.common.LogHelper
import com.cydalin.stream.FecAnimationType
import kotlinx.coroutines.delay

internal suspend fun startFec3DAnimation2(core: FecSubCore, animationType: FecAnimationType, animatedIndex: Int) {
    LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType start")
    for (i in 0 until 150) {
        if (core.fecMediaPlayer == null || core.fecSubPort == -1 || !core.animatedFlags[animatedIndex]) {
            core.animatedFlags[animatedIndex] = false
            LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType abort")
            return
        }
        // If the factors compound, 150 steps end near 1.002^150 ≈ 1.35 times the starting scale.
        core.onFecTouchScaleInternal(1.002f, 4f)
        delay(10)
    }
    core.animatedFlags[animatedIndex] = false
    LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType end")
}

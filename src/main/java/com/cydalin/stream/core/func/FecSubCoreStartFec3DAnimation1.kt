/*
 * Animates the sub port's 3D view over 100 steps 10 ms apart, passing setAnimation a progress
 * value out of 100. Before each step it checks the player, the sub port and the flag at
 * animatedIndex.
 */
package com.cydalin.stream.core.func

import com.cydalin.common.LogHelper
import com.cydalin.stream.FecAnimationType
import com.cydalin.stream.FecCorrectType
import kotlinx.coroutines.delay

internal suspend fun startFec3DAnimation1(core: FecSubCore, animationType: FecAnimationType, animatedIndex: Int) {
    LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType start")
    for (i in 1 until 101) {
        // Clearing the flag elsewhere stops the loop at its next step; the flag is also cleared
        // here on abort.
        if (core.fecMediaPlayer == null || core.fecSubPort == -1 || !core.animatedFlags[animatedIndex]) {
            core.animatedFlags[animatedIndex] = false
            LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType abort")
            return
        }
        // With ARC_TO_LAT the third step sends 3 of 100; otherwise it sends 97, reaching 0 on the
        // hundredth step.
        core.fecMediaPlayer?.setAnimation(core.fecSubPort, animationType.ordinal, if (core.fecCorrectType == FecCorrectType.ARC_TO_LAT) i else 100 - i, 100)
        delay(10)
    }
    core.animatedFlags[animatedIndex] = false
    LogHelper.i("PlayerMW_Stream", "startFec3DAnimation $animationType end")
}

/*
 * Steps the animation on sub-port 0 over 100 frames, 10 ms apart. For type 3 the value rises from
 * 1 to 100; for other types it falls from 99 to 0.
 */
package com.cydalin.stream.core.function

import kotlinx.coroutines.delay

internal suspend fun FecFunction.animateFecOpen(fecCorrectType: Int) {
    for (i in 1..100) {
        // This check runs on every step. Once the player is cleared or fecCorrectType becomes -1,
        // the remaining steps are skipped without any delay.
        if (fecMediaPlayer != null && this.fecCorrectType != -1) {
            if (fecCorrectType == 3){
                fecMediaPlayer?.setAnimation(
                    fecSubPorts[0],
                    animationType, i, 100
                )
            } else {
                fecMediaPlayer?.setAnimation(
                    fecSubPorts[0],
                    animationType, 100 - i, 100
                )
            }
            delay(10L)
        }
    }
}

/*
 * Animates the 3D fisheye rotation of one sub-port toward the player's special-view rotation, in
 * up to 101 passes about 10 ms apart. It first removes that sub-port's display callback. It then
 * sends one reused transform element on every pass, and recomputes the element's step from the
 * current and target rotation whenever the width of play view 0 changes.
 */
package com.cydalin.stream.core.function

import com.ez.player.EZFECMediaPlayer
import com.cydalin.common.LogHelper

import kotlinx.coroutines.delay

internal class Fish3DAnimationAction(
    private val fec: FecFunction,
    private val index: Int
) {
    suspend operator fun invoke() {
        LogHelper.d("PlayerMW_Stream") { "startFec3DAnimToBest" }
        fec.fecMediaPlayer?.setFECDisplayCB(fec.fecSubPorts[index], null)
        var i = 0
        var lastView = 0
        // When i reaches 100 the step is not recomputed, so the divisor lastFrame - i never
        // becomes zero and the previous step is sent once more.
        val lastFrame = 100
        val value: EZFECMediaPlayer.EZFECTransformElement = EZFECMediaPlayer.EZFECTransformElement()
        while (true) {
            if (fec.fecMediaPlayer != null) {
                // Recompute the per-frame step whenever the view width changes
                if (lastView != fec.fecPlayViews[0]!!.width && lastFrame != i) {
                    if (i > 0) delay(50)
                    // If the player gives no current or target rotation, the whole animation
                    // stops.
                    val curValue = fec.fecMediaPlayer?.getFish3DRotate(fec.fecSubPorts[index]) ?: break
                    val nextValue = fec.fecMediaPlayer?.getFish3DRotateSpecialView(fec.fecSubPorts[index]) ?: break
                    lastView = fec.fecPlayViews[0]!!.width
                    // Example: a 540x960 portrait view gives 540 * 0.38 / 960 = 0.21375, and any
                    // landscape view uses 0.33.
                    val offset = if (fec.fecPlayViews[0]!!.width > fec.fecPlayViews[0]!!.height) {
                        0.33f
                    } else if (fec.fecPlayViews[0]!!.height == 0 || fec.fecPlayViews[0]!!.width == 0) {
                        0.28f
                    } else {
                        fec.fecPlayViews[0]!!.width * 0.38f / fec.fecPlayViews[0]!!.height.toFloat()
                    }
                    // Spread the remaining rotation evenly over the remaining frames
                    value.fValue = (nextValue.fValue - curValue.fValue - offset) / (lastFrame - i)
                }
                fec.fecMediaPlayer?.setFish3DRotate(fec.fecSubPorts[index], value)
                delay(10)
            }
            if (i == 100) break
            i++
        }
    }
}

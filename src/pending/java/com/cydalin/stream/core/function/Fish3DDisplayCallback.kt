/*
 * Each time the player reports a display, this runs a new rotation animation for this index on the
 * shared pool and ignores x and y.
 */
package com.cydalin.stream.core.function

import com.ez.player.EZFECMediaPlayer

internal class Fish3DDisplayCallback(
    private val fec: FecFunction,
    private val index: Int
) : EZFECMediaPlayer.PlayerFECDisplayCB {
    override fun onFECDisplay(x: Int, y: Int) {
        fec.threadPool.execute {
            Fish3DAnimationAction(fec, index).invoke()
        }
    }
}

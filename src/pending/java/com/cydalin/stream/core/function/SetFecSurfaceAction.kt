/*
 * Binds a SurfaceTexture to the player sub-port at one index. It detaches any previously stored
 * surface first and then refreshes playback. Nothing happens without a player, when the sub-port
 * is -1, or when the surface is null.
 */
package com.cydalin.stream.core.function

import android.graphics.SurfaceTexture

import com.ez.player.EZFECMediaPlayer
import com.cydalin.common.LogHelper

internal class SetFecSurfaceAction(
    private val fec: FecFunction,
    private val index: Int,
    private val surface: SurfaceTexture?,
    private val force: Boolean
) {
    fun run() {
        // An unchanged surface is skipped unless force is set, in which case it is detached and
        // bound again.
        if (fec.fecMediaPlayer != null &&
            fec.fecSubPorts[index] != -1 &&
            surface != null &&
            (force || fec.fecSurfaces[index] != surface)
        ) {
            LogHelper.d("PlayerMW_Stream") {
                "setFecSurface player=${fec.playerHashCode} fecSubPort force=$force index=$index fecSubPort=${fec.fecSubPorts[index]}"
            }
            LogHelper.d("PlayerMW_Stream") {
                "setFecSurface player=${fec.playerHashCode} index=$index pre=${fec.fecSurfaces[index]} now=$surface"
            }
            if (fec.fecSurfaces[index] != null) {
                fec.fecMediaPlayer?.also { player ->
                    player.setDisplayEx(fec.fecSubPorts[index], null)
                }
            }

            // The stored surface is what later calls compare against to skip repeats.
            fec.fecSurfaces[index] = surface
            fec.fecMediaPlayer?.also { player ->
                player.setDisplayEx(fec.fecSubPorts[index], surface)
            }
            fec.fecMediaPlayer?.also { player ->
                player.refreshPlay()
            }
        }
    }
}

/*
 * Forwards the surface lifecycle of one play-view TextureView to the FEC function. Surfaces are
 * attached or detached on the shared pool, while sizes are recorded on the calling thread.
 */
package com.cydalin.stream.core.function

import android.graphics.SurfaceTexture
import android.view.TextureView

import com.cydalin.common.LogHelper

class PlayViewSurfaceListener(
    private val fec: FecFunction,
    private val index: Int
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        LogHelper.d("PlayerMW_Stream") {
            "onSurfaceTextureAvailable $index $width $height"
        }
        // The attach is queued, so the size below may be stored before the surface is set.
        fec.setFecSurface(index, surface, false).async(fec.threadPool)
        fec.setFecSurfaceSize(index, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        LogHelper.d("PlayerMW_Stream") {
            "onSurfaceTextureSizeChanged $index $width $height"
        }
        fec.setFecSurfaceSize(index, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogHelper.d("PlayerMW_Stream") {
            "onSurfaceTextureDestroyed $index"
        }
        fec.setFecSurface(index, null, false).async(fec.threadPool)
        // Returning true lets the TextureView release the SurfaceTexture after this callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

}

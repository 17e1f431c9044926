/*
 * SurfaceTexture that carries playId and fecIndex tags, remembers the size last given to
 * setDefaultBufferSize, and tells registered listeners about that size change and about release.
 * Listeners are called in registration order. Size callbacks run after the base call, and destroy
 * callbacks run before it.
 */
package com.cydalin.stream.view

import android.graphics.SurfaceTexture

/**
 * 播放视频的SurfaceTexture
 */

open class PlaySurfaceTexture @JvmOverloads constructor(texName: Int, singleBufferMode: Boolean = false) :
    SurfaceTexture(texName, singleBufferMode) {

    /**
     * Null until code in the same module assigns it; only that module can write it, as with
     * fecIndex.
     */
    var playId: Int? = null
        internal set
    var fecIndex: Int? = null
        internal set

    /**
     * Zero until setDefaultBufferSize is first called; width and height only mirror the arguments
     * of the last such call.
     */
    var width: Int = 0
        private set
    var height: Int = 0
        private set


    /**
     * Duplicates are allowed: a listener added twice is notified twice, and each removal drops one
     * entry.
     */
    private val surfaceTextureListeners = ArrayList<SurfaceTextureListener>()

    interface SurfaceTextureListener {
        fun onSurfaceTextureSizeChanged(surface: PlaySurfaceTexture, width: Int, height: Int)
        fun onSurfaceTextureDestroyed(surface: PlaySurfaceTexture)
    }

    fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        surfaceTextureListeners.add(listener)
    }

    /**
     * A null listener is ignored.
     */
    fun removeSurfaceTextureListener(listener: SurfaceTextureListener?) {
        listener?.let { surfaceTextureListeners.remove(it) }
    }

    override fun setDefaultBufferSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // The base size is applied before listeners run, so they observe the new buffer size
        // already in effect.
        super.setDefaultBufferSize(width, height)
        for (listener in surfaceTextureListeners) {
            listener.onSurfaceTextureSizeChanged(this, width, height)
        }
    }

    override fun release() {
        // Listeners run before the base release, while the texture is still usable; a snapshot
        // is iterated so a listener may remove itself here.
        for (listener in surfaceTextureListeners.toList()) {
            listener.onSurfaceTextureDestroyed(this)
        }
        super.release()
    }
}

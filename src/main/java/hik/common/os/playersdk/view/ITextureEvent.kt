package hik.common.os.playersdk.view

import android.view.MotionEvent
import android.view.TextureView
import android.view.View

/**
 * Surface-texture and touch-dispatch hooks shared by the texture views used in the player containers.
 */
interface ITextureEvent {
    fun addSurfaceTextureListener(listener: TextureView.SurfaceTextureListener)
    fun removeSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?)
    /**
     * A listener returning true consumes the event. Null clears it.
     */
    fun setDispatchTouchEventListener(listener: ((View, MotionEvent) -> Boolean)?)
}

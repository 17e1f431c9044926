/*
 * Fans this TextureView's surface events out to one main listener and a list of extra listeners,
 * and keeps a Surface built on the current texture. Availability is reported only once that
 * Surface is valid, retrying on later frames. On destruction the Surface is cleared before
 * listeners run and released after them. A supplied callback can intercept touch events, and
 * private helpers set a fit or fill transform for content of a given size.
 */
package hik.common.os.playersdk.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import ezpm.builder.Helpers
import hik.common.os.playersdk.internal.util.GlobalHolder
import java.util.ArrayList
import kotlin.math.max

class PlayTextureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attributeSet, defStyle), ITextureEvent {

    /**
     * 拆分数
     */
    internal var regionNum = 0

    internal var isTracing = false

    /**
     * 当前播放Surface
     */
    private var currentSurface: Surface? = null

    /**
     * Surface准备好监听器
     */
    private var mainSurfaceTextureListener: SurfaceTextureListener? = null

    /**
     * Surface准备好子监听器
     */
    private var subSurfaceTextureListeners = ArrayList<SurfaceTextureListener>()

    /**
     * Pending销毁
     */
    private var pendingReleaseSurface: SurfaceTexture? = null

    /**
     * When set and it returns true for an event, the view's normal touch dispatch is skipped.
     */
    private var dispatchTouchEventListener: ((v: View, event: MotionEvent) -> Boolean)? = null

    /**
     * Returns the texture only while a valid Surface exists, so callers get null before
     * availability and from the start of a destroy onward.
     */
    override fun getSurfaceTexture(): SurfaceTexture? {
        return currentSurface?.takeIf { it.isValid }?.let { super.getSurfaceTexture() }
    }

    /**
     * Overrides the platform setter so callers cannot displace the fan-out listener installed in
     * init; the argument becomes the main listener, and null removes it.
     */
    final override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        mainSurfaceTextureListener = listener
    }

    /**
     * Adds directly when Helpers reports the main thread, otherwise posts the add to
     * GlobalHolder.MAIN_HANDLER, so a listener added from another thread misses events fired
     * before that post runs.
     */
    override fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        if (Helpers.isMainThread(Thread.currentThread())) {
            subSurfaceTextureListeners.add(listener)
            return
        }
        GlobalHolder.MAIN_HANDLER.post {
            subSurfaceTextureListeners.add(listener)
        }
    }

    /**
     * Follows the same thread rule as the add; a null listener is ignored.
     */
    override fun removeSurfaceTextureListener(listener: SurfaceTextureListener?) {
        if (Helpers.isMainThread(Thread.currentThread())) {
            listener?.let {
                subSurfaceTextureListeners.remove(listener)
            }
            return
        }
        GlobalHolder.MAIN_HANDLER.post {
            listener?.let {
                subSurfaceTextureListeners.remove(listener)
            }
        }
    }

    init {
        // Each platform callback reaches the main listener first, then each sub listener in the
        // order they were added.
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(estx: SurfaceTexture, w: Int, h: Int) {
                currentSurface = Surface(estx)
                notifySurfaceAvailable(estx, w, h, 0)
            }

            override fun onSurfaceTextureSizeChanged(estx: SurfaceTexture, w: Int, h: Int) {
                mainSurfaceTextureListener?.onSurfaceTextureSizeChanged(estx, w, h)
                subSurfaceTextureListeners.forEach {
                    it.onSurfaceTextureSizeChanged(estx, w, h)
                }
            }

            // Only the main listener's return value decides whether the platform releases the
            // texture; with no main listener it is true, and the sub listeners' answers are
            // discarded.
            override fun onSurfaceTextureDestroyed(estx: SurfaceTexture): Boolean {
                val oldSurface = currentSurface
                // Cleared before the listeners run, so getSurfaceTexture already returns null
                // inside their callbacks.
                currentSurface = null
                var result = true
                mainSurfaceTextureListener?.let {
                    result = it.onSurfaceTextureDestroyed(estx)
                }
                subSurfaceTextureListeners.forEach {
                    it.onSurfaceTextureDestroyed(estx)
                }
                oldSurface?.release()
                return result
            }

            override fun onSurfaceTextureUpdated(estx: SurfaceTexture) {
                mainSurfaceTextureListener?.onSurfaceTextureUpdated(estx)
                subSurfaceTextureListeners.forEach {
                    it.onSurfaceTextureUpdated(estx)
                }
            }
        })
    }

    /**
     * If the new Surface is not yet valid, this reposts itself up to 50 more times; it stops
     * silently if the Surface is still invalid then, or if a destroy cleared it in between.
     */
    private fun notifySurfaceAvailable(estx: SurfaceTexture, w: Int, h: Int, retryCount: Int) {
        if (currentSurface?.isValid == true) {
            mainSurfaceTextureListener?.onSurfaceTextureAvailable(estx, w, h)
            subSurfaceTextureListeners.forEach {
                it.onSurfaceTextureAvailable(estx, w, h)
            }
        } else if (currentSurface != null && retryCount < 50) {
            post { notifySurfaceAvailable(estx, w, h, retryCount + 1) }
        }
    }

    override fun setDispatchTouchEventListener(listener: ((v: View, event: MotionEvent) -> Boolean)?) {
        dispatchTouchEventListener = listener
    }

    /**
     * A listener returning true consumes the event before the view or its children see it.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        dispatchTouchEventListener?.let {
            if (it.invoke(this, event)) {
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun reset() {
        setTransform(Matrix())
        postInvalidate()
    }

    /**
     * Pre-scale shrinks the view-sized texture to content size, pre-translate centres it, and the
     * post-scale about the view centre applies the smaller ratio. For a 1000x500 view and 400x400
     * content, sx is 2.5 and sy 1.25, so the content is drawn at 500x500 with bars on the left and
     * right.
     */
    private fun center(contentWidth: Int, contentHeight: Int) {
        val sx = width / contentWidth.toFloat()
        val sy = height / contentHeight.toFloat()
        val matrix = Matrix()
        matrix.preTranslate((width - contentWidth) / 2f, (height - contentHeight) / 2f)
        matrix.preScale(contentWidth.toFloat() / width, contentHeight.toFloat() / height)
        if (sx >= sy) {
            matrix.postScale(sy, sy, width / 2f, height / 2f);
        } else {
            matrix.postScale(sx, sx, width / 2f, height / 2f);
        }
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * Same mapping as center but with the larger ratio, so content fills the view: 400x400 in
     * 1000x500 scales by 2.5 to 1000x1000, cropping 250 off the top and bottom.
     */
    private fun centerCrop(contentWidth: Int, contentHeight: Int) {
        val sx = width / contentWidth.toFloat()
        val sy = height / contentHeight.toFloat()
        val matrix = Matrix()
        val maxScale = max(sx, sy)
        matrix.preTranslate((width - contentWidth) / 2f, (height - contentHeight) / 2f)
        matrix.preScale(contentWidth.toFloat() / width, contentHeight.toFloat() / height)
        matrix.postScale(maxScale, maxScale, width / 2f, height / 2f);
        setTransform(matrix)
        postInvalidate()
    }
}

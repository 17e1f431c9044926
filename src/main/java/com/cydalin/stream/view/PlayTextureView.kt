/*
 * TextureView that registers one internal listener with the base class and forwards every callback
 * to a main listener and then to any added sub-listeners. When a texture becomes available, it
 * wraps it in currentSurface and polls on an IO coroutine until that Surface is valid. It then
 * notifies listeners on the main thread. On destruction it clears the Surface, notifies listeners
 * and releases the Surface. getSurfaceTexture hides the texture whenever that Surface is missing
 * or invalid, and private helpers build transforms that fit or fill content of a given size inside
 * the view, or restore the identity.
 */
package com.cydalin.stream.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.cydalin.common.GlobalHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放视频的View，处理了surface维护
 */
open class PlayTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : TextureView(context, attrs, defStyle) {

    var playId: Int? = null
        internal set
    var fecIndex: Int? = null
        internal set

    private var pendingReleaseSurface: SurfaceTexture? = null
    /**
     * Set when the texture becomes available and cleared before destroy callbacks run, so
     * listeners see getSurfaceTexture return null during teardown.
     */
    internal var currentSurface: Surface? = null//可用于绘制视频的Surface

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 重写实现

    private val subSurfaceTextureListeners = ArrayList<SurfaceTextureListener>()
    /**
     * Holds whatever callers pass to setSurfaceTextureListener; a new call replaces it, and null
     * stops main forwarding.
     */
    internal var mainSurfaceTextureListener: SurfaceTextureListener? = null

    /**
     * Does not call super, so the base class keeps the fan-out listener installed in init.
     */
    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        this.mainSurfaceTextureListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        subSurfaceTextureListeners.add(listener)
    }

    fun removeSurfaceTextureListener(listener: SurfaceTextureListener?) {
        listener?.let { subSurfaceTextureListeners.remove(it) }
    }

    /**
     * Returns null before the texture is available, after it is destroyed, and while the wrapping
     * Surface is not yet valid.
     */
    override fun getSurfaceTexture(): SurfaceTexture? {
        return if (currentSurface?.isValid == true) super.getSurfaceTexture() else null
    }

    init {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                currentSurface = Surface(surface)
                GlobalHolder.ioScope.launch {
                    //while不断检查可用的surface，因为会出现surface不可用的情况
                    while (currentSurface?.isValid == false) {
                        delay(20)
                    }
                    // Available callbacks always reach listeners on the main thread, after the
                    // polling finishes.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (currentSurface != null) {
                            mainSurfaceTextureListener?.onSurfaceTextureAvailable(
                                surface, width, height,
                            )
                            for (listener in subSurfaceTextureListeners) {
                                listener.onSurfaceTextureAvailable(surface, width, height)
                            }
                        }
                    }
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                val oldSurface = currentSurface
                currentSurface = null
                // The main listener's answer decides whether the view releases the texture; with
                // no main listener it is true, and sub-listener answers are ignored.
                val destroyed = mainSurfaceTextureListener?.onSurfaceTextureDestroyed(surface) ?: true
                for (listener in subSurfaceTextureListeners) {
                    listener.onSurfaceTextureDestroyed(surface)
                }
                // The wrapping Surface is released only after every listener has been notified.
                oldSurface?.release()
                return destroyed
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                // Size changes are forwarded synchronously, without waiting for the Surface to be
                // valid.
                mainSurfaceTextureListener?.onSurfaceTextureSizeChanged(surface, width, height)
                for (listener in subSurfaceTextureListeners) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height)
                }
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                mainSurfaceTextureListener?.onSurfaceTextureUpdated(surface)
                for (listener in subSurfaceTextureListeners) {
                    listener.onSurfaceTextureUpdated(surface)
                }
            }
        })
    }


    // 3. 实现居中显示
    private fun center(contentWidth: Int, contentHeight: Int) {
        // Content and view dimensions must be non-zero, or the ratios become infinite or NaN.
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 计算需要的缩放比例
        val fitHorizontalScale = viewWidth / contentWidth
        val fitVerticalScale = viewHeight / contentHeight

        // 创建变换矩阵
        val matrix = Matrix()

        // 先按内容原始尺寸居中
        matrix.preTranslate((width - contentWidth) / 2f, (height - contentHeight) / 2f)
        // TextureView stretches content to fill the view by default; this pre-scale undoes the
        // stretch, so with the translate the content sits at native size, centered in the view.
        matrix.preScale(contentWidth / viewWidth, contentHeight / viewHeight)

        // 使用较小的缩放比例确保内容不被裁剪
        val fitScale = fitHorizontalScale.coerceAtMost(fitVerticalScale)
        // Scaling about the view center by the smaller ratio keeps all content visible. Example:
        // view 1080x1920 with content 1920x1080 gives 0.5625 and 1.78, so the content shows as
        // 1080x607.5, letterboxed.
        matrix.postScale(fitScale, fitScale, width / 2f, height / 2f)

        setTransform(matrix)
        // postInvalidate requests a redraw and may be called from a non-UI thread.
        postInvalidate()
    }

    // 4. 实现居中裁剪
    private fun centerCrop(contentWidth: Int, contentHeight: Int) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // 计算需要的缩放比例
        val fitHorizontalScale = viewWidth / contentWidth
        val fitVerticalScale = viewHeight / contentHeight

        // 创建变换矩阵
        val matrix = Matrix()

        // 使用较大的缩放比例填充整个宽度或高度
        val scale = maxOf(fitHorizontalScale, fitVerticalScale)

        // 先按内容原始尺寸居中
        matrix.preTranslate((width - contentWidth) / 2f, (height - contentHeight) / 2f)
        matrix.preScale(contentWidth / viewWidth, contentHeight / viewHeight)
        // The larger ratio fills both axes and crops the overflow: view 1080x1920 with content
        // 1920x1080 scales by 1.78 to about 3413x1920, cutting the sides.
        matrix.postScale(scale, scale, width / 2f, height / 2f)

        setTransform(matrix)
        postInvalidate()
    }

    // 5. 重置为默认状态
    private fun reset() {
        // The identity matrix restores the default stretch of content to the full view size.
        setTransform(Matrix())
        postInvalidate()
    }
}

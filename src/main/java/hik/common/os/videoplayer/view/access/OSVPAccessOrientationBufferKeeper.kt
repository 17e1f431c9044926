/*
 * Holds a TextureView's SurfaceTexture buffer at its pre-rotation size while the screen rotates,
 * then resizes the buffer to the view's new size once a new frame arrives or a 3000 ms timeout
 * fires. onOrientationChangeStart clears the previous round, picks the last available visible
 * TextureView in the shown play window, records its size, sets active and attaches a listener.
 * onOrientationChangeEnd then schedules the timeout, and it does nothing unless a start succeeded
 * first. The listener's frame callback and the timeout runnable share the active flag: whichever
 * runs first clears it, so the other skips the restore.
 */
package hik.common.os.videoplayer.view.access

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow

/**
 * 横竖切换期间的 TextureView buffer 保存 / 补偿 / 恢复。
 *
 * - [onOrientationChangeStart]：保存 surface buffer 尺寸并注册 [android.view.TextureView.SurfaceTextureListener]
 * - [onOrientationChangeEnd]：启动 [NEW_FRAME_TIMEOUT_MS] 超时兜底
 * - onSurfaceTextureUpdated：新帧到达后恢复 buffer 尺寸
 * - onSurfaceTextureSizeChanged：旋转中保护已保存 buffer
 */
internal class OSVPAccessOrientationBufferKeeper(private val fragment: OSVPAccessFragment) {

    /**
     * Main-looper handler used for the one-shot re-apply after a resize and for the delayed
     * timeout, so cancelTimeout and the next start can remove pending callbacks from it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only after a start that found a usable view and size; every listener callback, the
     * posted re-apply and the timeout runnable check it first and return once it is false.
     */
    private var active = false
    private var surfaceTexture: android.graphics.SurfaceTexture? = null
    private var textureView: TextureView? = null
    /**
     * The view's pixel size at rotation start, used as the buffer size to hold while the view is
     * resized; e.g. a 1080x608 view keeps a 1080x608 buffer even when the view becomes 1080x1920
     * mid-rotation.
     */
    private var savedBufferWidth = 0
    private var savedBufferHeight = 0

    private var timeoutRunnable: Runnable? = null
    /**
     * The listener currently attached by this class, or null; removeListener returns at once when
     * it is null, so calling it from several paths is harmless.
     */
    private var addedListener: TextureView.SurfaceTextureListener? = null

    /** 是否使用 setSurfaceTextureListener 添加的 listener（用于 remove 时选择对应方式） */
    private var usedSetSurfaceTextureListener = false

    companion object {
        private const val TAG = "AccessOrientBufferKeeper"
        private const val NEW_FRAME_TIMEOUT_MS = 3000L
    }

    /**
     * Builds the listener that pins the buffer during resizes and restores it on the first new
     * frame. It first tries an addSurfaceTextureListener method found by reflection on the view's
     * class chain; if none exists, the public setter is used instead, which replaces the view's
     * single listener, and the flag records this so removal uses the matching setter.
     */
    private fun addBufferListener(tv: TextureView) {
        val listener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: android.graphics.SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureSizeChanged(surface: android.graphics.SurfaceTexture, width: Int, height: Int) {
                if (!active) return
                try {
                    // TextureView can reset the default buffer size to the new view size on
                    // resize; this puts it back to the saved size so the buffer keeps the
                    // pre-rotation dimensions.
                    surface.setDefaultBufferSize(savedBufferWidth, savedBufferHeight)
                    LogUtils.d(TAG, "onSurfaceTextureSizeChanged: keep buffer $savedBufferWidth${'x'}$savedBufferHeight (view=$width${'x'}$height)")
                } catch (e: Exception) {
                    LogUtils.d(TAG, "onSurfaceTextureSizeChanged: setDefaultBufferSize failed: ${e.message}")
                }
                // 在下一次主线程回调中再补偿一次已保存的 buffer 尺寸
                mainHandler.post {
                    // The posted block rechecks active, so it does nothing if a frame or the
                    // timeout ended the round before it ran.
                    if (active) {
                        try {
                            surface.setDefaultBufferSize(savedBufferWidth, savedBufferHeight)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // Returning true lets the TextureView release the SurfaceTexture itself when it is
            // destroyed.
            override fun onSurfaceTextureDestroyed(surface: android.graphics.SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: android.graphics.SurfaceTexture) {
                if (!active) return
                // Cleared before restoring so later size changes stop pinning the old size and a
                // queued timeout runnable returns early.
                active = false
                val finalWidth = tv.width
                val finalHeight = tv.height
                // A view with no laid-out size skips the resize but the round still ends: the
                // listener is removed and the timeout cancelled.
                if (finalWidth > 0 && finalHeight > 0) {
                    try {
                        surface.setDefaultBufferSize(finalWidth, finalHeight)
                        LogUtils.d(TAG, "onSurfaceTextureUpdated: restore buffer $finalWidth${'x'}$finalHeight")
                    } catch (e: Exception) {
                        LogUtils.d(TAG, "onSurfaceTextureUpdated: setDefaultBufferSize failed: ${e.message}")
                    }
                }
                removeListener(tv)
                cancelTimeout()
            }
        }
        addedListener = listener
        if (invokeMethodViaReflection(tv, "addSurfaceTextureListener", listener)) {
            LogUtils.d(TAG, "addBufferListener: listener added via addSurfaceTextureListener")
        } else {
            usedSetSurfaceTextureListener = true
            tv.surfaceTextureListener = listener
            LogUtils.d(TAG, "addBufferListener: listener set via setSurfaceTextureListener tv=${tv.javaClass.name}")
        }
    }

    /**
     * Undoes whichever attach path addBufferListener took, then forgets the listener so a repeated
     * call does nothing.
     */
    private fun removeListener(tv: TextureView) {
        val listener = addedListener ?: return
        if (usedSetSurfaceTextureListener) {
            tv.surfaceTextureListener = null
        } else {
            invokeMethodViaReflection(tv, "removeSurfaceTextureListener", listener)
        }
        addedListener = null
    }

    /**
     * 取消超时：只取消超时 Runnable，不移除 listener。
     */
    private fun cancelTimeout() {
        // Only drops the pending timeout; the listener stays attached, which is why the frame path
        // calls removeListener separately.
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    /**
     * 横竖切换开始时，保存可见 TextureView 当前 surface buffer 尺寸并注册 listener。
     */
    fun onOrientationChangeStart() {
        // With the binding gone nothing is touched, so any state from an earlier round stays as it
        // was.
        if (!fragment.bindingAlive()) return

        /** 清理上一轮旋转的残留状态（timeout、listener），防止快速横竖切换时多轮输出互相覆盖。 */
        textureView?.let { removeListener(it) }
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
        active = false
        // Reset because addBufferListener decides the attach path anew for this round.
        usedSetSurfaceTextureListener = false

        // 只处理当前真正显示播放画面的窗口
        val windowView = getVisiblePlayWindow()
        if (windowView == null) {
            LogUtils.d(TAG, "onOrientationChangeStart: no visible play window, skip")
            return
        }

        val playView = windowView.playView
        if (playView == null) {
            return
        }

        val visibleTextureViews = ArrayList<TextureView>()
        collectVisibleTextureViews(playView, visibleTextureViews)
        // Takes the last match in depth-first child order among visible TextureViews that already
        // have a SurfaceTexture; views without one are skipped.
        val availableTextureView = visibleTextureViews.lastOrNull { it.isAvailable }
        if (availableTextureView == null) {
            LogUtils.d(TAG, "onOrientationChangeStart: no available TextureView, skip")
            return
        }

        // Stored before the size check, so on a 0x0 view the fields are set but active stays false
        // and onOrientationChangeEnd returns at once.
        textureView = availableTextureView
        surfaceTexture = availableTextureView.surfaceTexture
        savedBufferWidth = availableTextureView.width
        savedBufferHeight = availableTextureView.height

        if (savedBufferWidth <= 0 || savedBufferHeight <= 0) {
            LogUtils.d(TAG, "onOrientationChangeStart: invalid buffer size $savedBufferWidth${'x'}$savedBufferHeight, skip")
            return
        }

        active = true
        LogUtils.d(TAG, "onOrientationChangeStart: saved buffer $savedBufferWidth${'x'}$savedBufferHeight")
        addBufferListener(availableTextureView)
    }

    /**
     * 旋转动画完成后调用，启动 [NEW_FRAME_TIMEOUT_MS] 超时兜底。
     * 若超时仍无新帧，在 runnable 里同一次回调中恢复 buffer 尺寸并摘 listener。
     */
    fun onOrientationChangeEnd() {
        // Returns early if the first frame already ended the round, so no timeout is scheduled in
        // that case.
        if (!active || !fragment.bindingAlive()) return
        val tv = textureView ?: return
        val texture = surfaceTexture ?: return
        // Captures tv and texture now; a later start removes this runnable from the handler before
        // changing the fields.
        val runnable = Runnable {
            // 超时兜底：消费 active、按 view 当前尺寸恢复 buffer、摘 listener
            if (!active) return@Runnable
            active = false
            val finalWidth = tv.width
            val finalHeight = tv.height
            if (finalWidth > 0 && finalHeight > 0) {
                try {
                    texture.setDefaultBufferSize(finalWidth, finalHeight)
                    LogUtils.d(TAG, "timeout: restore buffer $finalWidth${'x'}$finalHeight")
                } catch (e: Exception) {
                }
            }
            removeListener(tv)
            LogUtils.d(TAG, "timeout: restored")
        }
        timeoutRunnable = runnable
        mainHandler.postDelayed(runnable, NEW_FRAME_TIMEOUT_MS)
    }

    /**
     * Depth-first walk; an invisible node hides its whole subtree, and recursion stops at each
     * TextureView found.
     */
    private fun collectVisibleTextureViews(root: View, result: MutableList<TextureView>) {
        if (root.visibility != View.VISIBLE) return
        if (root is TextureView) {
            result.add(root)
            return
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                collectVisibleTextureViews(root.getChildAt(i), result)
            }
        }
    }

    /**
     * Prefers the selected window when isShown, which needs it and all its ancestors visible and
     * attached; otherwise returns the first shown play-window child of windowGroup, or null.
     */
    private fun getVisiblePlayWindow(): OSVPAccessIsolatedLightPlayWindow? {
        val selected = fragment.selectedPlayWindow
        if (selected != null && selected.isShown) return selected

        val windowGroup = fragment.windowGroup
        for (i in 0 until windowGroup.childCount) {
            val child = windowGroup.getChildAt(i)
            if (child !is OSVPAccessIsolatedLightPlayWindow || !child.isShown) continue
            return child
        }

        return null
    }

    /**
     * 统一反射辅助方法，沿继承层级查找并调用指定的 listener 方法。
     * @return 方法存在并成功调用返回 true；方法不存在或调用异常返回 false
     */
    private fun invokeMethodViaReflection(tv: TextureView, methodName: String, listener: TextureView.SurfaceTextureListener): Boolean {
        return try {
            var clazz: Class<*>? = tv.javaClass
            while (clazz != null) {
                try {
                    val method = clazz.getDeclaredMethod(methodName, TextureView.SurfaceTextureListener::class.java)
                    method.isAccessible = true
                    method.invoke(tv, listener)
                    return true
                } catch (e: NoSuchMethodException) {
                    clazz = clazz.superclass
                }
            }
            false
        } catch (e: Exception) {
            LogUtils.d(TAG, "$methodName via reflection failed: ${e.message}")
            false
        }
    }

}

/*
 * Drives one shared native loading overlay. init stores weak references to a context, a TextView
 * that hosts the animated drawable, and the layout being shown or hidden, and it must run before
 * showNativeLoading can reach any view. showNativeLoading builds the drawable on first use, sets
 * the background colour and starts the animation. hideNativeLoading hides the layout and drops the
 * drawable, so the next show builds a fresh one.
 */
package hik.common.os.deviceconfigwebview.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ezpm.density.DensityUtils
import hik.common.os.deviceconfigwebview.view.LoadingDrawable
import hik.common.os.skinmanagement.R
import java.lang.ref.WeakReference

/**
 * 原生Loading管理器
 */
object LoadingManager {
    // 外部可配置的背景色
    var loadingBgColors = intArrayOf(0x00000000, 0xFFFFFFFF.toInt()) // 0=加载背景色 1=错误背景色
    
    // 内部状态（保持弱引用）
    private var context: WeakReference<Context>? = null
    /**
     * Created lazily by showNativeLoading and set back to null by both hideNativeLoading and
     * clear.
     */
    private var loadingDrawable: LoadingDrawable? = null
    private var loadingDrawableContainer: WeakReference<TextView>? = null
    private var loadingLayout: WeakReference<LinearLayout>? = null

    // 初始化（传递弱引用引用）
    fun init(
        context: WeakReference<Context>,
        loadingDrawableContainer: WeakReference<TextView>,
        loadingLayout: WeakReference<LinearLayout>
    ) {
        this.context = context
        this.loadingDrawableContainer = loadingDrawableContainer
        this.loadingLayout = loadingLayout
    }

    // 显示加载中/错误状态（onError=null:加载中背景色 onError非null:错误背景色）
    fun showNativeLoading(onError: Boolean? = null) {
        if (loadingDrawable == null) {
            loadingDrawable = LoadingDrawable()
            loadingDrawable!!.setBounds(0, 0, DensityUtils.dp2px(100f), DensityUtils.dp2px(20f))
            // Falls back to a fixed red when the context reference is unset or already collected.
            loadingDrawable?.setColor(context?.get()?.resources?.getColor(R.color.os_theme) ?: Color.parseColor("#FF5353"))
            loadingDrawableContainer?.get()?.setCompoundDrawables(null, null, loadingDrawable, null)
        }
        // Any non-null onError, true or false, picks the error colour at index 1.
        val bgColor = if (onError == null) loadingBgColors[0] else loadingBgColors[1]
        loadingLayout?.get()?.setBackgroundColor(bgColor)
        loadingLayout?.get()?.visibility = View.VISIBLE
        loadingDrawable?.start()
    }

    // 隐藏加载状态
    fun hideNativeLoading() {
        loadingLayout?.get()?.visibility = View.GONE
        loadingDrawable?.stop()
        loadingDrawable = null
    }

    // 清除临时状态（避免内存泄漏）
    fun clear() {
        loadingDrawable = null
        // Only the context reference is emptied; the TextView and layout references stay held.
        context?.clear()
    }
}

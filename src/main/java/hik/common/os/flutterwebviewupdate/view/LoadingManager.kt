/*
 * Singleton that shows and hides a native loading overlay held through weak references. init must
 * run first, because the lateinit references throw if they are read before it. showNativeLoading
 * builds an animated drawable on the TextView when none exists, and hideNativeLoading stops and
 * drops it, so each show after a hide builds a new drawable.
 */
package hik.common.os.flutterwebviewupdate.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.AppUtils2
import hik.common.os.flutterwebviewupdate.R
import hik.common.os.flutterwebviewupdate.view.widget.LoadingDrawable
import java.lang.ref.WeakReference

object LoadingManager {
    /**
     * Index 0 (fully transparent) is used when showNativeLoading gets null, and index 1 (-0x1,
     * opaque white) for any non-null onError, true or false.
     */
    var loadingBgColors = intArrayOf(0x00000000, -0x1)


    fun showNativeLoading(onError: Boolean? = null) {
        if (loadingDrawable == null) {
            loadingDrawable = LoadingDrawable()
            loadingDrawable?.setBounds(
                0, 0, AppUtils2.dpToPx(100f), AppUtils2.dpToPx(20f)
            )
            // The !! throws if the context was collected, or cleared by clear(), before the
            // drawable is built.
            loadingDrawable?.setColor(context.get()?.resources?.getColor(R.color.os_theme)!!)
            val drawableTv = loadingDrawableContainer.get()
            drawableTv?.setCompoundDrawables(null, null, loadingDrawable, null)
        }
        val bgColor = if (onError == null) loadingBgColors[0] else loadingBgColors[1]
        loadingLayout.get()?.setBackgroundColor(bgColor)
        loadingLayout.get()?.visibility = View.VISIBLE
        loadingDrawable?.start()
    }

    fun hideNativeLoading() {
        loadingLayout.get()?.visibility = View.GONE
        loadingDrawable?.stop()
        loadingDrawable = null
    }

    private var loadingDrawable: LoadingDrawable? = null
    private lateinit var context: WeakReference<Context>
    fun clear() {
        loadingDrawable = null
        context.clear()
    }

    private lateinit var loadingDrawableContainer: WeakReference<TextView>
    private lateinit var loadingLayout: WeakReference<LinearLayout>
    fun init(
        context: WeakReference<Context>,
        loadingDrawableContainer: WeakReference<TextView>,
        loadingLayout: WeakReference<LinearLayout>
    ) {
        this.context = context
        this.loadingDrawableContainer = loadingDrawableContainer
        this.loadingLayout = loadingLayout
    }
}

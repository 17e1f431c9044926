package com.cydalin.debug.floatwindow

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cydalin.debug.DebugConst
import com.cydalin.debug.DebugHolder

/**
 * The debug float window: one [DebugFloatingView] laid over the foreground activity's content.
 * It is shown only while the "Float window" switch of the debug settings
 * (MMKV_KEY_FLOAT_WINDOW_CONFIG) is on; the activity callbacks attach it on resume and detach it
 * on pause.
 */
class FloatWindow private constructor() {

    private var floatingView: DebugFloatingView? = null

    fun activityAttach(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = floatingView ?: DebugFloatingView(activity.applicationContext).also { floatingView = it }
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun activityDetach(activity: Activity) {
        val view = floatingView ?: return
        val parent = view.parent as? ViewGroup ?: return
        if (parent === activity.findViewById<ViewGroup>(android.R.id.content)) {
            parent.removeView(view)
        }
    }

    companion object {
        private val instance by lazy { FloatWindow() }

        /**
         * The float window while the debug switch is on (stored as 1), else null.
         */
        @JvmStatic
        fun get(): FloatWindow? =
            if (DebugHolder.otherDebugConfig.decodeInt(DebugConst.MMKV_KEY_FLOAT_WINDOW_CONFIG) == 1) instance else null
    }
}

package com.cydalin.debug.floatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.cydalin.R
import com.cydalin.debug.DebugActivity
import com.cydalin.debug.DebugItem

/**
 * The label the debug float window lays over the foreground activity: a click opens the debug
 * tools, and once laid out in its container it moves to the middle of the container's end edge.
 */
class DebugFloatingView(context: Context) : TextView(context) {

    init {
        val padding = (8 * resources.displayMetrics.density).toInt()
        setText(R.string.ezpm_float_window)
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onFloatingViewClick(this, it.context, it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { centerInContainer(this) }
    }

    companion object {
        /**
         * Opens the debug screen with every debug tool listed. A context that is not an activity
         * starts it in a new task.
         */
        @JvmStatic
        fun onFloatingViewClick(floatingView: DebugFloatingView, context: Context, clicked: View) {
            val intent = DebugActivity.createIntent(context, DebugItem.All)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Places the view at the vertical middle of its container's end edge; a view with no
         * container stays where it is.
         */
        @JvmStatic
        fun centerInContainer(floatingView: DebugFloatingView) {
            val container = floatingView.parent as? View ?: return
            floatingView.x = (container.width - floatingView.width).toFloat()
            floatingView.y = (container.height - floatingView.height) / 2f
        }
    }
}

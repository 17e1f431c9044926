/*
 * Shows a title and message in a full-width dialog pinned to the bottom, as tall as the screen
 * minus the status bar, with a close button that dismisses it.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R

class IntroduceDialog(context: Context) : Dialog(context, R.style.hc_waiting_dialog) {
    var title: String? = null
    var message: String? = null

    private var titleView: TextView? = null
    var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_introduce_dialog_axiom2_component)

        titleView = findViewById(R.id.tv_title)
        messageView = findViewById(R.id.tv_message)

        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        // title and message are copied into the views only here. Later changes reach the screen
        // only through setTitle or messageView.
        titleView?.setText(title)
        messageView?.setText(message)
        val sh = context.resources.displayMetrics.heightPixels

        // 获取状态栏高度
        var statusBarHeight = 0
        // If the status_bar_height dimension is not found, the id is 0 and the window takes the
        // full screen height. For example, 2400px minus a 96px bar gives a 2304px window.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, sh - statusBarHeight)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun setTitle(titleId: Int) {
        title = context.getString(titleId)
        titleView?.setText(titleId)
    }
}

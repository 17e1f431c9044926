package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.view.View

/**
 * Click dispatcher that TopologyActivity builds for its back button (kind 19). Written from that
 * call site: the button's id is `back`, and the switch module's other page (SwitchDetailActivity)
 * finishes on its back button.
 */
class ReturnClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            19 -> (target as Activity).finish()
            else -> throw IllegalStateException("ReturnClickListener: no click handler for kind $kind")
        }
    }
}

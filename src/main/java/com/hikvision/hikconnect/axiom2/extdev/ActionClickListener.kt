package com.hikvision.hikconnect.axiom2.extdev

import android.view.View

import hik.pm.business.switches.view.TopologyActivity

/**
 * Click dispatcher that TopologyActivity builds for its refresh button (kind 23). Written from that
 * call site: the button's id is `refresh`, and the page's view model holds `refresh()`, which
 * nothing else calls.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            23 -> {
                // Reloads the topology (saved node flags cleared, the structure fetched again).
                (target as TopologyActivity).viewModel.refresh()
            }
            else -> throw IllegalStateException("ActionClickListener: no click handler for kind $kind")
        }
    }
}

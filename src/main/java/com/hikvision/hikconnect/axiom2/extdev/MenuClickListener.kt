package com.hikvision.hikconnect.axiom2.extdev

import android.view.View

import hik.pm.business.switches.view.RootSelectAction
import hik.pm.business.switches.view.TopologyActivity

/**
 * Click dispatcher that TopologyActivity builds for its "more" button (kind 21). Written from that
 * call site and the classes beside it: the switch UI service's showActionMenu(context, anchor,
 * actions) opens the page's action menu at the button, and the topology's one action is
 * RootSelectAction (choose the switch the topology is drawn from), which nothing else builds.
 */
class MenuClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            21 -> {
                val activity = target as TopologyActivity
                activity.switchUiService.value.showActionMenu(activity, v, listOf(RootSelectAction(activity)))
            }
            else -> throw IllegalStateException("MenuClickListener: no click handler for kind $kind")
        }
    }
}

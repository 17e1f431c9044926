package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.view.View

import hik.business.os.convergence.feature.me.flurry.FlurryTestActivity

/**
 * Click dispatcher that FloatingWindowService builds for its floating "Analytics" button (kind 19).
 * Written from that call site: the button belongs to the analytics (flurry) package, whose one
 * screen, FlurryTestActivity (the recorded analytics events), nothing else starts. Started from the
 * service, so in a new task.
 */
class DialogCloseListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            19 -> {
                val context = target as Context
                val intent = Intent(context, FlurryTestActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            else -> throw IllegalStateException("DialogCloseListener: no click handler for kind $kind")
        }
    }
}

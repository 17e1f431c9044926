package com.hikvision.hikconnect.audioprocess.alarm

import android.view.View

import hik.business.os.convergence.component.dokit.NetworkCardActivity

/**
 * Click dispatcher that NetworkCardActivity builds for its create_ip_list button (kind 9). Written
 * from that call site: the page's IP scan (NetworkCardActivity.startIpScan, whose results come back
 * on the main thread) is what builds the IP list, and nothing else calls it.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> NetworkCardActivity.startIpScan(target as NetworkCardActivity)
            else -> throw IllegalStateException("ViewClickListener: no click handler for kind $kind")
        }
    }
}

package com.hikvision.hikconnect.axiom2.extdev

import android.view.View

import hik.business.os.convergence.feature.site.invite.permission.ui.PartShadowPermissionTypePop

/**
 * Click dispatcher that PartShadowPermissionTypePop builds for its OK button (kind 20). Written from
 * that call site and the popup's members: the popup holds the rows' selection (current, toggled by
 * PermissionToggleClickListener, cleared by ResetClickListener) and an onConfirm callback that takes
 * it; OK hands the selection on and closes the popup.
 */
class ClickAdapter(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            20 -> {
                val pop = target as PartShadowPermissionTypePop
                pop.onConfirm(pop.current)
                pop.dismiss()
            }
            else -> throw IllegalStateException("ClickAdapter: no click handler for kind $kind")
        }
    }
}

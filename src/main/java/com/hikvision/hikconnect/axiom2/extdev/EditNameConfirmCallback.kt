/*
 * When invoked, copies the presenter's current transmitter name into the header name view, which
 * shows empty when none is loaded.
 */
package com.hikvision.hikconnect.axiom2.extdev

class EditNameConfirmCallback(private val activity: TransmitterMultiSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.commonHeadLayout.tvName.text = activity.presenter.transmitter?.name
    }
}

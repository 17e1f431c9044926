/*
 * When invoked, passes the held activity to the companion's delete-success routine, which
 * navigates away.
 */
package com.hikvision.hikconnect.axiom2.extdev

class AbnormalDeleteSuccessCallback(private val activity: TransmitterMultiSettingActivity) : () -> Unit {
    override fun invoke() {
        TransmitterMultiSettingActivity.onDeleteSuccess(activity)
    }

}

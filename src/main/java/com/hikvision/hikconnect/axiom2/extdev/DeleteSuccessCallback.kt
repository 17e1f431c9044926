/*
 * Invoking it runs the same companion delete-success navigation for the held activity.
 */
package com.hikvision.hikconnect.axiom2.extdev

class DeleteSuccessCallback(private val activity: TransmitterMultiSettingActivity) : () -> Unit {
    override fun invoke() {
        TransmitterMultiSettingActivity.onDeleteSuccess(activity)
    }
}

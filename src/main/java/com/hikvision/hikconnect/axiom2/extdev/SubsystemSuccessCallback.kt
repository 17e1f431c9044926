/*
 * When invoked, rebuilds the activity's linked-subsystem items and summary row from presenter
 * data.
 */
package com.hikvision.hikconnect.axiom2.extdev

class SubsystemSuccessCallback(private val activity: TransmitterMultiSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshSubsystems()
    }
}

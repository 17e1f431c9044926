/*
 * When invoked, re-renders the activity's heartbeat interval row from presenter data.
 */
package com.hikvision.hikconnect.axiom2.extdev

class HeartBeatSuccessCallback(private val activity: TransmitterMultiSettingActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshHeartBeat()
    }
}

/*
 * Fetches repeater pairing progress for the cached current device. queryProgress shows the
 * activity's waiting dialog, then subscribes the HTTP request with an observer bound to this
 * presenter and the activity.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test.matcher

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil

import ezpm.repeater.RepeatersMatchProgressObserver

class RepeatersMatchPresenter(mView: RepeatersMatchActivity) :
    BasePresenter(mView), RepeatersMatchContract.Presenter {

    internal val view: RepeatersMatchActivity = mView

    /**
     * Read once when the presenter is built, so later cache changes are not picked up.
     */
    val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty

    fun queryProgress() {
        val activity = view
        activity.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.getRepeatersMatchProgress(deviceId),
            RepeatersMatchProgressObserver(this,activity)
        )
    }
}

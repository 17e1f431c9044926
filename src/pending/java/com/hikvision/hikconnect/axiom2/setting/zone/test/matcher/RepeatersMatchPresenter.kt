package com.hikvision.hikconnect.axiom2.setting.zone.test.matcher

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil

import ezpm.repeater.RepeatersMatchProgressObserver
import app.text2.Helpers

class RepeatersMatchPresenter(mView: RepeatersMatchActivity) :
    BasePresenter<RepeatersMatchActivity>(mView), RepeatersMatchContract.Presenter {

    internal val view: RepeatersMatchActivity = mView

    /**
     * Read once when the presenter is built, so every progress query uses this same device id.
     */
    val deviceId: String = Helpers.getDeviceId("getDeviceId(...)")

    /**
     * The waiting dialog is shown before the request; the observer gets both this presenter and
     * the activity.
     */
    fun queryProgress() {
        val activity = view
        activity.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.getRepeatersMatchProgress(deviceId),
            RepeatersMatchProgressObserver(this,activity)
        )
    }
}

/*
 * Sends a subsystem time configuration to the device currently held in DeviceConfigCache. A
 * waiting dialog is shown first, and the asynchronous reply goes to a ResponseObserver built with
 * this presenter and the activity.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.common

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import app.util4.DeviceConfigCache
import ezpm.state.StateListener as IMvpView
import ezpm.oblatixNetwork.ResponseObserver

class SubsystemTimeConfigPresenter(mContext: BaseActivity, mView: IMvpView) :
        BasePresenter(mView), SubsystemTimeConfigContract.Presenter {

    /**
     * The view must be a BaseActivity; any other view fails this cast while the presenter is being
     * built.
     */
    internal val activity = mView as BaseActivity

    fun setTimeConfig(req: ConfigSubSysTimeInfo) {
        activity.showWaitingDialog()
        // The device key and selected index are read on each call, so changes in the cache apply
        // to the next request.
        val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val currentChannelId = DeviceConfigCache.getInstance().selectedIndex
        val obs = Axiom2HttpUtil.setSubsysTimeConfig(deviceId, currentChannelId, req)
        subscribeAsync(obs, ResponseObserver(this, activity, 1))
    }
}

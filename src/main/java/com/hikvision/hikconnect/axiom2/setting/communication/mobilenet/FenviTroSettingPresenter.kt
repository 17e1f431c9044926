/*
 * Sends a wireless dial configuration for the device. applyWirelessDialConfig shows the view's
 * waiting dialog, then subscribes an ApiSubscriber to the asynchronous set request, passing it the
 * same config object and the view. deviceId and networkCap are read once, when the presenter is
 * built.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

import app.model.DeviceCapStore
import app.axiom2.setting.options.ApiSubscriber
import app.text2.Helpers

/**
 * 无线拨号设置
 */
class FenviTroSettingPresenter(mContext: FenviTroSettingActivity, mView: FenviTroSettingActivity, internal val dialType: Int) : BasePresenter(mView), FenviTroSettingContract.Presenter {
    internal val view = mView
    internal val deviceId = Helpers.getProviderName("getDeviceId(...)")
    /**
     * Null when DeviceCapStore holds no NetworkCapResp under this class name.
     */
    internal var networkCap = DeviceCapStore.capsByClassName[NetworkCapResp::class.java.name] as NetworkCapResp?


    fun applyWirelessDialConfig(wirelessDialResp: WirelessDialResp) {
        view.showWaitingDialog()
        // Every request carries the dialType fixed at construction, so one presenter instance
        // always writes the same dial type.
        subscribeAsync(Axiom2HttpUtil.setWirelessDialConfig(deviceId, wirelessDialResp, dialType), ApiSubscriber(this, wirelessDialResp, view, 14))
    }
}

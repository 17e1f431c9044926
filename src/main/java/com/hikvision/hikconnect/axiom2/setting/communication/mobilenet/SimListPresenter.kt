/*
 * Loads the SIM screen's data by merging up to three device requests (dial capability,
 * communication and dial config) into one stream that SimListSubscriber consumes together with the
 * view. The dial capability request is skipped when a cached one is found, and the handler that
 * setAutoLoginState queues messages on is cleared on destroy.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

import app.core.MessageDispatchHandler
import app.model.DeviceCapStore
import app.text2.Helpers
import app.util4.DeviceConfigCache

import io.reactivex.Observable

import fenvitro.ui.SimListSubscriber
import fenvitro.ui.SimListView

class SimListPresenter(mContext: Context, mView: SimListView): BasePresenter(mView), SimListContract.Presenter {
    val view = mView
    val deviceId: String = Helpers.getProviderName("getDeviceId(...)")
    // 拨号连接配置
    var simOneResp: WirelessDialResp? = null
    var simTwoResp: WirelessDialResp? = null

    var currentSimId: String? = null
    // 获取拨号连接配置的功能
    var cachedDialCap: WirelessDialCap? = null
    var retryCount = 0
    val handler = MessageDispatchHandler(this, 17)

    // 加载sim卡数据
    fun loadSimData() {
        (view as BaseActivity).showWaitingDialog()
        val obsList = arrayListOf<Observable<Any>>()
        // the cached capability is only read when no refresh is in progress
        if (!DeviceConfigCache.getInstance().isRefreshing) {
            cachedDialCap = DeviceCapStore.capsByClassName[WirelessDialCap::class.java.name] as WirelessDialCap?
        }
        if (cachedDialCap == null) {
            obsList.add(Axiom2HttpUtil.getWirelessDialCap(deviceId, 1) as Observable<Any>)
        }
        obsList.add(Axiom2HttpUtil.getCommunication(deviceId) as Observable<Any>)
        obsList.add(Axiom2HttpUtil.getWirelessDialConfig(deviceId, 1) as Observable<Any>)
        // mergeDelayError holds back errors until every request ends, so one failing call does not
        // cancel the others.
        val mergeObs = Observable.mergeDelayError(obsList)
        subscribeAsync(mergeObs, SimListSubscriber(this, view, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages so a delayed one cannot reach the presenter after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}

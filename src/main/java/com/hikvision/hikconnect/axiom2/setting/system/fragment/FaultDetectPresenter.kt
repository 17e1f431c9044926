/*
 * Sends fault check settings to the current device. setFaultCheck shows a waiting dialog, wraps
 * the value in a SystemFaultCheckInfo and posts it with Axiom2HttpUtil. FaultCheckSaveObserver
 * then receives both the wrapper and the raw value.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import ezpm.options.FaultCheckSaveObserver

class FaultDetectPresenter(context: Context, view: FaultDetectFragment) :
    BasePresenter(view), FaultDetectContract.Presenter {
    val view = view
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    /**
     * Looked up under the key "SystemFaultCheckCapResp". The result is null if no capability is
     * stored or the response has no faultCheckCap.
     */
    var faultCheckCap = (DeviceCapStore.capsByClassName.get("SystemFaultCheckCapResp") as SystemFaultCheckCapResp?)?.faultCheckCap
    // The setter takes another JVM name: setFaultCheck(FaultCheck) below is the save request.
    @set:JvmName("setFaultCheckValue")
    var faultCheck: SystemFaultCheckInfo.FaultCheck? = null
    var enabled = false

    /**
     * The caller's object becomes the body of the request unchanged, and it is also handed to the
     * observer.
     */
    fun setFaultCheck(faultCheck: SystemFaultCheckInfo.FaultCheck) {
        view.showWaitingDialog()
        val systemFaultCheckInfo = SystemFaultCheckInfo()
        systemFaultCheckInfo.faultCheckInfo = faultCheck
        val setFaultCheckInfo = Axiom2HttpUtil.setFaultCheckInfo(deviceId, systemFaultCheckInfo)
        val faultCheckSaveObserver =
            FaultCheckSaveObserver(this, systemFaultCheckInfo, faultCheck, view)
        subscribeAsync(setFaultCheckInfo, faultCheckSaveObserver)
    }
}

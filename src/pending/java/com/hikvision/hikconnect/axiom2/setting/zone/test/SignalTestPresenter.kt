package com.hikvision.hikconnect.axiom2.setting.zone.test

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class SignalTestPresenter(internal val zoneId: Int, internal val devType: String, mView: SignalTestActivity) :
    BasePresenter(mView), SignalTestContract.Presenter {

    internal val view: SignalTestActivity = mView

    internal var disposable: io.reactivex.disposables.CompositeDisposable? = null

    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    private val hostConfigCap =
        DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as IsapiData? as HostConfigCapResp?

    internal var stopRequested = false
    internal var status = 0

    fun queryZoneWakeupStatus(exitPage: Boolean) {
        // The wakeup status is queried only when the cached host capability reports support and
        // the device type is "zone". When the capability is absent, nothing is requested.
        if (hostConfigCap?.HostConfigCap?.isSupportGetZoneWakeupStatus == true && devType == "zone") {
            view.showWaitingDialog()
            subscribeAsync(
                Axiom2HttpUtil.getZoneWakeupStatus(deviceId, zoneId)
            ) {
                view.dismissWaitingDialog()
            }
        }
    }

    fun stopSignalDetection(exitPage: Boolean, hideWaitingDialog: Boolean) {
        // The first call sets the flag, and every later call returns here, so only one exit
        // request is sent. Nothing in this class resets it.
        if (stopRequested) {
            return
        }
        stopRequested = true
        // Showing and dismissing depend on the same flag, so a dialog that was never shown is
        // never dismissed.
        if (!hideWaitingDialog) {
            view.showWaitingDialog()
        }
        val req = DetectionSignalStrengthModeReq()
        req.detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode()
        req.detection?.mode = "exit"
        req.detection?.exDevType = devType
        req.detection?.id = zoneId

        subscribeAsync(
            Axiom2HttpUtil.stopSignalStrengthDetection(deviceId, req)
        ) {
            if (!hideWaitingDialog) {
                view.dismissWaitingDialog()
            }
            // The page closes only after the exit request completes, not when it is sent.
            if (exitPage) {
                view.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }
}

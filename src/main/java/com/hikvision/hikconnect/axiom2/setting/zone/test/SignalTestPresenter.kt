package com.hikvision.hikconnect.axiom2.setting.zone.test

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore
import app.axiom2.zonetest.DetectionResultSubscriber
import ezpm.armprocess.TaskCallbackObserver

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
            // TaskCallbackObserver mode 3 closes the dialog, runs or stops the wakeup countdown and
            // toasts the result when exitPage is set.
            subscribeAsync(
                Axiom2HttpUtil.getZoneWakeupStatus(deviceId, zoneId),
                TaskCallbackObserver(this, exitPage, view, 3)
            )
        }
    }

    fun stopSignalDetection(exitPage: Boolean, hideWaitingDialog: Boolean) {
        // The flag lets only one exit request out at a time; DetectionResultSubscriber clears it
        // when that request ends.
        if (stopRequested) {
            return
        }
        stopRequested = true
        // hideWaitingDialog is set on the dormant-receiver stop, which starts the wakeup countdown
        // once the stop completes.
        if (!hideWaitingDialog) {
            view.showWaitingDialog()
        }
        val req = DetectionSignalStrengthModeReq()
        req.detection = DetectionSignalStrengthModeReq.SignalStrengthDetectionMode()
        req.detection?.mode = "exit"
        req.detection?.exDevType = devType
        req.detection?.id = zoneId

        // The page closes only after the exit request completes, not when it is sent; the
        // subscriber also clears stopRequested when the request ends.
        subscribeAsync(
            Axiom2HttpUtil.stopSignalStrengthDetection(deviceId, req),
            DetectionResultSubscriber(this, exitPage, hideWaitingDialog, view)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }
}

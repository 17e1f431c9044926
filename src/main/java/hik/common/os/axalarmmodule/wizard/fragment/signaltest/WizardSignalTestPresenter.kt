/*
 * Drives a signal-strength test for one sub-device of an alarm device, from a setup wizard screen.
 * Each public method checks the sub-device serial, sends one request through OtapHelper, and
 * passes the result (or null on failure) to the view. Each outcome is also logged as an event,
 * tagged with the device and sub-device versions. The `isShowLoading` flag is shared between
 * `getSignalStrength` and `stopSignalTest`, so the second of them does not open another waiting
 * dialog. Start, keep and stop send the same request type and differ only in the control word.
 */
package hik.common.os.axalarmmodule.wizard.fragment.signaltest

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import io.reactivex.schedulers.Schedulers
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil

/**
 * `deviceId` identifies the device in requests, in the data-manager lookup and in event logs.
 * `kmpDeviceId` is used only to find the device in the KMP alarm store. `subSerialNumber` may be
 * null or empty, and then every public method returns at once.
 */
class WizardSignalTestPresenter(
    val context: Context,
    val subSerialNumber: String?,
    val deviceId: String,
    val kmpDeviceId: String,
    val mView: WizardSignalTestContract.IWizardSignalTestViewer
) : BasePresenter(mView),
    WizardSignalTestContract.IWizardSignalTestPresenter {
    /**
     * Set when `getSignalStrength` or `stopSignalTest` opens the waiting dialog. Cleared by
     * `getSignalStrength`'s error path and by `stopSignalTest`'s `finally_`, so a stop issued
     * while a strength read is open reuses that dialog.
     */
    var isShowLoading = false
    /**
     * Lazy, so the registry lookup happens only when an event is first logged; its `version` fills
     * "deviceVersion" in every event.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Computed once, on the first logged event, and cached even when null. A sub-device added to
     * the store later is not picked up, and "subDeviceVersion" stays "".
     */
    private val extDeviceInfo by lazy { loadExtDeviceInfo() }

    /**
     * Returns null when the store has no device under `kmpDeviceId`, or when no sub-device's
     * serial equals `subSerialNumber`. A null serial matches nothing. When several sub-devices
     * match, only the first is mapped, and mapping uses the legacy `deviceId`, not `kmpDeviceId`.
     */
    private fun loadExtDeviceInfo(): ExtDeviceInfo? {
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId) ?: return null
        return device.subDevices.orEmpty()
            .firstOrNull { subSerialNumber != null && it.serialNumber == subSerialNumber }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
    }

    /**
     * A quiet repeat read of the detection result: no waiting dialog and no change to
     * `isShowLoading`, so it can run on a loop without touching the loading state.
     */
    override fun getLoopSignalResult() {
        // `isNullOrEmpty` also smart-casts `subSerialNumber` to non-null for the call below. An
        // empty or null serial gets neither a request nor a view callback.
        if (subSerialNumber.isNullOrEmpty()) return
        // `subscribeOn` puts the request on the io scheduler wherever it appears in the chain.
        // `observeOn` delivers `onNext` and `onError` on the Android main thread, where the view
        // calls are made.
        OtapHelper.getSignalDetectionResult(deviceId, subSerialNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<DetectionResultResp>(mView, deviceSerial = deviceId) {
                override fun finally_() {
                    super.finally_()
                }

                // The base handler runs first. The event then records result "0" with the code
                // from `handleError(e)`; the view gets no callback on this path.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventLogUtil.actionEvent(
                        key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                        oblatixKey = "220028",
                        params = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subSerialNumber,
                            "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                            "subDeviceOperateType" to "subDeviceSingleDetection",
                            "result" to "0",
                            "errorCode" to handleError(e)
                        )
                    )
                }

                // Nullable numbers are defaulted and turned into strings for the log. For example,
                // `canBeInstalled` null and `signalIntensityValue` -85 log as "0" and "-85".
                override fun onNext(t: DetectionResultResp) {
                    mView.onGetLoopSignalStrength(t)
                    EventLogUtil.actionEvent(
                        key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                        oblatixKey = "220028",
                        params = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subSerialNumber,
                            "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                            "subDeviceOperateType" to "subDeviceSingleDetection",
                            "result" to "1",
                            "canBeInstalled" to (t.canBeInstalled ?: 0).toString(),
                            "signalIntensityValue" to (t.signalIntensityValue ?: 0).toString()
                        )
                    )
                }
            })
    }

    /**
     * The one-shot version of the read, shown behind a waiting dialog. Here only `onError`
     * dismisses the dialog and clears `isShowLoading`; `onNext` leaves both as they are, and
     * `stopSignalTest` then skips opening another dialog.
     */
    override fun getSignalStrength() {
        if (subSerialNumber.isNullOrEmpty()) return
        mView.showWaitingDialog()
        // Must be set before the request, so a `stopSignalTest` called while this read is pending
        // sees the dialog as already shown.
        isShowLoading = true
        OtapHelper.getSignalDetectionResult(deviceId, subSerialNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : AXEcoSubscriber<DetectionResultResp>(mView, deviceSerial = deviceId) {
                override fun finally_() {
                    super.finally_()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                    isShowLoading = false
                    EventLogUtil.actionEvent(
                        key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                        oblatixKey = "220028",
                        params = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subSerialNumber,
                            "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                            "subDeviceOperateType" to "subDeviceSingleDetection",
                            "result" to "0",
                            "errorCode" to handleError(e)
                        )
                    )
                }

                // Unlike the loop read, this logs through `customData` and passes `canBeInstalled`
                // and `signalIntensityValue` unchanged, so nulls are not replaced with 0.
                override fun onNext(t: DetectionResultResp) {
                    mView.onGetSignalStrength(t)
                    EventLogUtil.actionEvent(
                        key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                        oblatixKey = "220028",
                        customData = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subSerialNumber,
                            "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                            "subDeviceOperateType" to "subDeviceSingleDetection",
                            "result" to "1",
                            "canBeInstalled" to t.canBeInstalled,
                            "signalIntensityValue" to t.signalIntensityValue
                        )
                    )
                }
            })
    }

    /**
     * Sends the "keep" control word. The response goes to `onKeepSignalResult`, which gets null on
     * error; the event is tagged "startSubDeviceSingleDetection" with controlType "keep".
     */
    override fun keepSignalTest() {
        if (subSerialNumber.isNullOrEmpty()) return
        // The control word is the only difference between the keep, start and stop requests; all
        // go through `setSignalDetection`.
        val dto = CommonDetectionReqDto("keep")
        OtapHelper.setSignalDetection(deviceId, subSerialNumber, dto).subscribeAsync(object : AXEcoSubscriber<DetectionResp>(
            mView,deviceSerial = deviceId
        ) {
            // Null tells the view the keep request failed. The error code from `handleError(e)` is
            // logged with result "0".
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onKeepSignalResult(null)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    params = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "0",
                        "errorCode" to handleError(e),
                        "controlType" to "keep"
                    )
                )
            }

            override fun onNext(t: DetectionResp) {
                mView.onKeepSignalResult(t)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    params = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "1",
                        "controlType" to "keep"
                    )
                )
            }
        })
    }

    /**
     * Sends the "start" control word with no waiting dialog. The view receives the
     * `DetectionResp`, or null on error, through `onSignalStartResult`.
     */
    override fun startSignalTest() {
        if (subSerialNumber.isNullOrEmpty()) return
        val dto = CommonDetectionReqDto("start")
        OtapHelper.setSignalDetection(deviceId, subSerialNumber, dto).subscribeAsync(object : AXEcoSubscriber<DetectionResp>(
            mView, deviceSerial = deviceId
        ) {
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onSignalStartResult(null)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    params = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "0",
                        "errorCode" to handleError(e),
                        "controlType" to "start"
                    )
                )
            }

            override fun onNext(t: DetectionResp) {
                mView.onSignalStartResult(t)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    params = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "1",
                        "controlType" to "start"
                    )
                )
            }
        })
    }

    /**
     * `finish` is not read here; it is passed unchanged to `onSignalStopResult` on both paths, for
     * the view to act on.
     */
    override fun stopSignalTest(finish: Boolean) {
        if (subSerialNumber.isNullOrEmpty()) return
        // Skips opening a second dialog when `getSignalStrength` already has one up. Either way
        // this request's `finally_` closes it.
        if (!isShowLoading) {
            mView.showWaitingDialog()
            isShowLoading = true
        }
        val dto = CommonDetectionReqDto("stop")
        OtapHelper.setSignalDetection(deviceId, subSerialNumber, dto).subscribeAsync(object : AXEcoSubscriber<DetectionResp>(
            mView,deviceSerial = deviceId
        ) {
            // Dismissal and the flag reset sit here, not in `onError` and `onNext`, so both
            // outcomes share one cleanup path.
            override fun finally_() {
                super.finally_()
                mView.dismissWaitingDialog()
                isShowLoading = false
            }

            // Both the stop and keep callbacks get null, so the view also treats keep as failed.
            // This event is logged through `customData`, while the success event below uses
            // `params`.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onSignalStopResult(null, finish)
                mView.onKeepSignalResult(null)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    customData = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "0",
                        "errorCode" to handleError(e),
                        "controlType" to "stop"
                    )
                )
            }

            // Only the stop callback is called on success; `onKeepSignalResult` is not.
            override fun onNext(t: DetectionResp) {
                mView.onSignalStopResult(t, finish)
                EventLogUtil.actionEvent(
                    key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                    oblatixKey = "220028",
                    params = mapOf(
                        "serialNo" to deviceId,
                        "deviceVersion" to dataManager.version,
                        "subSerialNo" to subSerialNumber,
                        "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                        "subDeviceOperateType" to "startSubDeviceSingleDetection",
                        "result" to "1",
                        "controlType" to "stop"
                    )
                )
            }
        })
    }
}

/*
 * Drives the status screen of one detector, a child device of an alarm panel. It holds a mutable
 * ExtDeviceInfo and a ZoneStatusAndBasicInfo built from it. Partial refreshes, alarm-store updates
 * and capability lookups all write into these two objects, and each ends by rendering a
 * DetectorStatusUiState through the current section policy. updatePolicy swaps the policy and
 * checks whether a PIR camera can be added. onStart begins store collection, getDetectorStatus
 * runs the KMP use case in a coroutine scope, and onDestroy cancels both. PIR capture and mute
 * commands go through OtapHelper with Rx subscribers that switch loading indicators on and off.
 */
package hik.common.os.axalarmmodule.status.detector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.alarm.entiies.store.observeSubDevices
import hik.common.os.alarm.usecase.interactor.subdevice.GetDetectorStatusUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.detector.policy.CommonDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.model.ZoneStatusAndBasicInfo
import hik.common.os.axalarmmodule.status.model.applyToZoneStatusAndBasicInfo

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * deviceId supplies two identifiers: the panel serial used for OTAP and database keys, and the KMP
 * id used for the alarm store and the use case. lifecycleOwner scopes the store collection.
 */
internal class DetectorStatusPresenter(
    extDevInfo: ExtDeviceInfo?,
    view: DetectorStatusContract.View,
    private val deviceId: DeviceId,
    private val lifecycleOwner: LifecycleOwner
) : BasePresenter(view), DetectorStatusContract.Presenter {

    var view: DetectorStatusContract.View = view
    /**
     * Updated in place by handleRefreshData and replaced outright by alarm-store updates, so a
     * reference taken earlier may go stale.
     */
    var extDevInfo: ExtDeviceInfo? = extDevInfo
    /**
     * Built lazily from extDevInfo and cached. Only this class writes it.
     */
    var zoneStatusAndBasicInfo: ZoneStatusAndBasicInfo? = null
        private set
    /**
     * Null means the capability is not known yet, and buildCameraConnectState then returns null.
     * The lookup in refreshPirCamAddCapability sets it.
     */
    private var supportAddPircam: Boolean? = null
    /**
     * Non-null while a store collection exists, so that repeated onStart calls do not start a
     * second collector.
     */
    private var storeObservationJob: Job? = null

    /**
     * With a SupervisorJob, one failed child launch does not cancel the scope. Main.immediate runs
     * view calls on the main thread, without a redispatch when already on it.
     */
    private val detectorStatusScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private val mDeviceId: String
        get() = deviceId.deviceSerial

    private val mKmpDeviceId: String
        get() = deviceId.kmpDeviceId

    /**
     * Used until updatePolicy chooses a policy for the device's domain and access attribute.
     */
    private var currentPolicy: DetectorStatusSectionPolicy = CommonDetectorStatusPolicy(null)

    /**
     * Merges a partial refresh. A null field keeps its earlier value, except faultNum, which is
     * always overwritten. The device object is updated first, then the status object, then the
     * header fields are synced back, and the screen renders last. Nothing happens if neither a
     * cached status nor extDevInfo exists.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        val data = ensureZoneStatusAndBasicInfo() ?: return
        applyRefreshDataToDevice(extDevConfigInfo)

        extDevConfigInfo.extDeviceInfo?.name?.let { data.zoneName = it }
        extDevConfigInfo.extDeviceInfo?.deviceNo?.let { data.deviceNo = it }
        // Assigned even when null, so a refresh without a fault count clears the shown count.
        data.faultNum = extDevConfigInfo.extDeviceInfo?.faultNumber
        extDevConfigInfo.temperatureStatus?.let { data.temperatureStatus = it }
        extDevConfigInfo.temperatureValue?.let { data.temperatureValue = it }
        extDevConfigInfo.extDeviceInfo?.batteryStatus?.let { data.batteryStatus = it }
        extDevConfigInfo.extDeviceInfo?.batteryValue?.let { data.batteryValue = it }
        extDevConfigInfo.extDeviceInfo?.onlineStatus?.let { data.onlineStatus = it }
        extDevConfigInfo.extDeviceInfo?.signalIntensityLevel?.let { data.signalIntensityLevel = it }
        // The boolean tamper flag becomes the text status: true gives "abnormal", false gives
        // "normal".
        extDevConfigInfo.extDeviceInfo?.tamperStatus?.let { tamper ->
            data.antiDismantle = if (tamper) "abnormal" else "normal"
        }
        extDevConfigInfo.extDeviceInfo?.paramStatus?.let { data.paramStatus = it }
        extDevConfigInfo.extDeviceInfo?.addedStatus?.let { data.addedStatus = it }
        extDevConfigInfo.extDeviceInfo?.zoneType?.let { data.zoneType = it }
        extDevConfigInfo.extDeviceInfo?.deactivationMode?.let { data.deactivationMode = it }
        extDevConfigInfo.extDeviceInfo?.oneTimeDeactivationMode?.let { data.oneTimeDeactivationMode = it }
        extDevConfigInfo.extDeviceInfo?.rs485DIPAddr?.let { data.rs485DIPAddr = it }
        extDevConfigInfo.extDeviceInfo?.version?.let { data.version = it }
        extDevConfigInfo.extDeviceInfo?.isViaRepeater?.let { data.viaRepeater = it }
        extDevConfigInfo.repeaterName?.let { data.repeaterName = it }
        extDevConfigInfo.extDeviceInfo?.pircam180Detector?.pircamConnected?.let {
            data.pircamConnected = it
        }
        // Both detector kinds write the same field. If a refresh carries both, the tri-tech value
        // wins because it is written second.
        extDevConfigInfo.extDeviceInfo?.tripleTechnologyPirDetector?.pircamConnected?.let {
            data.pircamConnected = it
        }
        extDevConfigInfo.extDeviceInfo?.is24hClass?.let { data.is24hClass = it }
        // Only the raw value is stored here. refreshCommonHeaderData maps it back to a
        // DetectorType for extDevInfo.
        extDevConfigInfo.extDeviceInfo?.detectorType?.value?.let { data.detectorType = it }
        extDevConfigInfo.extDeviceInfo?.maskingStatus?.let { data.maskingStatus = it }
        extDevConfigInfo.extDeviceInfo?.busNumber?.let { data.busNum = it }
        extDevConfigInfo.extDeviceInfo?.enterDelayTime?.let { data.enterDelay = it }
        extDevConfigInfo.extDeviceInfo?.exitDelayTime?.let { data.exitDelay = it }

        refreshCommonHeaderData(data)
        refreshStatusAndRender()
    }

    /**
     * Copies the same refresh into extDevInfo so that the policy and the camera state see current
     * values. It does nothing if either object is null.
     */
    private fun applyRefreshDataToDevice(refreshExtDevConfigInfo: RefreshExtDevConfigInfo) {
        extDevInfo?.let { targetExtDevInfo ->
            refreshExtDevConfigInfo.extDeviceInfo?.let { refreshExtDeviceInfo ->
                refreshExtDeviceInfo.name?.let { targetExtDevInfo.name = it }
                refreshExtDeviceInfo.deviceNo?.let { targetExtDevInfo.deviceNo = it }
                // Overwritten even with null, which matches the status object's faultNum.
                targetExtDevInfo.faultNumber = refreshExtDeviceInfo.faultNumber
                refreshExtDeviceInfo.batteryStatus?.let { targetExtDevInfo.batteryStatus = it }
                refreshExtDeviceInfo.batteryValue?.let { targetExtDevInfo.batteryValue = it }
                refreshExtDeviceInfo.onlineStatus?.let { targetExtDevInfo.onlineStatus = it }
                refreshExtDeviceInfo.signalIntensityLevel?.let {
                    targetExtDevInfo.signalIntensityLevel = it
                }
                refreshExtDeviceInfo.tamperStatus?.let { targetExtDevInfo.tamperStatus = it }
                refreshExtDeviceInfo.paramStatus?.let { targetExtDevInfo.paramStatus = it }
                refreshExtDeviceInfo.addedStatus?.let { targetExtDevInfo.addedStatus = it }
                refreshExtDeviceInfo.zoneType?.let { targetExtDevInfo.zoneType = it }
                refreshExtDeviceInfo.deactivationMode?.let { targetExtDevInfo.deactivationMode = it }
                refreshExtDeviceInfo.oneTimeDeactivationMode?.let {
                    targetExtDevInfo.oneTimeDeactivationMode = it
                }
                refreshExtDeviceInfo.rs485DIPAddr?.let { targetExtDevInfo.rs485DIPAddr = it }
                refreshExtDeviceInfo.version?.let { targetExtDevInfo.version = it }
                refreshExtDeviceInfo.isViaRepeater?.let { targetExtDevInfo.isViaRepeater = it }
                // The whole nested detector object is replaced, not merged field by field.
                refreshExtDeviceInfo.pircam180Detector?.let {
                    targetExtDevInfo.pircam180Detector = it
                }
                refreshExtDeviceInfo.tripleTechnologyPirDetector?.let {
                    targetExtDevInfo.tripleTechnologyPirDetector = it
                }
                refreshExtDeviceInfo.is24hClass?.let { targetExtDevInfo.is24hClass = it }
                refreshExtDeviceInfo.detectorType?.let { targetExtDevInfo.detectorType = it }
                refreshExtDeviceInfo.maskingStatus?.let { targetExtDevInfo.maskingStatus = it }
                refreshExtDeviceInfo.busNumber?.let { targetExtDevInfo.busNumber = it }
                refreshExtDeviceInfo.enterDelayTime?.let { targetExtDevInfo.enterDelayTime = it }
                refreshExtDeviceInfo.exitDelayTime?.let { targetExtDevInfo.exitDelayTime = it }
            }
        }
    }

    /**
     * Returns the cached status, or builds one from extDevInfo and caches it. It returns null only
     * when both are null.
     */
    private fun ensureZoneStatusAndBasicInfo(): ZoneStatusAndBasicInfo? {
        return zoneStatusAndBasicInfo ?: extDevInfo?.applyToZoneStatusAndBasicInfo()?.also {
            zoneStatusAndBasicInfo = it
        }
    }

    private fun buildCameraConnectState(): DetectorStatusUiState.CameraConnectState? {
        val currentSupportAddPircam = supportAddPircam ?: return null
        // The connection flag comes from the status object and the type from the device, so both
        // must be current before rendering.
        return DetectorStatusUiState.CameraConnectState(
            cameraConnect = zoneStatusAndBasicInfo?.pircamConnected,
            detectorType = extDevInfo?.detectorType,
            supportAddCamera = currentSupportAddPircam
        )
    }

    /**
     * Skips rendering entirely when the view has no context, for example when it is detached. A
     * later update must render again.
     */
    private fun refreshStatusAndRender() {
        val context = view.currentContext ?: return
        val currentZoneStatusAndBasicInfo = ensureZoneStatusAndBasicInfo()
            .also { zoneStatusAndBasicInfo = it }
        // Each policy decides which sections to show from the status and the device. The result
        // depends on which policy updatePolicy last set.
        val sections = currentPolicy.buildSections(
            status = currentZoneStatusAndBasicInfo,
            extDeviceInfo = extDevInfo,
            context = context
        )
        view.renderDetectorStatus(
            DetectorStatusUiState(
                device = extDevInfo,
                sections = sections,
                title = zoneStatusAndBasicInfo?.zoneName,
                deviceNo = zoneStatusAndBasicInfo?.deviceNo,
                faultNum = zoneStatusAndBasicInfo?.faultNum,
                cameraConnectState = buildCameraConnectState()
            )
        )
    }

    /**
     * Pushes the raw detector type and bus number from the status object back onto extDevInfo,
     * keeping both objects consistent after a refresh or store update.
     */
    private fun refreshCommonHeaderData(
        zoneStatusAndBasicInfo: ZoneStatusAndBasicInfo?
    ) {
        val refreshDetectorType = DetectorType.getDetectorType(zoneStatusAndBasicInfo?.detectorType)
        // The type is written only when it differs from the current one.
        if (extDevInfo?.detectorType != refreshDetectorType) {
            extDevInfo?.detectorType = refreshDetectorType
        }
        // A null bus number leaves the device's current bus number unchanged.
        zoneStatusAndBasicInfo?.busNum?.let { currentBusNumber ->
            extDevInfo?.busNumber = currentBusNumber
        }
    }

    /**
     * Asks the panel to take a manual capture with the named child's PIR camera. A null or empty
     * serial returns before any loading indicator is shown.
     */
    override fun ctrlPirCamCapture(subSerialNumber: String?) {
        val serialNumber = subSerialNumber.orEmpty()
        if (serialNumber.isEmpty()) {
            return
        }
        view.showPirCamCaptureLoading(true)
        val capturePircamReq = CapturePircamReq().apply {
            // A random UUID without its four dashes gives a 32-character hex task id.
            taskID = UUID.randomUUID().toString().replace("-", "")
            childDevID = serialNumber
            autoUpload = true
        }
        subscribeAsync(
            OtapHelper.ctrlPircamCapture(mDeviceId, capturePircamReq), object :
                AXEcoSubscriber<CapturePircamResp>(view, deviceSerial = mDeviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(capturePircamResp: CapturePircamResp) {
                    view.showToast(R.string.ax_alarm_manual_capture_success_tip)
                    // Only the NEXECUR channel type also gets the pircamCapSuccess callback. Every
                    // other type sees just the toast.
                    if (ARouter.getInstance()
                            .navigation(AlarmModuleService::class.java).getHCChannelType() == HCChannelType.NEXECUR
                    ) {
                        view.pircamCapSuccess()
                    }
                }

                // Runs after either success or error, so the loading indicator is always cleared.
                override fun finally_() {
                    super.finally_()
                    view.showPirCamCaptureLoading(false)
                }
            }
        )
    }

    /**
     * Both the current policy and the device's own flag must allow muting. showMuteVoiceInfo sets
     * that flag.
     */
    override fun actionSmokeMuteVoice() {
        if (!currentPolicy.supportsMuteVoice || extDevInfo?.supportMuteVoice != true) {
            return
        }
        view.showMuteVoiceLoading(true)
        subscribeAsync(
            OtapHelper.setMuteVoice(
                mDeviceId,
                extDevInfo?.serialNumber.orEmpty()
            ),
            object : AXEcoSubscriber<Unit>(view, deviceSerial = mDeviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: Unit) {
                    view.showToast(R.string.ax_alarm_erasure_volume_send)
                }

                override fun finally_() {
                    super.finally_()
                    view.showMuteVoiceLoading(false)
                }
            }
        )
    }

    /**
     * Starting observation is idempotent because of the storeObservationJob guard.
     */
    override fun onStart() {
        observeAlarmStoreSubDevices()
    }

    /**
     * Cancels store collection and any running status request before the base presenter is torn
     * down.
     */
    override fun onDestroy() {
        storeObservationJob?.cancel()
        storeObservationJob = null
        detectorStatusScope.cancel()
        super.onDestroy()
    }

    /**
     * Starts a status request for the zone. Its return value is not read here; this method only
     * reports success or failure through stopScrollRefresh.
     */
    override fun getDetectorStatus(zoneId: String?, subSerialNumber: String?, showLoading: Boolean) {
        if (zoneId.isNullOrEmpty() || subSerialNumber.isNullOrEmpty()) {
            view.dismissWaitingDialog()
            return
        }
        // The zone id must parse as an integer. For example, "12" becomes 12, while "A1" gives
        // null, so the dialog is dismissed and nothing is requested.
        val zoneNum = zoneId.toIntOrNull()
        if (zoneNum == null) {
            view.dismissWaitingDialog()
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }
        detectorStatusScope.launch {
            try {
                // Runs on the scope's main dispatcher. The use case receives the current policy's
                // domain, so calling updatePolicy first changes what is requested.
                kmpDependencies.getDetectorStatus(
                    GetDetectorStatusUseCase.Param(
                        mKmpDeviceId,
                        subSerialNumber,
                        zoneNum,
                        currentPolicy.domain
                    )
                )
                view.stopScrollRefresh(false)
            } catch (error: CancellationException) {
                throw error
            } catch (exception: Exception) {
                view.stopScrollRefresh(true)
            } finally {
                // Dismissed on success, failure and cancellation alike. The dialog may have been
                // shown only when showLoading was true.
                view.dismissWaitingDialog()
            }
        }
    }

    /**
     * Checks the cached capability list for child erasure. The key joins the panel serial and the
     * child serial, as in "P1-C9". A non-empty result turns on supportMuteVoice and renders again.
     */
    override fun showMuteVoiceInfo(deviceSerial: String) {
        val muteVoiceCapList = listOf(
            OTAPInfo("AlarmSystemMgr", "AlarmChildErasure")
        )
        val context = view.currentContext ?: return
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            muteVoiceCapList,
            context,
            "$deviceSerial-${extDevInfo?.serialNumber}",
            mKmpDeviceId,
            extDevInfo?.version.orEmpty()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(
                object :
                    AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(null, false, deviceSerial = mDeviceId) {
                    override fun onNext(actionCaps: List<OtapCapResp.PropActionCap>) {
                        extDevInfo?.supportMuteVoice = actionCaps.isNotEmpty()
                        refreshStatusAndRender()
                    }
                })
    }

    /**
     * Works out supportAddPircam from the device's capability domain. Any other domain, or a
     * missing child serial or context, leaves the value as it was.
     */
    private fun refreshPirCamAddCapability(domain: String?) {
        val context = view.currentContext ?: return
        val childDeviceSerialNumber = extDevInfo?.serialNumber.orEmpty()
        if (childDeviceSerialNumber.isEmpty()) {
            return
        }
        // The composite key has the form "<panel serial>-<child serial>", matching the key used by
        // showMuteVoiceInfo.
        val deviceSerialNumber = "$mDeviceId-$childDeviceSerialNumber"

        if (domain == "PircamDetectionMgr") {
            // This branch needs the model version for its lookup and returns without one, which
            // leaves supportAddPircam null.
            val devModelVersion = extDevInfo?.modelVersion.orEmpty()
            if (devModelVersion.isEmpty()) {
                return
            }
            AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(
                listOf("TriTechDetectionMgr"),
                context,
                deviceSerialNumber,
                mKmpDeviceId,
                devModelVersion
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addDisposable(it) }
                .subscribe(
                    object : AXEcoSubscriber<List<String>>(null, false, deviceSerial = mDeviceId) {
                        override fun onNext(domains: List<String>) {
                            // A panoramic detector without any tri-tech capability cannot take a PIR camera
                            if (domains.isEmpty() &&
                                extDevInfo?.detectorType == DetectorType.WIRELESS_180_PANORAMIC_DETECTOR
                            ) {
                                supportAddPircam = false
                                refreshStatusAndRender()
                                return
                            }
                            // When the list has neither case, supportAddPircam keeps its earlier
                            // value, which may still be null. That hides the camera state.
                            if (domains.contains("TriTechDetectionMgr")) {
                                supportAddPircam = true
                            }
                            refreshStatusAndRender()
                        }
                    }
                )
        } else if (domain == "TriTechDetectionMgr") {
            // Looks up the AddPircam action under the tri-tech domain. The capability counts as
            // present when the action defines an input.
            AlarmModuleDbHelper.getDeviceCap(
                "TriTechDetectionMgr",
                "AddPircam",
                context = context,
                deviceId = deviceSerialNumber,
                kmpDeviceId = mKmpDeviceId,
                version = extDevInfo?.version.orEmpty()
            ).also {
                subscribeAsync(
                    it,
                    object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, false, deviceSerial = mDeviceId) {
                        // A failed lookup counts as no support and still renders, so the camera
                        // state stops waiting.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            supportAddPircam = false
                            refreshStatusAndRender()
                        }

                        override fun onNext(data: OtapCapResp.PropActionCap) {
                            supportAddPircam = data.input != null
                            refreshStatusAndRender()
                        }
                    }
                )
            }
        }
    }

    /**
     * The policy is set before rendering so that the sections match the new domain. The capability
     * check runs afterwards and renders again once its result arrives.
     */
    override fun updatePolicy(domain: String?, accessAttrib: String?) {
        currentPolicy = DetectorStatusPolicyRegistry.policyFor(domain, accessAttrib)
        refreshStatusAndRender()
        refreshPirCamAddCapability(domain)
    }

    private fun observeAlarmStoreSubDevices() {
        // Guards against a second collector if onStart runs again before onDestroy.
        if (storeObservationJob != null) {
            return
        }
        storeObservationJob = lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the owner is at least STARTED. It is cancelled when the
            // owner stops and restarted on the next start.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                kmpDependencies.alarmStore.observe(mKmpDeviceId)
                    .observeSubDevices()
                    .collect { snapshot ->
                        val currentExtDevInfo = extDevInfo ?: return@collect
                        val subDevicesSorted =
                            kmpDependencies.alarmStore.getDevice(mKmpDeviceId)?.subDevicesSorted ?: false
                        val subDevices = LegacySubDeviceMapper.toExtDeviceInfoList(
                            deviceId = mDeviceId,
                            subDevices = snapshot.subDevices,
                            subDevicesSorted = subDevicesSorted
                        )
                        // Only the child with the same serial number is used. Snapshots that lack
                        // it are skipped.
                        val updatedExtDeviceInfo = subDevices.firstOrNull {
                            it.serialNumber == currentExtDevInfo.serialNumber
                        } ?: return@collect
                        onAlarmStoreSubDeviceUpdated(updatedExtDeviceInfo)
                    }
            }
        }
    }

    /**
     * Replaces both objects outright, so values merged earlier by handleRefreshData are discarded
     * in favour of the store's copy.
     */
    private fun onAlarmStoreSubDeviceUpdated(updatedExtDeviceInfo: ExtDeviceInfo) {
        extDevInfo = updatedExtDeviceInfo
        zoneStatusAndBasicInfo = updatedExtDeviceInfo.applyToZoneStatusAndBasicInfo()
        refreshCommonHeaderData(zoneStatusAndBasicInfo)
        refreshStatusAndRender()
    }
}

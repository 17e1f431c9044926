package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import ezpm.strings.StringUtils
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.detector.SetDetectorWalkTestCap
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.PIRCamLinkageParamResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil

/**
 * Drives the walk test of one sub device of the alarm device `deviceId` for the single-page
 * sensor test step (the multi-page step has WizardDeviceTestMultiPresenter). Most calls return at
 * once when `subDeviceSerial` is empty. `version` is the sub device's firmware version, used for
 * its capability lookup; `model` is its model.
 */
class WizardDeviceTestPresenter(
    val context: Context,
    val subDeviceSerial: String?,
    val version: String?,
    val model: String?,
    val deviceId: String,
    val kmpDeviceId: String,
    val mView: WizardDeviceTestContract.IWizardDeviceTestView,
) : BasePresenter(mView), WizardDeviceTestContract.IWizardDeviceTestPresenter {
    /**
     * Resolved on first use, which is the event log after a walk-test call.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Capability domains looked up for PIR and PIR camera detectors, in this order.
     */
    private val detectorDomainList = mutableListOf("PIRDetectionMgr", "PircamDetectionMgr")
    private var mPirSensitivityLevel: String? = null
    private var mDetectorType: DetectorType? = null
    private var supportPirSensitivity: Boolean = false

    // Reads the cached capability domains of the sub device, then loads its linkage params
    private fun getDetectorCap(domainList: List<String>, version: String, detectionModule: String?) {
        if (subDeviceSerial.isNullOrEmpty()) {
            setDetectorWalkTest(null, "start")
            return
        }
        // The sub device key joins the two ids with a dash, e.g. "D1" and "S9" give "D1-S9".
        val subDeviceId = StringUtils.concat(deviceId, "-", subDeviceSerial)
        AlarmModuleDbHelper.getDeviceCapListByDomainFromDB(
            domainList,
            context,
            subDeviceId,
            kmpDeviceId,
            version
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<String>>(null, false, deviceSerial = deviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    setDetectorWalkTest(null, "start", detectionModule)
                }

                override fun onNext(t: List<String>) {
                    // With no matching capability domain the walk test starts without a
                    // sensitivity level.
                    if (t.isEmpty()) {
                        setDetectorWalkTest(null, "start", detectionModule)
                        return
                    }
                    // The shadow query covers only this one sub device.
                    val list = arrayListOf(subDeviceId)
                    getDetectorLinkageParam(
                        detectionModule,
                        initMultiDevicePropReq(t.firstOrNull(), subDeviceId),
                        list
                    )
                }
            })
    }

    private fun getDetectorLinkageParam(
        detectionModule: String?,
        req: MultiPropShadowReq,
        deviceIds: List<String>
    ) {
        if (subDeviceSerial.isNullOrEmpty()) return
        val detectorType = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
            ?.subDevices?.firstOrNull { subDeviceSerial == it.serialNumber }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
            ?.detectorType
        // Only PIR and PIR camera detectors have linkage params to read. Other types report the
        // start result with nulls and send no walk-test request.
        if (detectorType != DetectorType.PASSIVE_INFRARED_DETECTOR
            && detectorType != DetectorType.PIRCAM_DETECTOR
        ) {
            return mView.onStartDetectorWalkTestResult(null, null)
        }
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(deviceId, deviceIds, req),
            object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                    mView,
                    deviceSerial = deviceId
                ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onStartDetectorWalkTestResult(null, null)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Each returned item starts its own walk test, so two items mean two start
                    // requests. The last item's level stays cached.
                    t.forEach {
                        if (it.data is PIRLinkageParamsResp) {
                            // Cached for later starts and for the restart after a signal test is
                            // stopped.
                            mPirSensitivityLevel =
                                (it.data as PIRLinkageParamsResp).pirSensitivityLevel
                            setDetectorWalkTest(
                                (it.data as PIRLinkageParamsResp).pirSensitivityLevel, "start",
                                detectionModule
                            )
                        } else if (it.data is PIRCamLinkageParamResp) {
                            mPirSensitivityLevel =
                                (it.data as PIRCamLinkageParamResp).sensitivityLevel
                            setDetectorWalkTest(mPirSensitivityLevel,
                                "start", detectionModule)
                        } else {
                            setDetectorWalkTest(null, "start", detectionModule)
                        }
                    }
                }
            }
        )

    }

    /**
     * A null type is ignored. The type is kept so stopSignalTest can run the same path again.
     */
    fun startDetectorTest(detectorType: DetectorType?) {
        startDetectorTest(detectorType, null)
    }

    private fun startDetectorTest(detectorType: DetectorType?, detectionModule: String?) {
        if (detectorType == null) return
        mDetectorType = detectorType
        when (detectorType) {
            DetectorType.PIRCAM_DETECTOR,
            DetectorType.PASSIVE_INFRARED_DETECTOR -> {
                // PIR types read the sensitivity from the device shadow before starting. A null
                // version is passed as an empty string.
                getDetectorCap(detectorDomainList, version ?: "",detectionModule)
            }

            DetectorType.MAGNETIC_CONTACT -> {
                // Reuses whatever level an earlier PIR read cached, which may be null.
                setDetectorWalkTest(mPirSensitivityLevel, "start",detectionModule)
            }

            else -> setDetectorWalkTest(mPirSensitivityLevel, "start",detectionModule)
        }
    }

    override fun getDetectorWalkTestCap() {
        if (subDeviceSerial.isNullOrEmpty()) return
        // The detector type decides the fixed module lists used when the capability is missing.
        val detectType = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
            ?.subDevices?.firstOrNull { subDeviceSerial == it.serialNumber }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
            ?.detectorType
        val subDeviceId = StringUtils.concat(deviceId, "-", subDeviceSerial)
        subscribeAsync(
            AlarmModuleDbHelper.getDeviceCap(
                "WalkTestMgr",
                "SetDetectorWalkTest",
                null,
                SetDetectorWalkTestCap::class.java,
                null,
                context,
                subDeviceId,
                kmpDeviceId,
                version ?: ""
            ),
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = deviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Without a walk-test capability, glass break and magnet shock detectors get
                    // fixed module lists. Other known types get none. A null type shows nothing.
                    if (detectType != null) {
                        if (detectType == DetectorType.GLASS_BREAK_DETECTOR)
                            mView.onGetDetectorWalkTestCap(
                                listOf(
                                    "PIRSensitivity",
                                    "glassBreak"
                                ), null
                            )
                        else if (detectType == DetectorType.MAGNET_SHOCK_DETECTOR)
                            mView.onGetDetectorWalkTestCap(
                                listOf(
                                    "magnet",
                                    "shock",
                                    "tilt"
                                ), null
                            )
                        else
                            mView.onGetDetectorWalkTestCap(null, null)
                    }
                }

                override fun onNext(t: OtapCapResp.PropActionCap) {
                    if (t.data is SetDetectorWalkTestCap) {
                        val setDetectorWalkTestCap = t.data as SetDetectorWalkTestCap
                        val detectionModule = setDetectorWalkTestCap.properties?.detectionModule
                        if (detectionModule == null) {
                            mView.onGetDetectorWalkTestCap(null, null)
                            return
                        }
                        val enumList = detectionModule.enum
                        if (enumList.isNullOrEmpty()) {
                            mView.onGetDetectorWalkTestCap(null, null)
                        } else {
                            val propertiesCommonCap = setDetectorWalkTestCap.properties?.PIRSensitivityLevel
                            // Remembered so stopSignalTest knows whether to read the sensitivity
                            // again.
                            supportPirSensitivity = (propertiesCommonCap!=null)
                            mView.onGetDetectorWalkTestCap(enumList, supportPirSensitivity)
                        }
                    }

                }

            })

    }

    override fun setDetectorWalkTest(
        sensitivityLevel: String?,
        controlMode: String,
        detectionModule: String?,
    ) {
        if (subDeviceSerial.isNullOrEmpty()) return
        // Used only for the sub device version in the event log. A missing sub device logs an
        // empty version.
        val subDevice: ExtDeviceInfo? =
            kmpDependencies.alarmStore.getDevice(kmpDeviceId).let { device ->
                device?.subDevices?.firstOrNull { subDeviceSerial == it.serialNumber }
            }?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
        val data = WalkTestDetectionReq()
        data.setControlMode(controlMode)
        detectionModule?.let { data.setDetectionModule(it) }
        // A sensitivity level is always sent together with the detection module argument.
        if (sensitivityLevel != null) {
            data.setDetectionModule(detectionModule)
            data.setPirSensitivityLevel(sensitivityLevel)
        }
        subscribeAsync(
            OtapHelper.setDetectorWalkTest(deviceId, subDeviceSerial, data),
            object : AXEcoSubscriber<DetectionResp>(mView, deviceSerial = deviceId) {
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
                override fun onError(e: Throwable) {
                    // A pending signal test blocks the walk test. For a start, the signal test is
                    // stopped and the walk test restarted from stopSignalTest. This path skips the
                    // generic error handling, the view callbacks and the event log.
                    if (e is AlarmException) {
                        if (controlMode == "start" && ErrorCode.getErrorCode(e.errorCode) == ErrorCode.DETECTOR_SIGNAL_TEST) {
                            stopSignalTest(detectionModule)
                            return
                        }else super.onError(e)
                    }else super.onError(e)
                    // Other failures report the result with a null response. They log result "0"
                    // with the handled error code under a different action code than the success
                    // log.
                    when (controlMode) {
                        "start" -> {
                            mView.onStartDetectorWalkTestResult(sensitivityLevel, null)
                        }

                        "stop" -> {
                            mView.onStopDetectorWalkTestResult(null)
                        }

                        "keep" -> {
                            // Dismissed here as well as in finally().
                            mView.onKeepDetectorWalkTestResult(sensitivityLevel, null)
                            mView.dismissWaitingDialog()
                        }
                    }
                    // 上报事件日志信息
                    EventLogUtil.actionEvent(
                        key = "AXALARM_BUTTON_EVENT_SUB_INSTALL",
                        oblatixKey = "220028",
                        params = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subDeviceSerial,
                            "subDeviceVersion" to (subDevice?.version.orEmpty()),
                            "subDeviceOperateType" to "subDeviceTest",
                            "controlType" to controlMode,
                            "result" to "0",
                            "errorCode" to handleError(e)
                        )
                    )
                }

                override fun onNext(t: DetectionResp) {
                    when (controlMode) {
                        "start" -> {
                            mView.onStartDetectorWalkTestResult(sensitivityLevel, t)
                        }

                        "stop" -> {
                            mView.onStopDetectorWalkTestResult(t)
                        }

                        "keep" -> {
                            mView.onKeepDetectorWalkTestResult(sensitivityLevel, t)
                            mView.dismissWaitingDialog()
                        }
                    }
                    // 上报事件日志信息
                    EventLogUtil.actionEvent(
                        key = "220028",
                        oblatixKey = "220028",
                        params = mapOf(
                            "serialNo" to deviceId,
                            "deviceVersion" to dataManager.version,
                            "subSerialNo" to subDeviceSerial,
                            "subDeviceVersion" to (subDevice?.version.orEmpty()),
                            "subDeviceOperateType" to "subDeviceTest",
                            "controlType" to controlMode,
                            "result" to "1"
                        )
                    )
                }
            }
        )
    }

    private fun initMultiDevicePropReq(
        domain: String?,
        subDeviceId: String
    ): MultiPropShadowReq {
        val multiPropReq = MultiPropShadowReq().apply {
            // Set here so the `!!` below cannot fail.
            this.multiDevicePropReqList = mutableListOf()
        }
        // A null or unknown domain falls back to the PIR linkage param.
        when (domain) {
            "PIRDetectionMgr" -> {
                multiPropReq.multiDevicePropReqList!!.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        subDeviceId,
                        "PIRDetectionMgr",
                        propId = "PIRLinkageParam"
                    )
                )
            }

            "PircamDetectionMgr" -> {
                multiPropReq.multiDevicePropReqList!!.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        subDeviceId,
                        "PircamDetectionMgr",
                        propId = "PircamLinkageParam"
                    )
                )
            }

            else -> {
                multiPropReq.multiDevicePropReqList!!.add(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        subDeviceId,
                        "PIRDetectionMgr",
                        propId = "PIRLinkageParam"
                    )
                )
            }
        }
        return multiPropReq
    }

    /**
     * Stops a running signal test so the walk test can start again.
     */
    fun stopSignalTest(detectionModule: String?) {
        if (subDeviceSerial.isNullOrEmpty()) return
        val dto = CommonDetectionReqDto(
            controlMode = "stop"
        )
        subscribeAsync(
            OtapHelper.setSignalDetection(deviceId, subDeviceSerial, dto),
            object : AXEcoSubscriber<DetectionResp>(mView, deviceSerial = deviceId) {
                override fun finally_() {
                    super.finally_()
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed stop is reported as a failed start with the cached level.
                    mView.onStartDetectorWalkTestResult(mPirSensitivityLevel, null)
                }

                override fun onNext(t: DetectionResp) {
                    // With no cached level, the sensitivity is read again only if the capability
                    // supports it. Otherwise the start goes out without a level. A cached level
                    // restarts with the "PIRSensitivity" module instead of the given one.
                    if (mPirSensitivityLevel.isNullOrEmpty()){
                        if (supportPirSensitivity){
                            startDetectorTest(mDetectorType, detectionModule)
                        }else {
                            setDetectorWalkTest(null, "start",detectionModule)
                        }
                    }else{
                        setDetectorWalkTest(mPirSensitivityLevel, "start","PIRSensitivity")
                    }

                }
            }
        )
    }

}

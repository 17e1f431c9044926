/*
 * Loads, caches and edits the settings of one siren sub-device for a view. getSirenInfo must run
 * first: it stores the sub-device serial and fetches two properties, basic info and linkage
 * parameters, into two cache fields. Each setter sends a partial request that holds only the
 * changed field. On success, the matching fields are merged into the cache, some changes are
 * broadcast through DataListenerManager, and the view is redrawn from both caches via convert.
 * getSirenInfoCap separately reads the capability set through AlarmModuleDbHelper into sirenCap.
 */
package hik.common.os.axalarmmodule.config.extdev.siren

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context

import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.config.cap.SirenCap
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigPresenter
import hik.common.os.axalarmmodule.config.model.SirenInfo
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.extdev.ExtDevBasicCap
import hik.common.os.axalarmmodule.http.cap.siren.SirenLinkageParamCap
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * 设备配置模块-警笛设置-presenter
 */
class SirenConfigPresenter(
    val context: Context,
    deviceId: DeviceId,
    val view: SirenConfigContract.ISirenConfigView
) :
    BaseExtDevConfigPresenter(context, deviceId, view), SirenConfigContract.ISirenConfigPresenter {

    /**
     * Cached basic info (name, linkage subsystems, deactivation mode). It is null until
     * getSirenInfo succeeds, and every later merge uses safe calls, so while it is null,
     * successful edits are not stored.
     */
    private var sirenBasicInfo: BaseExtDevBasicResp? = null
    /**
     * Cached linkage parameters (volumes, LED switches, alarm duration, arm indication). It is the
     * source for the early-return checks in the LED and arm-indication setters, for failure
     * rollbacks and for testVolume.
     */
    private var sirenLinkAlarmInfo: SirenLinkageParamsResp? = null
    /**
     * Set only by getSirenInfo. Every setter and testVolume returns without a request while it is
     * empty, so nothing can be written before a serial has been loaded.
     */
    private var mSubDeviceSerial:String = ""

    //警笛能力
    var sirenCap: SirenCap? = null

    /**
     * @return 警笛基础信息的空请求体
     */
    private fun getSirenBasicReq(): BaseExtDevBasicResp {
        // A new empty object on each call, so no field from an earlier edit leaks into the next
        // partial request.
        return BaseExtDevBasicResp()
    }

    /**
     * @return 警笛联动参数的空请求体
     */
    private fun getSirenLinkAlarmReq(): SirenLinkageParamsResp {
        return SirenLinkageParamsResp()
    }

    /**
     * Rebuilds the whole view model from both caches, either of which may be null, so one field's
     * update redraws every setting.
     */
    private fun convert(): SirenInfo {
        val sirenInfo = SirenInfo()
        sirenInfo.convert(sirenBasicInfo,sirenLinkAlarmInfo)
        return sirenInfo
    }

    /**
     * Each call creates a fresh event carrying the sub-device serial, the Siren type and only the
     * arguments that are non-null. Listeners therefore receive just the changed field and must not
     * read the others as values. The event is keyed by the host device serial, not by the
     * sub-device serial.
     */
    private fun notifyExtDevStatusUpdate(
        name: String? = null,
        deactivationMode: String? = null,
        volumeAlarm: Int? = null,
        alarmDuration: Int? = null,
        ledAlarm: Boolean? = null,
        linkageSubSystem: List<Int>? = null
    ) {
        val refreshExtDevConfigInfo = RefreshExtDevConfigInfo()
        refreshExtDevConfigInfo.extDeviceInfo = ExtDeviceInfo.create()
        refreshExtDevConfigInfo.extDeviceInfo?.serialNumber = mSubDeviceSerial
        refreshExtDevConfigInfo.extDeviceInfo?.devType = ExtDevType.Siren
        if (name != null) {
            refreshExtDevConfigInfo.extDeviceInfo?.name = name
        }
        if (deactivationMode != null) {
            refreshExtDevConfigInfo.extDeviceInfo?.deactivationMode = deactivationMode
        }
        if (volumeAlarm != null) {
            refreshExtDevConfigInfo.alarmvolumn = volumeAlarm
        }
        if (alarmDuration != null) {
            refreshExtDevConfigInfo.alarmDuration = alarmDuration
        }
        if (ledAlarm != null) {
            refreshExtDevConfigInfo.ledAlarmEnable = ledAlarm
        }
        if (linkageSubSystem != null) {
            // Ensures a list exists, then copies the elements, so the event does not hold the
            // caller's list object.
            if (refreshExtDevConfigInfo.extDeviceInfo?.linkageSubSystems == null) {
                refreshExtDevConfigInfo.extDeviceInfo?.linkageSubSystems = ArrayList<Int>()
            }
            refreshExtDevConfigInfo.extDeviceInfo?.linkageSubSystems?.clear()
            refreshExtDevConfigInfo.extDeviceInfo?.linkageSubSystems?.addAll(linkageSubSystem)
        }
        DataListenerManager.notifyExtDevUpdate(
            refreshExtDevConfigInfo,
            deviceId.deviceSerial
        )
    }

    /**
     * 设置警笛名称、联动子系统、布撤防模式
     */
    private fun setSirenBasicInfo(extDevBasicResp: BaseExtDevBasicResp) {
        // An empty serial means getSirenInfo has not yet run with a valid serial, so the request
        // is silently skipped and no dialog is shown.
        if (mSubDeviceSerial.isEmpty()) return
        view.showWaitingDialog()
        val setSingleSirenBasicInfoSingle = OtapHelper.setSingleSirenBasicInfo(deviceId.deviceSerial, mSubDeviceSerial, extDevBasicResp)
        subscribeAsync(setSingleSirenBasicInfoSingle, object :
            AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                // Only the fields present in the request are merged, and each one sends its own
                // notification. A request with several fields would produce several events, one
                // field each.
                if (extDevBasicResp.name != null) {
                    sirenBasicInfo?.name = extDevBasicResp.name
                    notifyExtDevStatusUpdate(name = extDevBasicResp.name)
                }
                // The elements are copied into the cached list instead of replacing it with the
                // request's list.
                extDevBasicResp.linkageSubSystems?.let { linkageSubSystems ->
                    if (sirenBasicInfo?.linkageSubSystems == null) {
                        sirenBasicInfo?.linkageSubSystems = ArrayList<Int>()
                    }
                    sirenBasicInfo?.linkageSubSystems?.clear()
                    sirenBasicInfo?.linkageSubSystems?.addAll(linkageSubSystems)
                    notifyExtDevStatusUpdate(linkageSubSystem = linkageSubSystems)
                }
                if (extDevBasicResp.deactivationMode != null) {
                    sirenBasicInfo?.deactivationMode = extDevBasicResp.deactivationMode
                    notifyExtDevStatusUpdate(deactivationMode = extDevBasicResp.deactivationMode)
                }
                // This runs even when the cache is null; convert then rebuilds from whatever the
                // caches hold.
                view.showSirenInfo(convert())
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }

        })
    }

    /**
     * @param switchType 设置失败时需恢复的开关：1 报警灯，2 布撤防灯，3 延时布撤防灯
     * **/
    private fun setSirenLinkageParams(
        sirenLinkageParamsResp: SirenLinkageParamsResp, switchType: Int? = null
    ) {
        // Same precondition as setSirenBasicInfo: the serial must have been loaded first.
        if (mSubDeviceSerial.isEmpty()) return
        view.showWaitingDialog()
        val setSingleSirenLinkageParamSingle = OtapHelper.setSingleSirenLinkageParam(deviceId.deviceSerial, mSubDeviceSerial, sirenLinkageParamsResp)
        subscribeAsync(setSingleSirenLinkageParamSingle, object :
            AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            override fun onNext(t: Unit) {
                // If the cached sceneVolume or sceneLEDControl object is null, the safe calls drop
                // the new value. The notification below is still sent.
                if (sirenLinkageParamsResp.sceneVolume?.alarm != null) {
                    sirenLinkAlarmInfo?.sceneVolume?.alarm = sirenLinkageParamsResp.sceneVolume?.alarm
                    notifyExtDevStatusUpdate(volumeAlarm = sirenLinkageParamsResp.sceneVolume?.alarm)
                }
                // The arm/disarm and delayed arm/disarm volumes and LED states only update the
                // cache; unlike alarm volume, LED alarm and duration, they send no listener event.
                if (sirenLinkageParamsResp.sceneVolume?.armedAndDisarmed != null) {
                    sirenLinkAlarmInfo?.sceneVolume?.armedAndDisarmed =
                        sirenLinkageParamsResp.sceneVolume?.armedAndDisarmed
                }
                if (sirenLinkageParamsResp.sceneVolume?.armingAndDisarming != null) {
                    sirenLinkAlarmInfo?.sceneVolume?.armingAndDisarming =
                        sirenLinkageParamsResp.sceneVolume?.armingAndDisarming
                }
                if (sirenLinkageParamsResp.sceneLEDControl?.alarm != null) {
                    sirenLinkAlarmInfo?.sceneLEDControl?.alarm = sirenLinkageParamsResp.sceneLEDControl?.alarm
                    notifyExtDevStatusUpdate(ledAlarm = sirenLinkageParamsResp.sceneLEDControl?.alarm)
                }
                if (sirenLinkageParamsResp.sceneLEDControl?.armedAndDisarmed != null) {
                    sirenLinkAlarmInfo?.sceneLEDControl?.armedAndDisarmed =
                        sirenLinkageParamsResp.sceneLEDControl?.armedAndDisarmed
                }
                if (sirenLinkageParamsResp.sceneLEDControl?.armingAndDisarming != null) {
                    sirenLinkAlarmInfo?.sceneLEDControl?.armingAndDisarming =
                        sirenLinkageParamsResp.sceneLEDControl?.armingAndDisarming
                }
                if (sirenLinkageParamsResp.alarmDuration != null) {
                    sirenLinkAlarmInfo?.alarmDuration = sirenLinkageParamsResp.alarmDuration
                    notifyExtDevStatusUpdate(alarmDuration = sirenLinkageParamsResp.alarmDuration)
                }
                // armIndication is cached as 1 (on) or 0 (off), matching what setArmModeIndication
                // sends.
                if (sirenLinkageParamsResp.armIndication != null) {
                    sirenLinkAlarmInfo?.armIndication = sirenLinkageParamsResp.armIndication
                }
                view.showSirenInfo(convert())
            }

            // Because onNext did not run, the cache still holds the pre-request value. The view's
            // switch is reset to that value, which is null if the cache was never loaded. Requests
            // with no switchType (volume, duration, arm indication) get no view rollback.
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.debugLog("Siren", e.toString())
                if (switchType != null) {
                    when (switchType) {
                        1 -> view.refreshSirenSwitchState(
                            sirenLinkAlarmInfo?.sceneLEDControl?.alarm,
                            switchType
                        )
                        2 -> view.refreshSirenSwitchState(
                            sirenLinkAlarmInfo?.sceneLEDControl?.armedAndDisarmed,
                            switchType
                        )
                        3 -> view.refreshSirenSwitchState(
                            sirenLinkAlarmInfo?.sceneLEDControl?.armingAndDisarming,
                            switchType
                        )
                    }
                }
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    //获取用户配置的信息
    override fun getSirenInfo(subDeviceSerial: String?) {
        // A null or empty serial leaves the previous serial and caches unchanged and sends no
        // request.
        if (subDeviceSerial.isNullOrEmpty()) return
        mSubDeviceSerial = subDeviceSerial

        view.showWaitingDialog()
        val multiPropShadowReq = MultiPropShadowReq().apply {
            //初始化
            multiDevicePropReqList = arrayListOf()
        }
        // The shadow request addresses the sub-device as host serial, a dash, then sub serial. For
        // example, host "ABC" and sub "7" give "ABC-7".
        val subSerial = deviceId.deviceSerial + "-" + mSubDeviceSerial
        val subDeviceSerialList: MutableList<String> = mutableListOf(subSerial)
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                subSerial,
                "SirenMgr",
                propId = "SingleSirenBasicInfo"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                subSerial,
                "SirenMgr",
                propId = "SirenLinkageParam"
            )
        )

        val getMultiPropFromShadowSingle =
            OtapHelper.getMultiPropFromShadow(
                deviceId.deviceSerial,
                subDeviceSerialList,
                multiPropShadowReq
            )
        subscribeAsync(getMultiPropFromShadowSingle, object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view,
                deviceSerial = deviceId.deviceSerial
            ) {
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                // Results are told apart by the runtime type of their data, not by order. If an
                // item is missing, that cache keeps its previous value. Items of any other type
                // are ignored.
                t.forEach {
                    if (it.data is BaseExtDevBasicResp)
                        sirenBasicInfo = it.data as BaseExtDevBasicResp
                    else if (it.data is SirenLinkageParamsResp)
                        sirenLinkAlarmInfo = it.data as SirenLinkageParamsResp
                }
                view.showSirenInfo(convert())
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }
        })
    }

    //获取设备的能力集
    override fun getSirenInfoCap(subDeviceSerial: String, childVersion: String) {
        val deviceDomainFunList: MutableList<OTAPInfo> = mutableListOf()
        deviceDomainFunList.add(
            OTAPInfo(
                "SirenMgr",
                "SingleSirenBasicInfo",
                ExtDevBasicCap::class.java
            )
        )
        deviceDomainFunList.add(
            OTAPInfo(
                "SirenMgr",
                "SirenLinkageParam",
                SirenLinkageParamCap::class.java
            )
        )
        // Built the same way as in getSirenInfo, but from the argument. This method does not set
        // mSubDeviceSerial.
        val combinedSerial: String = deviceId.deviceSerial + "-" + subDeviceSerial
        val getCapFromDB = AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            deviceDomainFunList,
            context,
            combinedSerial,
            deviceId.getKmpDeviceId(),
            childVersion
        ).subscribeOn(Schedulers.io())
        // 订阅时登记，便于页面销毁时统一释放
        getCapFromDB.doOnSubscribe { addDisposable(it!!) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(
                    mView,
                    deviceSerial = deviceId.deviceSerial
                ) {
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    // sirenCap is replaced as a whole on each success. A capability absent from
                    // the result stays null in the new object.
                    sirenCap = SirenCap().apply {
                        t.forEach {
                            if (it.data is ExtDevBasicCap)
                                extDevBasicCap = it.data as ExtDevBasicCap
                            else if (it.data is SirenLinkageParamCap)
                                sirenLinkageParamCap = it.data as SirenLinkageParamCap
                        }
                    }
                }
            })
    }

    /**
     * No early return: the duration is sent even if it equals the cached value. No switchType is
     * passed, so a failure does not roll back the view.
     */
    override fun setAlarmDuration(duration: Int) {
        val req = getSirenLinkAlarmReq()
        req.alarmDuration = duration
        setSirenLinkageParams(req)
    }

    override fun setArmModeIndication(isOn: Boolean) {
        // Skips the request when the cache already matches, for example isOn true with cached 1. A
        // null cache matches neither case, so the request is sent.
        if (isOn && sirenLinkAlarmInfo?.armIndication == 1 || !isOn && sirenLinkAlarmInfo?.armIndication == 0) {
            return
        }
        val req = getSirenLinkAlarmReq()
        req.armIndication = if (isOn) 1 else 0
        setSirenLinkageParams(req)
    }

    override fun setDeactivationMode(mode: String?) {
        val req = getSirenBasicReq()
        req.deactivationMode = mode
        setSirenBasicInfo(req)
    }

    override fun setLedAlarm(isOn: Boolean) {
        // The early return skips a request when the cache already matches isOn. The value sent is
        // isOn itself. The trailing 1 tells onError which switch to roll back.
        if (sirenLinkAlarmInfo?.sceneLEDControl?.alarm == isOn) {
            return
        }
        val req = getSirenLinkAlarmReq()
        // The nested bean must be created because the fresh request has none. Its other fields
        // stay unset, so only this switch is sent.
        req.sceneLEDControl = SirenLinkageParamsResp.SceneLEDControlBean()
        req.sceneLEDControl?.alarm = isOn
        setSirenLinkageParams(req, 1)
    }

    override fun setLedArmDisarm(isOn: Boolean) {
        // Same rule as setLedAlarm: isOn itself is sent, and 2 marks the arm/disarm LED switch for
        // rollback.
        if (sirenLinkAlarmInfo?.sceneLEDControl?.armedAndDisarmed == isOn) {
            return
        }
        val req = getSirenLinkAlarmReq()
        req.sceneLEDControl = SirenLinkageParamsResp.SceneLEDControlBean()
        req.sceneLEDControl?.armedAndDisarmed = isOn
        setSirenLinkageParams(req, 2)
    }

    override fun setLedDelayArmDisarm(isOn: Boolean) {
        // Same rule as setLedAlarm: isOn itself is sent, and 3 marks the delayed arm/disarm LED
        // switch for rollback.
        if (sirenLinkAlarmInfo?.sceneLEDControl?.armingAndDisarming == isOn) {
            return
        }
        val req = getSirenLinkAlarmReq()
        req.sceneLEDControl = SirenLinkageParamsResp.SceneLEDControlBean()
        req.sceneLEDControl?.armingAndDisarming = isOn
        setSirenLinkageParams(req, 3)
    }

    override fun setName(name: String) {
        val req = getSirenBasicReq()
        req.name = name
        setSirenBasicInfo(req)
    }

    /**
     * Volume setters send the value even when it is unchanged, and a failure does not restore the
     * view's control.
     */
    override fun setSoundAlarm(value: Int) {
        val req = getSirenLinkAlarmReq()
        req.sceneVolume = SirenLinkageParamsResp.SceneVolumeBean()
        req.sceneVolume?.alarm = value
        setSirenLinkageParams(req)
    }

    override fun setSoundArmDisarm(value: Int) {
        val req = getSirenLinkAlarmReq()
        req.sceneVolume = SirenLinkageParamsResp.SceneVolumeBean()
        req.sceneVolume?.armedAndDisarmed = value
        setSirenLinkageParams(req)
    }

    override fun setSoundDelayArmDisarm(value: Int) {
        val req = getSirenLinkAlarmReq()
        req.sceneVolume = SirenLinkageParamsResp.SceneVolumeBean()
        req.sceneVolume?.armingAndDisarming = value
        setSirenLinkageParams(req)
    }

    /**
     * The elements are copied into a new list, so later changes to subSys do not alter the
     * request.
     */
    override fun setSubSys(subSys: MutableList<Int>) {
        val req = getSirenBasicReq()
        req.linkageSubSystems = ArrayList<Int>()
        req.linkageSubSystems?.addAll(subSys)
        setSirenBasicInfo(req)
    }

    override fun testVolume() {
        if (mSubDeviceSerial.isEmpty()) return
        view.showWaitingDialog()
        val req = SirenAlarmTestReq()
        // Tests with the cached alarm volume, not a value from the view. It is null if
        // getSirenInfo has not yet succeeded.
        req.alarmVolume = sirenLinkAlarmInfo?.sceneVolume?.alarm
        val setSirenAlarmTestSingle = OtapHelper.setSirenAlarmTest(deviceId.deviceSerial, mSubDeviceSerial, req)
        subscribeAsync(setSirenAlarmTestSingle, object :
            AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
            // Success needs no handling beyond closing the dialog in finally_.
            override fun onNext(t: Unit) {}

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.debugLog("Siren", e.toString())
            }

            override fun finally_() {
                view.dismissWaitingDialog()
            }

        })
    }

}

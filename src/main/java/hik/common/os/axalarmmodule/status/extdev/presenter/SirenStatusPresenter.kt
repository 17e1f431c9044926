/*
 * Builds the status screen for a siren sub-device. It fetches four siren properties from the
 * device shadow in one batched request, merges them into one status info object, and turns that
 * object into an ordered list of display rows for the view. getExtDeviceStatus drives the network
 * path, while getExtInfoCache and handleRefreshData rebuild the list from cached or pushed values
 * without a request. The finished status info is saved to AlarmModuleManager under the same
 * "deviceId-serial" key that getExtInfoCache reads back. generateStatusList reads the shared
 * mStatusInfo, so mStatusInfo must be set before each call.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import android.content.Context
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.constant.AlarmVolumeEnum
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp.PropShadowItem
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.SirenLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo

/**
 * Presenter for siren sub-devices; it reuses the base presenter's conversions and state
 * (mStatusInfo, mDeviceId, mView) and adds siren-specific rows.
 */
class SirenStatusPresenter(var view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {

    /**
     * Last sub-device handed in by getExtDeviceStatus, getExtInfoCache or
     * onAlarmStoreSubDeviceUpdated; generateStatusList reads its parentDeviceInfo to decide
     * whether the aux eFuse row applies.
     */
    private var extDeviceInfo: ExtDeviceInfo? = null

    /**
     * These four responses are filled by onNext as items arrive, in any order, and are not reset
     * when a new request starts, so a property missing from a later reply keeps its earlier value.
     */
    private var extDevBasicResp: BaseExtDevBasicResp? = null

    private var sirenStatusResp: SirenStatusResp? = null

    private var sirenLinkageParam: SirenLinkageParamsResp? = null

    private var sirenIntercomParamResp: SirenIntercomParamResp? = null

    private fun convertSirenToStatusInfo(
        extDevBasicResp: BaseExtDevBasicResp,
        sirenStatusResp: SirenStatusResp,
        sirenLinkageParamsResp: SirenLinkageParamsResp?,
        sirenIntercomParamResp: SirenIntercomParamResp?,
        extDevice: ExtDeviceInfo?
    ): ExtDevStatusInfo {
        // The base conversion runs first and the siren fields are layered on top;
        // convertExtDevBasicInfoToStatusInfo runs after this block, so any field it also sets wins
        // over the values set here.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(sirenStatusResp)
        with(statusInfo) {
            openStatus = sirenStatusResp.openStatus
            acConnected = sirenStatusResp.acConnected
            ledColor = sirenStatusResp.ledColor
            // The list is cleared before it is filled, so entries already present after the base
            // conversion are replaced rather than duplicated; if deviceDescription is null the
            // list is left untouched.
            sirenStatusResp.deviceDescription?.let { description ->
                if (deviceDescriptionList == null) {
                    deviceDescriptionList = mutableListOf()
                }
                deviceDescriptionList?.clear()
                val descList = description.map {
                    ExtDevStatusInfo.DeviceDescription().apply {
                        addedID = it.addedID
                        addedFunction = it.addedFunction
                        parentDevID = it.parentDevID
                    }
                }
                deviceDescriptionList?.addAll(descList)
            }
            sirenLinkageParamsResp?.let {
                it.sceneLEDControl?.alarm?.let { ledAlarm ->
                    ledAlarmEnable = ledAlarm
                }
            }
            // Each linkage value is copied only when present, so a missing sceneVolume, alarm or
            // alarmDuration leaves the field as the base conversion left it; volume and duration
            // are narrowed with toInt().
            sirenLinkageParamsResp?.sceneVolume?.alarm?.let { alarmVolume = it.toInt() }
            sirenLinkageParamsResp?.alarmDuration?.let { alarmDuration = it.toInt() }
            sirenIntercomParamResp?.let { param ->
                param.intercomEnabled?.let { intercomEnabled = it }
            }
            // Main-device fields are filled from the parent only for wired sub-devices; any of
            // them is null when the parent or that parent field is missing.
            extDevice?.let {
                if (it.isWired()) {
                    mainDeviceNo = it.parentDeviceInfo?.deviceNo?.takeIf { deviceNo -> deviceNo != null }?.toString()
                    mainDeviceName = it.parentDeviceInfo?.name
                    mainDeviceSerial = it.parentDeviceInfo?.serialNumber
                    mainDeviceModel = it.parentDeviceInfo?.model
                }
            }
            // A null extDevice counts as not wired.
            this.isWired = extDevice?.let { it.isWired() } == true
            this.accessType = extDevice?.accessType
        }

        convertExtDevBasicInfoToStatusInfo(extDevBasicResp, statusInfo)
        // sirenID becomes the channel number; generateStatusList adds the aux eFuse row only when
        // this is 1.
        extDevBasicResp.sirenID?.let { ext ->
            statusInfo.channelNumber = ext.toInt()
        }

        return statusInfo
    }

    /**
     * Returns the rows in display order; the list is empty when the view has no context or
     * mStatusInfo is null, and in the no-context case the header (device number, fault count,
     * title) is not updated either.
     */
    private fun generateStatusList(): MutableList<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        view.currentContext?.run {
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)
            mStatusInfo?.let { info ->
                with(ItemStatusHelper) {
                    addTemperature(info.temperatureValue, info.temperatureStatus, statusList)
                    // A battery status of "miss" shows the battery-loss row instead of a level
                    // row.
                    if (info.batteryStatus == "miss") {
                        addBatteryLoss(this@run, statusList)
                    } else {
                        addBattery(info.batteryValue, info.batteryStatus, null, this@run, statusList)
                    }
                    addAcConnected(info.acConnected, this@run, statusList)
                    addSignal(info.signalIntensityLevel, statusList)
                    addViaRepeater(info.isViaRepeater, info.repeaterName, this@run, statusList)
                    // 虚拟设备在线状态以及心跳情况弱化
                    if(!info.model.isVirtualDeviceModel()){
                        addConnectStatus(
                            OnlineStatusEnum.getOnlineStatus(info.onlineStatus),
                            HeartbeatStatusEnum.getHeartbeatStatus(info.heartbeatStatus),
                            this@run, statusList
                        )
                    }

                    addActiveStatus(info.openStatus, this@run, statusList)
                    // getAlarmVolume may yield null or an enum with no resource; getMyString then
                    // gives an empty string, so the volume row still appears, with a blank value.
                    info.alarmVolume?.let {
                        AlarmVolumeEnum.getAlarmVolume(it).let { alarmVolumnValueEnum ->
                            statusList.add(
                                ExternalDeviceItemInfo(
                                    R.drawable.axeco_status_alarm_volumn,
                                    R.string.ax_alarm_volume,
                                    getMyString(alarmVolumnValueEnum?.resId)
                                )
                            )
                        }
                    }
                    // Duration in its numeric form is rendered by StringUtil.getTimeFormat.
                    info.alarmDuration?.let {
                        statusList.add(
                            ExternalDeviceItemInfo(
                                R.drawable.axeco_status_alarm_duration,
                                R.string.ax_alarm_alarm_duration,
                                StringUtil.getTimeFormat(it)
                            )
                        )
                    }
                    // LED and intercom rows show on/off text and are left out entirely when the
                    // flag is null.
                    info.ledAlarmEnable?.let {
                        statusList.add(
                            ExternalDeviceItemInfo(
                                R.drawable.axeco_status_led_lndication,
                                R.string.ax_alarm_led_indication,
                                if (it) this@SirenStatusPresenter.getString(R.string.ax_alarm_status_on) else this@SirenStatusPresenter.getString(R.string.ax_alarm_status_off)
                            )
                        )
                    }
                    info.intercomEnabled?.let {
                        statusList.add(
                            ExternalDeviceItemInfo(
                                R.drawable.ax_alarm_intercom_icon,
                                R.string.ax_alarm_intercom_service,
                                if (it) this@SirenStatusPresenter.getString(R.string.ax_alarm_status_on) else this@SirenStatusPresenter.getString(R.string.ax_alarm_status_off)
                            )
                        )
                    }

                    // The same antiDismantle value feeds two different rows: wired sub-devices
                    // reached with accessType "local" get the tamper row, all others the
                    // anti-dismantle row.
                    if (info.isWired == true && info.accessType == "local") {
                        addTamperStatus(info.antiDismantle, this@run, statusList)
                    } else {
                        addAntiDismantle(info.antiDismantle, this@run, statusList)
                    }

                    addDeactivationAndOneTimeDeactivationMode(
                        info.deactivationMode,
                        info.oneTimeDeactivationMode,
                        this@run,
                        statusList
                    )

                    // Description rows need the host id and the KMP device id as well as the list
                    // itself.
                    info.deviceDescriptionList?.let {
                        addSirenDeviceDescription(mDeviceId, it, this@run, statusList, mView.kmpDeviceId)
                    }

                    // The aux eFuse row applies when the parent is a PSU module, or when there is
                    // no parent and the host reports AuxPowerControl. Example: PSU parent, channel
                    // 1, onlineStatus "online" gives a row with true; channel 2 gives no row.
                    val isPSU = extDeviceInfo?.parentDeviceInfo?.let {
                        it.devType == ExtDevType.PSUModule
                    } ?: false
                    val isHostAux = extDeviceInfo?.parentDeviceInfo == null && isHostSupportAuxPowerControl()
                    if (isPSU || isHostAux) {
                        info.channelNumber?.let {
                            if (it == 1) {
                                addAuxEFuseStatusRefresh(
                                    this@run, statusList,
                                    mStatusInfo?.onlineStatus == "online"
                                )
                            }
                        }
                    }

                    // bottom marks the last row of a section; it is set here and again after the
                    // channel row, closing two groups. On an empty list nothing is marked.
                    statusList.lastOrNull()?.bottom = true
                    addMainDeviceName(info.mainDeviceName, this@run, statusList)
                    // 虚拟设备不显示主设备序列号
                    if(!info.mainDeviceModel.isVirtualDeviceModel()){
                        addMainDeviceSerial(info.mainDeviceSerial, this@run, statusList)
                    }

                    addMainDeviceNo(info.mainDeviceNo, this@run, statusList)
                    addChannelNo(info.channelNumber, this@run, statusList)
                    statusList.lastOrNull()?.bottom = true
                    // Version and sub-device serial rows are left out for virtual models, using
                    // the sub-device's own model rather than the main device's.
                    if(!info.model.isVirtualDeviceModel()){
                        addDeviceVersion(info.version, info.addedStatus, this@run, statusList)
                        addSubDeviceSerial(info.serialNumber, this@run, statusList)
                    }
                }
            }
        }
        return statusList
    }

    /**
     * Looks up the host through the KMP stores by kmpDeviceId and returns false if the device or
     * its base record is missing; otherwise the answer is the AlarmSystemMgr/AuxPowerControl
     * capability for that baseline model and firmware version.
     */
    private  fun isHostSupportAuxPowerControl():Boolean  {
        val kmpDeps = AlarmMainKmpDependenciesProvider.provide()
        val kmpDevice = kmpDeps.alarmStore.getDevice(mView.kmpDeviceId) ?: return false
        val baseDevice = kmpDevice.base ?: return false
        return kmpDeps.capabilityStore.hasCapability(
            baseDevice.baselineModel,
            baseDevice.version,
            "AlarmSystemMgr",
            "AuxPowerControl"
        )
    }

    /**
     * Does nothing when the sub-device has no serial: no dialog, no request and no view update.
     * When a request is made, finally_ closes the dialog opened here.
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        extDeviceInfo = extDevice
        val subDeviceSerial = extDevice?.serialNumber.orEmpty()
        if (subDeviceSerial.isNotEmpty()) {
            if (showLoading) {
                view.showWaitingDialog()
            }
            val multiPropShadowReq = MultiPropShadowReq()
            multiPropShadowReq.multiDevicePropReqList = mutableListOf()
            // Key for both the shadow request and the status cache, e.g. host "D1" and serial "S9"
            // give "D1-S9".
            val propKey = mDeviceId + "-" + subDeviceSerial
            val targetDeviceList = mutableListOf(propKey)
            // All four properties sit under SirenMgr for the same key, so one round trip returns
            // basic info, status, linkage and intercom settings.
            multiPropShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    propKey,
                    "SirenMgr",
                    propId = "SingleSirenBasicInfo"
                )
            )
            multiPropShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    propKey,
                    "SirenMgr",
                    propId = "SingleSirenStatus"
                )
            )
            multiPropShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    propKey,
                    "SirenMgr",
                    propId = "SirenLinkageParam"
                )
            )
            multiPropShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    propKey,
                    "SirenMgr",
                    propId = "SirenIntercomParam"
                )
            )
            val otapSingle =
                OtapHelper.getMultiPropFromShadow(mDeviceId, targetDeviceList, multiPropShadowReq)
            subscribeAsync(otapSingle, object : AXEcoSubscriber<List<PropShadowItem>>(view, false, null, mDeviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The failure path also ends the pull-to-refresh state, which the success path
                    // leaves to the view's handling of onGetStatus.
                    view.stopScrollRefresh(true)
                }

                override fun onNext(multiPropShadowResp: List<PropShadowItem>) {
                    // Every item is stored under the same propKey, so the map ends up holding only
                    // the last item of the reply; that single entry is what forwardDeviceInfo
                    // receives.
                    val listMap = HashMap<String, PropShadowItem>()
                    multiPropShadowResp.forEach {
                        listMap[propKey] = it
                        // Items are routed by the runtime type of their data; unknown types are
                        // ignored.
                        when (it.data) {
                            is BaseExtDevBasicResp -> {
                                extDevBasicResp = it.data as BaseExtDevBasicResp
                            }
                            is SirenStatusResp -> {
                                sirenStatusResp = it.data as SirenStatusResp
                            }
                            is SirenLinkageParamsResp -> {
                                sirenLinkageParam = it.data as SirenLinkageParamsResp
                            }
                            is SirenIntercomParamResp -> {
                                sirenIntercomParamResp = it.data as SirenIntercomParamResp
                            }
                            else -> {}
                        }
                    }

                    // The list is rebuilt only when both basic info and status are at hand, from
                    // this reply or an earlier one; otherwise the view keeps its old rows, but
                    // forwardDeviceInfo still runs.
                    extDevBasicResp?.let { basicResp ->
                        sirenStatusResp?.let { statusResp ->
                            mStatusInfo = convertSirenToStatusInfo(
                                basicResp,
                                statusResp,
                                sirenLinkageParam,
                                sirenIntercomParamResp,
                                extDevice
                            )
                            view.onGetStatus(generateStatusList())
                        }
                    }

                    mView.forwardDeviceInfo(listMap)
                }

                // Caches whatever mStatusInfo holds at this point, which may be a value from an
                // earlier load when this reply lacked the basic or status part.
                override fun finally_() {
                    view.dismissWaitingDialog()
                    mStatusInfo?.let {
                        AlarmModuleManager.instance.setExtDevStatusInfo(propKey, it)
                    }
                }
            })
        }
    }

    /**
     * Shows data with no request: the cached status for "deviceId-serial" if one exists, otherwise
     * a status built from the device info. With a null serial the key ends in "-".
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        this.extDeviceInfo = extDeviceInfo
        val key = mDeviceId + "-" + extDeviceInfo?.serialNumber.orEmpty()
        val statusInfo = AlarmModuleManager.instance.getExtDevStatusInfo(key)
        // When both the cache and the device info are null, mStatusInfo becomes null and the view
        // receives an empty list.
        mStatusInfo = statusInfo ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    /**
     * The base class applies its own fields first; each siren value is then overwritten only when
     * the push carries it. If mStatusInfo is null every assignment is skipped and the view gets an
     * empty list.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        extDevConfigInfo.acConnected?.let {
            mStatusInfo?.acConnected = it
        }
        // The pushed volume and duration are narrowed with toInt() to match the status fields.
        extDevConfigInfo.alarmvolumn?.let {
            mStatusInfo?.alarmVolume = it.toInt()
        }
        extDevConfigInfo.ledAlarmEnable?.let {
            mStatusInfo?.ledAlarmEnable = it
        }
        extDevConfigInfo.alarmDuration?.let {
            mStatusInfo?.alarmDuration = it.toInt()
        }
        extDevConfigInfo.extDeviceInfo?.let { info ->
            info.linkageParamInfo?.let { param ->
                param.intercomEnabled?.let {
                    mStatusInfo?.intercomEnabled = it
                }
            }
        }
        view.onGetStatus(generateStatusList())

    }

    /**
     * The field is updated before delegating so that, if the base handling rebuilds the list, the
     * PSU check in generateStatusList already sees the new parent.
     */
    override fun onAlarmStoreSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        this.extDeviceInfo = extDeviceInfo
        super.onAlarmStoreSubDeviceUpdated(extDeviceInfo)
    }

    /**
     * A null or 0 id gives an empty string instead of a resource lookup, which would fail for id
     * 0.
     */
    private fun Context.getMyString(strId: Int?): String {
        return if (strId == null || strId == 0) "" else getString(strId)
    }
}

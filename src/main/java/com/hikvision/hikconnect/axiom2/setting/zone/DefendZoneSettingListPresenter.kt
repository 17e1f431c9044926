/*
 * Presenter behind the settings list of a single alarm zone, shared as an open base by
 * detector-specific presenters. loadZoneData gathers one request per missing piece (host
 * capability, zone capability, zone config, zone status, subsystem config, plus whatever a
 * subclass adds through addDetectorOptions), merges them and hands every response to
 * ZoneConfigLoadObserver, which fills the capability and item fields at the bottom of the class.
 * The visible rows live in the activity's optionList, and each row is identified by its count
 * code. onOptionItemChanged and updateZoneTypeOptions insert or remove rows next to the changed
 * row by position, and they read the stored zoneConfigResp and capability fields. Saving chooses
 * between two zone-config requests depending on a host capability flag.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ZoneProperty
import com.hikvision.hikconnect.axiom2.constant.ZoneTriggerStatusType
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.COCap
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.InputItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCap
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCap
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCap
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamCap
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCap
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCap
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WiredZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.ChimeTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.InputModeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.TimeoutTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

import ezpm.armprocess.AlarmHostStatusManager
import app.text.SettingPickerListener
import app.detector.DetectorContract
import app.detector.ZoneConfigLoadObserver
import app.detector.ZoneItemConfigObserver
import ezpm.device7.DevTypeLabel
import ezpm.devicesetting.ActionDispatcher
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.NamedValue
import org.greenrobot.eventbus.EventBus
import app.text.SettingOptionListener
import app.model.DeviceCapStore
import ezpm.service.ServiceLocator
import app.text.SettingItem
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.zip2.ZipConfirmObserver

import io.reactivex.Observable

import kotlin.jvm.internal.Ref

/**
 * Open base class whose empty hooks (handleResult, addDetectorOptions, handle* and so on)
 * subclasses override. The view passed in must also be a BaseActivity, and for most methods a
 * DefendZoneSettingListActivity, because nearly every method casts view to one of these two types
 * and would throw ClassCastException for any other DetectorContract.
 */
open class DefendZoneSettingListPresenter(mView: DetectorContract, internal open val zoneNo: Int) : BasePresenter(mView),
    DefendZoneSettingListContract.Presenter {
    /**
     * Exposes the constructor's view as a property. Methods below downcast it to reach dialogs,
     * strings and the activity's optionList and adapter.
     */
    open val view: DetectorContract = mView

    /**
     * 设备序列号，便于后续请求
     */
    val deviceSerial: String = DeviceConfigCache.getInstance().currentKeyOrEmpty ?: ""
    /**
     * One-shot switch: loadZoneData adds the zone config request only while this is true and then
     * sets it back to true. Setting it to false therefore skips the config fetch for exactly the
     * next load.
     */
    var needZoneConfig = true
    /**
     * Evaluated once, at construction. No remote permission object at all gives true. A permission
     * object whose parameterConfig is null gives false. updateZoneTypeOptions uses this to gate
     * most of the rows it builds.
     */
    val parameterConfigEnabled =
        DeviceConfigCache.getInstance().remotePermission?.let { it.parameterConfig ?: false } ?: true

    /**
     * Receives list changes whose row code falls in 1741..1771 (see onOptionItemChanged). The base
     * does nothing, so only an overriding presenter changes the list for those rows.
     */
    open fun handleCustomItem(
        zoneConfig: ZoneConfigResp,
        item: SettingItem,
        optionList: MutableList<SettingItem>
    ) {
    }

    open fun addCustomOptions(optionList: MutableList<SettingItem>) {
    }

    /**
     * The row is on only when the activity's bypassStatus is exactly true, so null shows as off.
     * Code 13 lets updateZoneTypeOptions find this row later and pass it to updateBypassItem.
     * Throughout this file, rows built with first argument 2 carry "on"/"off" values and rows
     * built with 1 carry display text.
     */
    fun addBypassOption(optionList: MutableList<SettingItem>) {
        val bypassStatus = (view as DefendZoneSettingListActivity).bypassStatus
        optionList.add(
            SettingItem(2, R.string.event_zone_bypass, if (bypassStatus == true) "on" else "off", false, "").apply {
                count = 13
                position = R.drawable.axiom2_action_bypass
            }
        )
    }

    /**
     * 追加不同探测器的配置
     */
    open fun addDetectorOptions(
        requestList: ArrayList<Any>,
        detectorType: DetectorType?
    ) {
    }

    /**
     * A response of the zone load that the base does not store itself (the detector's capability
     * and item config); each detector presenter keeps the ones it asked for.
     */
    open fun handleResult(result: Any) {
    }

    /**
     * Each flag counts only when it is exactly true, so null means unsupported. Signal test (code
     * 11), zone test and remote test (both code 12) need hasPermission. Find-me (code 14) is added
     * without it.
     */
    fun addTestOptions(
        optionList: MutableList<SettingItem>,
        sptRadarEnabled: Boolean?,
        sptTestEnabled: Boolean?,
        sptFindMeEnabled: Boolean?,
        sptRemoteTestEnabled: Boolean?
    ) {
        // Unlike parameterConfigEnabled, a missing permission object yields false here. Permission
        // is then granted only when appType is not 1.
        val hasPermission = (DeviceConfigCache.getInstance()
            .remotePermission?.parameterConfig
            ?: false) || ServiceLocator.getService(Axiom2Service::class.java).appType != 1

        if (sptRadarEnabled == true && hasPermission) {
            optionList.add(
                ActionDispatcher.buildStatusItem(
                    11,
                    R.string.ax2_singal_test,
                    R.drawable.icon_status_mobile_sign_test
                )
            )
        }

        if (sptTestEnabled == true && hasPermission) {
            optionList.add(
                ActionDispatcher.buildStatusItem(
                    12,
                    R.string.ax2_zone_test,
                    R.drawable.icon_title_list_defence_test
                )
            )
        }

        if (sptRemoteTestEnabled == true && hasPermission) {
            optionList.add(
                ActionDispatcher.buildStatusItem(
                    12,
                    R.string.ax2_detector_remote_test_label,
                    R.drawable.icon_title_list_remote_test
                )
            )
        }

        if (sptFindMeEnabled == true) {
            optionList.add(
                ActionDispatcher.buildStatusItem(
                    14,
                    R.string.ax2_findme_test,
                    R.drawable.axiom2_icon_device_find_me
                )
            )
        }
    }

    /**
     * 获取关联键盘名称列表
     */
    fun getRelatedKeypadNames(): String {
        // Joins the names of relatedKeypadNo with commas, looking each id up in cardReaderIds and
        // falling back to the keypad label plus the id. Example: [1, 3] where only id 1 is known
        // as "Hall" gives "Hall,<keypad label> 3".
        val builder = StringBuilder()
        zoneConfigResp?.relatedKeypadNo?.forEach {
            if (builder.isNotEmpty()) {
                builder.append(",")
            }
            val deviceName =
                AlarmHostStatusManager.cardReaderIds.find { dev -> it == dev.id }?.name
                    ?: (getStringRes(R.string.ax2_keypad_receiver) + " $it")
            builder.append(deviceName)
        }
        val relatedKeypadNames = builder.toString()
        // A null or empty keypad list leaves the builder empty, and the none string is returned
        // instead.
        return if (relatedKeypadNames == "") {
            getStringRes(R.string.ax2_none)
        } else {
            relatedKeypadNames
        }
    }

    fun getLinkageSubSystemNames(): String {
        // The transmitter's linkage list takes precedence over the zone config's. The three
        // capability maxima (each 0 when its capability or range is missing) are reduced to the
        // largest. Example: zone cap max 4, external detector cap absent (0), transmitter cap max
        // 8 gives 8, and a list of 8 entries shows the all-partitions text.
        var linkageSubSystem = transmitterResp?.linkageSubSystem ?: zoneConfigResp?.linkageSubSystem
        val subsysCap = zoneCapInfo?.let {
            it.subSystemNo?.max ?: 0
        } ?: 0
        val subsysCap2 = transmitterExternalDetectorCapResp?.let {
            it.supportLinkageSubSystemList?.max ?: 0
        } ?: 0
        val subsysCap3 = transmitterCapResp?.linkageSubSystem?.max ?: 0
        val subsysCap4 = subsysCap3.coerceAtLeast(subsysCap.coerceAtLeast(subsysCap2))
        // Checked in order: an empty list means not related; a list whose size equals the largest
        // capability maximum means all partitions; otherwise the partition names are listed. A
        // null list fails both tests, forEach does nothing, and empty text is returned.
        return when {
            linkageSubSystem?.isEmpty() == true -> getStringRes(R.string.axiom_notRelated)
            linkageSubSystem?.size == subsysCap4 -> getStringRes(R.string.axiom_AllPartition)
            else -> {
                val builder = StringBuilder()
                linkageSubSystem?.forEach {
                    // Prefers the partition name cached for that number, else the formatted
                    // partition label with the raw number.
                    val partitionName = DeviceConfigCache.getInstance().findSubsysName(it.toInt())
                        ?: getFormattedString(R.string.subsystem_name_format, it.toInt())
                    if (builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    builder.append(partitionName)
                }
                builder.toString()
            }
        }
    }

    /**
     * Shows the waiting dialog, then stores the three arguments so reloadZoneData can repeat this
     * exact load. It builds only the requests whose data is not already at hand, so later loads
     * can be lighter than the first.
     */
    open fun loadZoneData(detectorType: DetectorType?, sptStatusQueryCond: Boolean, isWiredZone: Boolean) {
        (view as BaseActivity).showWaitingDialog()
        this.detectorType = detectorType
        this.statusRequested = sptStatusQueryCond
        this.wiredZone = isWiredZone
        val requestList = ArrayList<Any>()
        val axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)
        // Only appType 2 adds the camera list request, and it goes first in requestList.
        if (axiom2Service.appType == 2) {
            requestList.add(axiom2Service.allHCCameraList as Observable<Any>)
        }
        val capMap = DeviceCapStore.capsByClassName
        // The host capability is re-read from the shared cache on every load. When it is missing,
        // it is requested. In that case supportWireless below is null, so this load can only take
        // the older ZoneCapResp path for the zone capability.
        hostConfigCapResp = capMap[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        if (hostConfigCapResp == null) {
            requestList.add(Axiom2HttpUtil.getHostConfigCap(deviceSerial) as Observable<Any>)
        }
        // With zone attributes supported, the cached per-kind capability (wired or wireless) is
        // used. Otherwise the combined ZoneCapResp supplies WiredZonesCap or ZonesCap. zoneCapInfo
        // is filled only while null, so a value from an earlier load is kept.
        val supportWireless = hostConfigCapResp?.HostConfigCap?.isSptZoneAttrib
        if (supportWireless != null && supportWireless) {
            if (zoneCapInfo == null) {
                if (isWiredZone) {
                    val zoneCapResp = capMap[WiredZoneCapInfo::class.java.name] as WiredZoneCapInfo?
                    if (zoneCapResp != null) {
                        zoneCapInfo = zoneCapResp.zoneCapInfo
                    }
                } else {
                    val zoneCapResp = capMap[WirelessZoneCapInfo::class.java.name] as WirelessZoneCapInfo?
                    if (zoneCapResp != null) {
                        zoneCapInfo = zoneCapResp.zoneCapInfo
                    }
                }
            }
        } else {
            val zoneCapResp = capMap[ZoneCapResp::class.java.name] as ZoneCapResp?
            if (zoneCapInfo == null && zoneCapResp != null) {
                zoneCapInfo = if (isWiredZone) {
                    zoneCapResp.WiredZonesCap
                } else {
                    zoneCapResp.ZonesCap
                }
            }
        }
        // If neither cache held a zone capability, it is fetched. The attribute-based request
        // passes "wired" or "wireless" by zone kind; otherwise the combined capability request is
        // used.
        if (zoneCapInfo == null) {
            // 缓存中没有能力集，单独请求一次
            val wirelessZonesCap = hostConfigCapResp?.HostConfigCap?.isSptZoneAttrib
            if (wirelessZonesCap != null && wirelessZonesCap) {
                requestList.add(
                    Axiom2HttpUtil.getZoneCapResp(
                        deviceSerial,
                        if (isWiredZone) "wired" else "wireless"
                    ) as Observable<Any>
                )
            } else {
                requestList.add(Axiom2HttpUtil.getZoneCap(deviceSerial) as Observable<Any>)
            }
        }

        // 获取配置防区
        if (needZoneConfig) {
            // Uses getZoneNo() rather than the field, so a subclass that overrides getZoneNo
            // redirects every zone request of this load.
            requestList.add(Axiom2HttpUtil.getZoneConfigById(deviceSerial, getZoneNo()) as Observable<Any>)
        }
        // Re-armed right after use, so a false value only ever suppresses a single load.
        needZoneConfig = true
        // Starts empty and is given to ZoneConfigLoadObserver, which receives the holder itself
        // rather than a value.
        val hostLinkStatusResp = Ref.ObjectRef<Any?>()
        //获取状态
        if (sptStatusQueryCond) {
            // The status query asks only for zone status, and only for this presenter's zone
            // number.
            val conditionInfo = AlarmHostStatusCondInfo().apply {
                alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
            }
            conditionInfo.alarmHostStatusCond?.zoneStatus = true
            val zoneNumberList = ArrayList<Int>()
            zoneNumberList.add(getZoneNo())
            conditionInfo.alarmHostStatusCond?.zoneNo = zoneNumberList
            requestList.add(Axiom2HttpUtil.getExternalDeviceStatus(deviceSerial, conditionInfo) as Observable<Any>)
        }

        //查询子系统配置
        requestList.add(Axiom2HttpUtil.getSubsysConfig(deviceSerial) as Observable<Any>)

        addDetectorOptions(requestList, detectorType)

        // Observable.merge subscribes to all requests at once and emits responses in completion
        // order, not list order. The observer therefore has to tell responses apart by their type.
        // Under RxJava's merge, an error from any one request ends the merged stream.
        subscribeAsync(
            Observable.merge(requestList as List<Observable<Any>>),
            ZoneConfigLoadObserver(this, isWiredZone, hostLinkStatusResp, sptStatusQueryCond, view)
        )
    }


    /**
     * 根据防区ID获取防区名称
     */
    fun getZoneName(subScribeId: Int): String {
        // -1 means no link. An id missing from zoneMap gets the formatted zone label with a
        // one-based number, so id 4 shows as zone 5. A known zone with a null name returns empty
        // text.
        if (subScribeId != -1) {
            val zoneStatus = Axiom2DataManager.getInstance().zoneMap[subScribeId]
                ?: return getFormattedString(R.string.zone_name_format, subScribeId + 1)
            return zoneStatus.name ?: ""
        }
        return getStringRes(R.string.not_link)
    }

    /**
     * 根据ID，返回设备的名称
     */
    fun getLinkedDeviceName(deviceId: Int): String {
        // -1, or an id not found in keyPadIds, both give the not-linked text. A found keypad with
        // a null name gives empty text.
        if (deviceId == -1) {
            return getStringRes(R.string.not_link)
        }

        return (AlarmHostStatusManager.keyPadIds
            .find { it.id == deviceId }
            ?: return getStringRes(R.string.not_link)).name ?: ""
    }

    /**
     * Open so that subclasses can change the zone number that all requests and saves use, without
     * touching the constructor value.
     */
    open fun getZoneNo(): Int {
        return this.zoneNo
    }

    /**
     * Null or 0 short-circuits to empty text without a resource lookup. This lets callers pass an
     * enum's possibly null resId directly, as addChimeTypeItem does when the chime type is
     * unknown.
     */
    fun getStringRes(resId: Int?): String {
        val activity = view as BaseActivity
        return if (resId == null || resId == 0) {
            ""
        } else {
            activity.getString(resId)
        }
    }

    /**
     * A null resId throws at the !! check. A null arg, or a resId of 0, yields empty text.
     */
    fun getFormattedString(resId: Int?, arg: Any?): String {
        val activity = view as BaseActivity
        return if (resId!! != 0 && arg != null) {
            activity.getString(resId, arg)
        } else {
            ""
        }
    }

    /**
     * Joins zone names with a trailing comma after each one, then removes the final comma.
     * Example: [0, 2] where only zone 2 is in zoneMap as "Door" gives "<zone label 1>,Door". A
     * null or empty list yields the not-linked text.
     */
    fun getZoneNamesText(zones: List<Number>?): String {
        val builder = StringBuilder()
        zones?.forEach {
            val zoneId = it.toInt()
            val zoneStatus = Axiom2DataManager.getInstance().zoneMap[zoneId]
            val name = if (zoneStatus == null) {
                getFormattedString(R.string.zone_name_format, zoneId + 1)
            } else {
                zoneStatus.name
            }
            builder.append(name)
            builder.append(",")
        }
        return if (!builder.isBlank()) {
            builder.deleteCharAt(builder.length - 1)
            builder.toString()
        } else {
            getStringRes(R.string.not_link)
        }
    }

    open fun onDataLoaded(result: Any) {

    }

    /**
     * A linked PIRCAM wins outright. When the capability supports PIRCAM and the config has a
     * non-empty linkage list, only the PIRCAM row (26) with the zone names is added, and the
     * method returns without the IPC row (23). Otherwise the IPC row comes first when the
     * capability has RelatedChan, followed by an unlinked PIRCAM row. onOptionItemChanged case 26
     * keeps this same order.
     */
    fun addLinkOptions(
        zoneConfig: ZoneConfigResp,
        zoneCapInfo: ZoneCapInfo?,
        optionList: ArrayList<SettingItem>
    ) {
        if (zoneCapInfo?.relatedPIRCAM != null &&
            zoneConfig.relatedPIRCAM != null &&
            zoneConfig.relatedPIRCAM?.linkageZone != null &&
            zoneConfig.relatedPIRCAM?.linkageZone?.isNotEmpty() == true) {
            optionList.add(
                SettingItem(
                    1,
                    R.string.ax2_link_pircam_label,
                    getZoneNamesText(zoneConfig.relatedPIRCAM?.linkageZone),
                    false,
                    ""
                ).apply { count = 26 }
            )
            return
        }
        if (zoneCapInfo?.RelatedChan != null) {
            optionList.add(
                SettingItem(
                    1,
                    R.string.host_association_ipc,
                    getStringRes(R.string.not_link),
                    false,
                    ""
                ).apply { count = 23 }
            )
        }
        if (zoneCapInfo?.relatedPIRCAM != null) {
            optionList.add(
                SettingItem(
                    1,
                    R.string.ax2_link_pircam_label,
                    getStringRes(R.string.not_link),
                    false,
                    ""
                ).apply { count = 26 }
            )
        }
    }

    /**
     * Repeats loadZoneData with the stored arguments. Before any load they are null, false and
     * false, i.e. a wireless zone with no status query.
     */
    fun reloadZoneData() {
        loadZoneData(detectorType, statusRequested, wiredZone)
    }

    /**
     * From here to handleWirelessSmoke, each hook receives one detector type's item together with
     * its list row. The base bodies are empty, so only a subclass for that detector reacts.
     */
    open fun handleCoDetector(
        coDetector: COItem,
        item: SettingItem
    ) {
    }

    open fun handleCurtainInfraredDetector(
        curtainInfraredDetector: CurtainInfraredDetectorItem,
        item: SettingItem
    ) {
    }

    open fun handleGlassBreakDetector(
        glassBreakDetector: GlassBreakDetectorItem,
        item: SettingItem
    ) {
    }

    open fun handleHeatDetector(
        teatDetector: HeatDetectorItem,
        item: SettingItem
    ) {
    }

    open fun handleIndoorDualTechnologyDetector(
        indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem,
        item: SettingItem
    ) {
    }

    open fun handleMagnetShock(
        magneticShock: MagnetShockItem,
        item: SettingItem
    ) {
    }

    open fun handleMagneticContact(
        detector: MagneticContactItem,
        item: SettingItem
    ) {
    }

    open fun handleOutdoor(
        outdoorItem: OutdoorResp,
        item: SettingItem
    ) {
    }

    open fun handlePassiveInfraredDetector(
        passiveInfraredDetector: PassiveInfraredDetectorItem,
        item: SettingItem
    ) {
    }

    open fun handlePircam(
        pircam: PircamItem,
        item: SettingItem
    ) {
    }

    open fun handleSlimMagneticContact(
        slimMagneticContact: SlimMagneticContactItem,
        item: SettingItem
    ) {
    }

    /**
     * Unlike the option variant below, this hook receives only the item, with no row.
     */
    open fun handleTemperatureHumidityDetector(temperatureHumidityDetector: TemperatureHumidityDetectorItem) {
    }
    open fun handleTemperatureHumidityDetectorOption(
        temperatureHumidityDetector: TemperatureHumidityDetectorItem,
        item: SettingItem
    ) {
    }

    /**
     * The row may be null here, unlike the other detector hooks.
     */
    open fun handleTransmitter(
        transmitterItem: TransmitterResp,
        item: SettingItem?
    ) {
    }

    /**
     * When the host capability reports isSptPostZoneParam, the config is sent through
     * postZoneConfigById. Otherwise saveZoneConfig uses setZoneConfig. Both paths wrap the config
     * as ZoneItemConfigInfo.Zone and pass the row to a ZoneItemConfigObserver.
     */
    fun saveZoneConfigWithCheck(
        zoneConfig: ZoneConfigResp,
        item: SettingItem?
    ) {
        if (hostConfigCapResp?.HostConfigCap?.isSptPostZoneParam == true) {
            (view as BaseActivity).showWaitingDialog()
            val zoneItemConfigInfo = ZoneItemConfigInfo()
            // Fills a missing zoneID on the caller's own object, so the zone number stays on that
            // config after the call.
            if (zoneConfig.zoneID == null) {
                zoneConfig.zoneID = getZoneNo()
            }
            zoneItemConfigInfo.Zone = zoneConfig
            subscribeAsync(
                Axiom2HttpUtil.postZoneConfigById(
                    deviceSerial,
                    getZoneNo(),
                    zoneItemConfigInfo
                ), ZoneItemConfigObserver(this, item, zoneConfig, view)
            )
        } else {
            saveZoneConfig(zoneConfig, item)
        }
    }

    open fun handleWaterLeak(
        waterLeakItem: WaterLeakItem,
        item: SettingItem
    ) {
    }

    open fun handleWirelessGlassBreak(
        wirelessGlassBreak: WirelessGlassBreakItem,
        item: SettingItem
    ) {
    }

    open fun handleWirelessSmoke(
        wirelessSmoke: WirelessSmokeItem,
        item: SettingItem
    ) {
    }

    /**
     * Always shows the waiting dialog and uses setZoneConfig. This path leaves a null zoneID as it
     * is.
     */
    fun saveZoneConfig(
        zoneConfig: ZoneConfigResp,
        item: SettingItem?
    ) {
        (view as BaseActivity).showWaitingDialog()
        val zoneItemConfigInfo = ZoneItemConfigInfo()
        zoneItemConfigInfo.Zone = zoneConfig
        subscribeAsync(
            Axiom2HttpUtil.setZoneConfig(deviceSerial, getZoneNo(), zoneItemConfigInfo),
            ZoneItemConfigObserver(item, zoneConfig, this, view)
        )
    }

    /**
     * Applies a changed setting to the visible list. A null item asks the activity to rebuild
     * everything and returns early, skipping the adapter notify and dialog dismiss at the end of
     * this method. Otherwise a DevTypeLabel event is posted, the row's count selects a partial
     * update that inserts or removes neighbours around the row, and finally the adapter is
     * notified and the waiting dialog is closed.
     */
    open fun onOptionItemChanged(
        zoneConfig: ZoneConfigResp,
        item: SettingItem?
    ) {
        val optionList = (view as DefendZoneSettingListActivity).optionList
        if (item == null) {
            (view as DefendZoneSettingListActivity).refreshOptions(zoneConfig, item)
            return
        }
        EventBus.getDefault().post(DevTypeLabel(2, ExtDevType.Detector))
        when (item.count) {
            // Zone type changed: the row takes the new type, a key-type zone gets the warning
            // hint, and all type-dependent rows are rebuilt below it.
            22 -> {
                item.zoneType = zoneConfig.zoneType
                if (item.zoneType == ZoneType.KEY.value) {
                    item.hint = getStringRes(R.string.ax2_device_en_key_alert)
                } else {
                    item.hint = null
                }
                updateZoneTypeOptions(item, optionList)
            }
            61 -> {
                // Reads the stored zoneConfigResp, not the zoneConfig argument. An entry delay of
                // 60 shows the warning hint; 45 or less clears it.
                val time = zoneConfigResp?.enterDelay ?: 0
                if (time > 45) {
                    item.hint = getStringRes(R.string.ax2_device_en_delay_time_alert)
                } else {
                    item.hint = null
                }
            }
            69 -> {
                // Example: checkTime 12 becomes "12h". A null checkTime leaves only the unit.
                val timeOut = zoneConfig.checkTime ?: ""
                item.value = "${timeOut}h"
            }
            71 -> {
                // Refreshes the double-knock time tip with the new time text.
                item.bottomDesc = getFormattedString(
                    R.string.ax2_double_knock_tip,
                    zoneConfig.doubleKnockTimeStr
                )
            }
            66 -> {
                // Chime toggle. When enabled, the chime type row (67) goes right below and, with
                // keypad linkage support, the related-keypad row (81) below that. When disabled,
                // the row at pos+1 is removed, and with keypad support it is removed again,
                // because the keypad row has moved up into that slot. This relies on those rows
                // being present exactly when chime was on.
                val pos = optionList.indexOf(item)
                if (zoneConfig.chimeEnabled == true) {
                    val chimeResp = zoneConfigResp

                    addChimeTypeItem(
                        pos + 1, chimeResp?.chimeWarningType ?: ""
                    )
                    if (zoneCapInfo?.supportLinkageKeypadList != null) {
                        optionList.add(
                            pos + 2, SettingItem(
                                1,
                                R.string.ax2_chime_related_keypad,
                                getRelatedKeypadNames(),
                                false,
                                ""
                            ).apply { count = 81 }
                        )
                    }
                } else {
                    optionList.removeAt(pos + 1)
                    if (zoneCapInfo?.supportLinkageKeypadList != null) {
                        optionList.removeAt(pos + 1)
                    }
                }
            }
            82 -> {
                val pos = optionList.indexOf(item)
                // The hint shows only when the flag is explicitly false; null gives no hint.
                val enabled = zoneConfig.reportSendDelayTimeEnabled
                item.hint = if (enabled != null && enabled != true) {
                    getStringRes(R.string.ax2_arm_fault_en)
                } else {
                    null
                }
                // Turning the report delay off removes the time row (78) directly below. Turning
                // it on inserts that row only when both the capability and the stored config carry
                // a delay time.
                if (zoneConfig.reportSendDelayTimeEnabled != true) {
                    optionList.removeAt(pos + 1)
                } else if (zoneCapInfo?.reportSendDelayTime != null && zoneConfigResp?.reportSendDelayTime != null) {
                    optionList.add(
                        pos + 1, SettingItem(
                            1,
                            R.string.ax2_warning_time_name,
                            CommonUtils2.formatDuration(zoneConfigResp?.reportSendDelayTime ?: 0) ?: "",
                            true,
                            getStringRes(R.string.ax2_warning_description_tip)
                        ).apply { count = 78 }
                    )
                }
            }
            70 -> {
                // Uses the row's own on state, not the config. On inserts the double-knock time
                // row (71) directly below, built from the stored config's time text; off removes
                // the row below.
                val pos = (view as DefendZoneSettingListActivity).optionList.indexOf(item)
                if (item.isOn) {
                    val time = zoneConfigResp?.doubleKnockTimeStr ?: ""
                    (view as DefendZoneSettingListActivity).optionList.add(
                        pos + 1, SettingItem(
                            1,
                            R.string.ax2_double_knock_time,
                            time,
                            true,
                            getFormattedString(
                                R.string.ax2_double_knock_tip,
                                time
                            )
                        ).apply { count = 71 }
                    )
                } else {
                    (view as DefendZoneSettingListActivity).optionList.removeAt(pos + 1)
                }
            }
            72 -> {
                // An associated cross zone is shown by its first associated zone, otherwise by its
                // first linked keypad id. If associated but both lists are empty, the value stays
                // unchanged.
                if (zoneConfig.crossZoneInfo?.isAssociated == true) {
                    if ((zoneConfig.crossZoneInfo?.associateZoneCfg?.size ?: 0) > 0) {
                        //联动防区
                        item.value =
                            getZoneName(zoneConfig.crossZoneInfo!!.associateZoneCfg[0])
                    } else if ((zoneConfig.crossZoneInfo?.linkageChannelID?.size ?: 0) > 0) {
                        //联动键盘
                        item.value =
                            getLinkedDeviceName(zoneConfig.crossZoneInfo!!.linkageChannelID[0])
                    }
                } else {
                    item.value = getStringRes(R.string.not_link)
                }
                val pos = optionList.indexOf(item)
                val timeOption =
                    optionList.firstOrNull { it.count == 73 }
                // The combined time row (73) belongs directly under this row only while something
                // is linked. It is removed from pos+1 on unlinking and added when linked and
                // missing.
                if (item.value == getStringRes(R.string.not_link)) {
                    //如果是不关联防区，且组合时间间隔已经添加，移除
                    if (timeOption != null) {
                        optionList.removeAt(pos + 1)
                    }
                } else if (timeOption == null) {
                    optionList.add(
                        pos + 1, SettingItem(
                            1,
                            R.string.ax2_combined_time_interval,
                            CommonUtils2.formatDuration(
                                zoneConfig.crossZoneInfo?.associateTime ?: 0
                            ) ?: "",
                            false,
                            ""
                        ).apply { count = 73 }
                    )
                }
            }
            74 -> {
                val pos = optionList.indexOf(item)
                // The trigger type comes from the stored config. The status row (75) exists only
                // for ZoneStatus, so it is added when that type appears and removed by reference
                // otherwise.
                val typeCode = ZoneTriggerStatusType.getZoneType(zoneConfigResp?.newKeyZoneTriggerTypeCfg)
                item.value = getStringRes(typeCode.resId)
                val key = optionList.firstOrNull { it.count == 75 }
                if (typeCode == ZoneTriggerStatusType.ZoneStatus && key == null) {
                    addZoneTriggerStatusItem(pos + 1, zoneConfigResp?.zoneStatusCfg ?: "")
                } else if (typeCode != ZoneTriggerStatusType.ZoneStatus && key != null) {
                    optionList.remove(key)
                }
            }
            26 -> {
                // A linked PIRCAM hides the IPC row (23). Unlinking inserts it at the PIRCAM row's
                // index, which pushes PIRCAM down and puts IPC just above it, as in
                // addLinkOptions.
                if (item.value != getStringRes(R.string.not_link)) {
                    // 已关联 PIRCAM 时移除关联 IPC 选项
                    val zoneItem = optionList.firstOrNull { it.count == 23 }
                    if (zoneItem != null) {
                        optionList.remove(zoneItem)
                    }
                } else {
                    val pos = optionList.indexOf(item)
                    optionList.add(
                        pos,
                        SettingItem(1, R.string.host_association_ipc, getStringRes(R.string.not_link), false, "")
                            .apply { count = 23 }
                    )
                }
            }
            in 1741..1771 -> {
                handleCustomItem(zoneConfig, item, optionList)
            }
            else -> (view as DefendZoneSettingListActivity).refreshOptions(zoneConfig, item)
        }
        (view as DefendZoneSettingListActivity).adapter?.notifyDataSetChanged()
        (view as BaseActivity).dismissWaitingDialog()
    }



    /**
     * SettingOptionListener receives the row, the options and onSelect, and the dialog reports the
     * user's choice to it. A null title or cancel text leaves the dialog's own default.
     */
    fun showListDialog(
        optionList: List<NamedValue>,
        item: SettingItem,
        onSelect: () -> Unit,
        title: String?,
        cancelText: String?
    ) {
        val dialog = ActionSheetListDialog2(
            view as BaseActivity,
            optionList,
            SettingOptionListener(item, optionList, onSelect)
        )
        title?.run { dialog.setTitle(this) }
        cancelText?.run { dialog.setCancelText(this) }
        dialog.show()
    }

    fun showInputDialog(
        item: SettingItem,
        maxInputLength: Int?,
        hintResId: Int,
        onSelect: () -> Unit
    ) {
        // ZipConfirmObserver receives the row, length limit, hint id and callback. hintResId
        // becomes the title while the field hint is a fixed string, a length limit is set only
        // when given, and the field opens prefilled with the row's current value.
        val builder = EditTextDialogBuilder(
            view as BaseActivity,
            ZipConfirmObserver(this, item, maxInputLength, hintResId, onSelect)
        )
        builder.dialogBuilder.setTitle(hintResId)
        builder.setNegativeButton(R.string.hc_public_cancel)
        builder.setPositiveButton(R.string.hc_public_ok)
        builder.setHint(R.string.hint_input_name)
        maxInputLength?.run { builder.maxLength = this }
        builder.createDialog()
        builder.showWithText(item.value)
    }

    fun showPickerDialog(
        optionList: ArrayList<String>,
        item: SettingItem,
        onSelect: () -> Unit,
        title: Int
    ) {
        // The picker preselects the entry equal to the row's current value, found with indexOf on
        // optionList.
        val dialog = OptionsPickerBuilder(view as BaseActivity,
            SettingPickerListener(item, optionList, onSelect))
            .setCancelText(
                getStringRes(R.string.hc_public_cancel)
            ).setSubmitText(getStringRes(R.string.hc_public_ok)).build<String>()
        dialog.setTitleText(getStringRes(title))
        dialog.setPicker(optionList)
        dialog.setSelectOptions(optionList.indexOf(item.value))
        dialog.show()
    }

    /**
     * 蜂鸣器类型
     */
    fun addChimeTypeItem(
        pos: Int,
        value: String
    ) {
        // An unknown type string gives a null enum, so the row shows empty text through
        // getStringRes(null). The row is inserted at the given position with code 67.
        val typeCode = ChimeTypeEnum.getType(value)
        val list = (view as DefendZoneSettingListActivity).optionList
        list.add(
            pos, SettingItem(
                1,
                R.string.axiom_ChimeType,
                getStringRes(typeCode?.resId),
                false,
                ""
            ).apply { count = 67 }
        )
    }


    /**
     * 报警输入 回路配置的选项
     *
     * @param index         在列表选项的位置，根据这个值决定向列表添加元素的位置
     */
    fun addInputItems(
        optionList: MutableList<SettingItem>,
        index: Int,
        unionResponse: InputItem?,
        driverType: Int
    ) {
        // Each supported driverType selects four row codes (mode, pulse count, pulse time, name)
        // for one input. For example, 902 uses 903, 904, 905 and 918. Any other driverType leaves
        // all four at 0.
        var inputModeCode = 0
        var pulseCountCode = 0
        var pulseTimeCode = 0
        var inputNameCode = 0
        when (driverType) {
            201 -> {
                inputModeCode = 202
                pulseCountCode = 203
                pulseTimeCode = 204
                inputNameCode = 205
            }
            206 -> {
                inputModeCode = 207
                pulseCountCode = 208
                pulseTimeCode = 209
                inputNameCode = 214
            }
            902 -> {
                inputModeCode = 903
                pulseCountCode = 904
                pulseTimeCode = 905
                inputNameCode = 918
            }
            906 -> {
                inputModeCode = 907
                pulseCountCode = 908
                pulseTimeCode = 909
                inputNameCode = 919
            }
            1203 -> {
                inputModeCode = 1204
                pulseCountCode = 1205
                pulseTimeCode = 1206
                inputNameCode = 1213
            }
            1207 -> {
                inputModeCode = 1208
                pulseCountCode = 1209
                pulseTimeCode = 1210
                inputNameCode = 1214
            }
        }
        // Existing rows of this input are cleared first, so calling again, for example after an
        // edit, rebuilds them without duplicates.
        optionList.removeIf { it.count == inputModeCode || it.count == pulseCountCode || it.count == inputNameCode || it.count == pulseTimeCode }
        unionResponse?.run {
            // Rows are added only for an input that is exactly enabled; otherwise the input ends
            // up with no rows.
            if (enabled == true) {
                var pos = index
                // The name row is inserted at index+1 and pos moves onto it; without a name, pos
                // stays at index. Example with index 5, a name and mode "customize": name at 6,
                // mode at 7, pulse time at 8, pulse count at 9. Without a name: mode 6, pulse time
                // 7, pulse count 8.
                name?.run {
                    // Without an inputZoneID the name is a plain type-1 row; with one it becomes a
                    // value row from ActionDispatcher.
                    val nameItem = if (inputZoneID == null) {
                        SettingItem(
                            1,
                            R.string.vis_scene_mode_custom,
                            name ?: "",
                            false,
                            ""
                        ).apply { count = inputNameCode }
                    } else {
                        ActionDispatcher.buildValueItem(
                            inputNameCode,
                            R.string.vis_scene_mode_custom,
                            name!!
                        )
                    }
                    optionList.add(++pos, nameItem)
                }

                optionList.add(
                    pos + 1,
                    ActionDispatcher.buildDescItem(
                        inputModeCode,
                        R.string.ax2_external_contact_type,
                        false,
                        getStringRes(InputModeEnum.getType(mode)?.resId)
                    )
                )
                // Pulse time and pulse count rows appear only in customize mode. A null timeout or
                // pulse number shows as 0 seconds or empty text.
                if (mode == "customize") {
                    optionList.add(
                        pos + 2,
                        ActionDispatcher.buildDescItem(
                            pulseTimeCode,
                            R.string.ax2_pulse_time,
                            false, CommonUtils2.formatDuration(timeout ?: 0)
                        )
                    )
                    pos += 3
                    val pulseCount = pulseNum?.toString() ?: ""
                    optionList.add(
                        pos,
                        ActionDispatcher.buildDescItem(
                            pulseCountCode,
                            R.string.ax2_pulse_count,
                            false,
                            pulseCount
                        )
                    )
                }
            }
        }
    }

    /**
     * The value is resolved through ZoneTriggerStatusType.getZoneType, and the row is inserted
     * with code 75, which onOptionItemChanged case 74 looks up.
     */
    fun addZoneTriggerStatusItem(pos: Int, value: String) {
        val list = (view as DefendZoneSettingListActivity).optionList
        list.add(
            pos, SettingItem(
                1,
                R.string.key_zone_trigger_status_type,
                getStringRes(ZoneTriggerStatusType.getZoneType(value).resId),
                false,
                ""
            ).apply { count = 75 }
        )
    }

    /**
     * 根据防区类型重新生成该类型支持的配置选项
     */
    fun updateZoneTypeOptions(item: SettingItem, optionList: MutableList<SettingItem>) {
        // First removes every row with a code from 61 to 99, and code 24. These are exactly the
        // codes this method adds, so a rebuild after a type change leaves no duplicates.
        val iterator = optionList.iterator()
        while (iterator.hasNext()) {
            val code = iterator.next().count ?: 0
            if (61 <= code && code < 100 || code == 24) {
                iterator.remove()
            }
        }
        val canConfig = parameterConfigEnabled
        var pos: Int
        // Without parameter-config permission, rows start below the related-device-type row, or
        // below the zone-number row when that one is missing or first. With permission, they start
        // below the zone-type row that triggered the rebuild.
        if (!canConfig) {
            pos = optionList.indexOfFirst { it.code == R.string.ax2_related_device_type }
            if (pos <= 0) {
                pos = optionList.indexOfFirst { it.code == R.string.ax2_zone_number }
            }
        } else {
            pos = optionList.indexOf(item)
        }
        // Without a stored config nothing is rebuilt; only the bypass row refresh at the end runs.
        // In each block below, pos is left on the last row inserted so the next block follows it.
        val resp = zoneConfigResp
        if (resp != null) {
            val capInfo = zoneCapInfo
            // Entry delay, exit delay and stay-arm delay go at pos+1..pos+3. Example: pos 3 puts
            // them at 4, 5 and 6, and the restart row lands at 7 with pos 7; without it, pos
            // becomes 6. An entry delay over 45 carries the same warning hint as case 61.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.delayTime) && canConfig) {
                val enterDelayItem = ActionDispatcher.buildDescItem(
                    61, R.string.ax2_status_label_in_delay_time, false,
                    CommonUtils2.formatDuration(resp.enterDelay ?: 0)
                )
                optionList.add(pos + 1, enterDelayItem)
                val enterDelay = resp.enterDelay
                if (enterDelay != null && enterDelay > 45) {
                    enterDelayItem.hint = getStringRes(R.string.ax2_device_en_delay_time_alert)
                } else {
                    enterDelayItem.hint = null
                }
                optionList.add(
                    pos + 2,
                    ActionDispatcher.buildDescItem(
                        62, R.string.ax2_status_label_out_delay_time, false,
                        CommonUtils2.formatDuration(resp.exitDelay ?: 0)
                    )
                )
                val stayPos = pos + 3
                optionList.add(
                    stayPos,
                    ActionDispatcher.buildDescItem(
                        77, R.string.ax2_zone_stay_arm_delay_time, false,
                        CommonUtils2.formatDuration(resp.stayArmDelayTime ?: 0)
                    )
                )
                val extCap = transmitterExternalDetectorCapResp
                // The restart row needs a non-null config value, plus either an external detector
                // capability that supports it or no such capability at all.
                if (extCap?.isSupportTimeRestart == true && resp.timeRestartEnabled != null
                    || transmitterExternalDetectorCapResp == null && resp.timeRestartEnabled != null) {
                    pos += 4
                    optionList.add(
                        pos,
                        ActionDispatcher.buildDefaultBooleanItem(80, R.string.ax2_timer_with_restart, resp.timeRestartEnabled)
                    )
                } else {
                    pos = stayPos
                }
            }
            // Timeout and timeout type rows go at pos+1 and pos+2, and pos ends on the type row.
            // An unknown timeout type shows empty text.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.timeout) && canConfig) {
                optionList.add(
                    pos + 1,
                    ActionDispatcher.buildDescItem(
                        63, R.string.ax2_RetryTimeoutPeriod, false,
                        CommonUtils2.formatDuration(resp.timeout ?: 0)
                    )
                )
                pos += 2
                val timeoutType = TimeoutTypeEnum.getType(resp.timeoutType)
                optionList.add(
                    pos,
                    ActionDispatcher.buildDescItem(
                        64, R.string.axiom_timeoutType, false,
                        getStringRes(timeoutType?.resId)
                    )
                )
            }
            // This block has no permission check. The status row (75) follows the trigger-type row
            // only for ZoneStatus, matching onOptionItemChanged case 74.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.newKeyZoneTriggerTypeCfg)) {
                val triggerType = ZoneTriggerStatusType.getZoneType(resp.newKeyZoneTriggerTypeCfg)
                val triggerPos = pos + 1
                optionList.add(
                    triggerPos,
                    SettingItem(1, R.string.key_zone_trigger_type, getStringRes(triggerType.resId), false, "")
                        .apply { count = 74 }
                )
                if (triggerType == ZoneTriggerStatusType.ZoneStatus) {
                    pos += 2
                    addZoneTriggerStatusItem(pos, resp.zoneStatusCfg)
                } else {
                    pos = triggerPos
                }
            }
            // Needs a non-null config flag, plus an external detector capability that is either
            // absent or reports support.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.finalDoorExit) && canConfig
                && resp.finalDoorExitEnabled != null) {
                val extCap = transmitterExternalDetectorCapResp
                if (extCap == null || extCap.isSupportFinalDoorExit == true) {
                    pos++
                    optionList.add(
                        pos,
                        SettingItem(
                            2, R.string.ax2_final_door_exit_label,
                            if (resp.finalDoorExitEnabled == true) "on" else "off", true,
                            getStringRes(R.string.ax2_final_door_exit_tip)
                        ).apply { count = 79 }
                    )
                }
            }
            // The enable row needs the capability flag and the config flag. Its hint shows when
            // the config flag is not true.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.reportSendDelay) && canConfig
                && capInfo?.reportSendDelayTimeEnabled != null) {
                val reportSendDelayTimeEnabled = resp.reportSendDelayTimeEnabled
                if (reportSendDelayTimeEnabled != null) {
                    val reportItem = SettingItem(
                        2, R.string.ax2_warning_time_enabled,
                        if (reportSendDelayTimeEnabled == true) "on" else "off", false, ""
                    )
                    reportItem.count = 82
                    reportItem.hint = if (resp.reportSendDelayTimeEnabled != true) {
                        getStringRes(R.string.ax2_arm_fault_en)
                    } else {
                        null
                    }
                    pos++
                    optionList.add(pos, reportItem)
                }
            }
            // The delay time row shows when a value exists and the flag is not explicitly false,
            // so a null flag still shows it. Case 82 adds or removes this row directly below the
            // enable row.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.reportSendDelay)
                && resp.reportSendDelayTime != null && canConfig
                && resp.reportSendDelayTimeEnabled != false) {
                val timeItem = SettingItem(
                    1, R.string.ax2_warning_time_name,
                    CommonUtils2.formatDuration(resp.reportSendDelayTime ?: 0) ?: "", true,
                    getStringRes(R.string.ax2_warning_description_tip)
                )
                timeItem.count = 78
                pos++
                optionList.add(pos, timeItem)
            }
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.awayBypass) && canConfig) {
                pos++
                optionList.add(
                    pos,
                    SettingItem(
                        2, R.string.ax2_stay_away_bypass,
                        if (resp.stayAwayEnabled == true) "on" else "off", false,
                        getStringRes(R.string.home_defend_bypass_tip)
                    ).apply { count = 65 }
                )
            }
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.armNoBypass) && canConfig) {
                pos++
                optionList.add(
                    pos,
                    SettingItem(
                        2, R.string.ax2_zone_forbid_bypass_on_arming,
                        if (resp.armNoBypassEnabled == true) "on" else "off", false, ""
                    ).apply { count = 76 }
                )
            }
            // 门铃（chime）能力：烟感优先取自身能力，否则取第一个烟感类型的能力
            var notSupportChimeEnabled: Boolean? = wirelessSmokeCap?.isNotSupportChimeEnabled
            // The smoke capability's own flag takes precedence. Only when that is null is the
            // first smoke type's flag used.
            if (notSupportChimeEnabled == null) {
                notSupportChimeEnabled = wirelessSmokeCap?.smokeTypeList?.firstOrNull()?.isNotSupportChimeEnabled
            }
            // A chime row needs none of the CO, smoke or heat capabilities to report "not
            // supported", plus chime support for the zone type. There is no permission check. The
            // type row (67) and keypad row (81) follow only while chime is on, the same layout
            // case 66 toggles.
            if (coCap?.isNotSupportChimeEnabled != true) {
                if (notSupportChimeEnabled != true) {
                    if (heatDetectorCap?.isNotSupportChimeEnabled != true
                        && ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.chime)) {
                        var chimePos = pos + 1
                        optionList.add(
                            chimePos,
                            ActionDispatcher.buildDefaultBooleanItem(66, R.string.door_bell_ability, resp.chimeEnabled)
                        )
                        if (resp.chimeEnabled == true) {
                            chimePos = pos + 2
                            addChimeTypeItem(chimePos, resp.chimeWarningType ?: "")
                            if (capInfo?.supportLinkageKeypadList != null) {
                                pos += 3
                                optionList.add(
                                    pos,
                                    ActionDispatcher.buildDescItem(
                                        81, R.string.ax2_chime_related_keypad, false,
                                        getRelatedKeypadNames()
                                    )
                                )
                            } else {
                                pos = chimePos
                            }
                        } else {
                            pos = chimePos
                        }
                    }
                }
            }
            // Silent alarm depends only on the zone type's support, not on permission.
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.silent)) {
                pos++
                optionList.add(
                    pos,
                    SettingItem(
                        2, R.string.ax2_setting_label_silent_alarm,
                        if (resp.silentEnabled == true) "on" else "off", false, ""
                    ).apply { count = 68 }
                )
            }
            // Siren delay support comes from the first capability present, in this order: panic
            // button, smoke, heat, CO, external detector. With none of them, it is supported. For
            // panic button and smoke, the entry matching the current item's type decides, and a
            // missing entry counts as supported because only an explicit "not supported" hides the
            // row.
            val sirenDelayOptions = capInfo?.sirenDelayTime?.opt
            if (sirenDelayOptions != null && canConfig) {
                val panicCap = panicButtonCap
                val supportSirenDelay: Boolean
                if (panicCap != null) {
                    val typeCap = panicCap.panicButtonTypeList
                        ?.firstOrNull { it.panicButtonType == panicButtonItem?.panicButtonType }
                    supportSirenDelay = typeCap?.isNotSupportSirenDelayTime != true
                } else {
                    val smokeCap = wirelessSmokeCap
                    if (smokeCap != null) {
                        val typeCap = smokeCap.smokeTypeList
                            ?.firstOrNull { it.smokeType == wirelessSmokeItem?.smokeType }
                        supportSirenDelay = typeCap?.isNotSupportSirenDelayTime != true
                    } else {
                        val heatCap = heatDetectorCap
                        if (heatCap != null) {
                            supportSirenDelay = heatCap.isNotSupportSirenDelayTime != true
                        } else {
                            val carbonCap = coCap
                            if (carbonCap != null) {
                                supportSirenDelay = carbonCap.isNotSupportSirenDelayTime != true
                            } else {
                                val extCap = transmitterExternalDetectorCapResp
                                supportSirenDelay = if (extCap == null) {
                                    true
                                } else {
                                    extCap.isNotSupportSirenDelayTime != true
                                }
                            }
                        }
                    }
                }
                if (supportSirenDelay) {
                    val sirenDelayTime = resp.sirenDelayTime
                    // Even when supported, the row (code 24) appears only if the config carries a
                    // siren delay.
                    if (sirenDelayTime != null) {
                        pos++
                        optionList.add(
                            pos,
                            SettingItem(
                                1, R.string.ax2_zone_sounder_delay_time,
                                CommonUtils2.formatDuration(sirenDelayTime) ?: "", false, ""
                            ).apply { count = 24 }
                        )
                    }
                }
            }
            // The check-time row appears only if CheckTimeList has an entry for the current
            // detector type's value. Example: 12 shows "12 h", and a null time shows empty text.
            if (capInfo?.CheckTimeList != null && canConfig) {
                val checkTimeItem = capInfo.CheckTimeList
                    ?.firstOrNull { it.detectorType == detectorType?.value }
                if (checkTimeItem != null) {
                    pos++
                    val checkTime = resp.checkTime
                    val checkTimeText = if (checkTime == null) "" else "$checkTime h"
                    optionList.add(
                        pos,
                        SettingItem(1, R.string.axiom_Device_CheckTime, checkTimeText, false, "")
                            .apply { count = 69 }
                    )
                }
            }
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.doubleKnock)) {
                val type = detectorType
                // The listed PIRCAM and panoramic detector types never get double-knock rows.
                if (type != DetectorType.PIRCAM_DETECTOR && type != DetectorType.DOUBLE_PIRCAM_DETECTOR
                    && type != DetectorType.WIRELESS_180_PANORAMIC_DETECTOR && canConfig) {
                    val panicCap = panicButtonCap
                    // Here support must be stated explicitly. A missing panic or smoke type entry,
                    // or a flag that is not exactly true, means no row. Only the external detector
                    // fallback, or no capability at all, defaults to supported.
                    val supportDoubleKnock: Boolean
                    if (panicCap != null) {
                        val typeCap = panicCap.panicButtonTypeList
                            ?.firstOrNull { it.panicButtonType == panicButtonItem?.panicButtonType }
                        supportDoubleKnock = typeCap?.isSupportDoubleKnock == true
                    } else {
                        val smokeCap = wirelessSmokeCap
                        if (smokeCap == null) {
                            val tempCap = temperatureHumidityDetectorCap
                            if (tempCap != null) {
                                supportDoubleKnock = tempCap.isSupportDoubleKnock == true
                            } else {
                                val extCap = transmitterExternalDetectorCapResp
                                supportDoubleKnock = extCap?.let { it.isSupportDoubleKnock == true } ?: true
                            }
                        } else {
                            val typeCap = smokeCap.smokeTypeList
                                ?.firstOrNull { it.smokeType == wirelessSmokeItem?.smokeType }
                            supportDoubleKnock = typeCap?.isSupportDoubleKnock == true
                        }
                    }
                    if (supportDoubleKnock) {
                        val doubleKnockEnabled = resp.doubleKnockEnabled
                        if (doubleKnockEnabled != null) {
                            // The time row (71) goes directly below the toggle (70) only while
                            // double knock is on, the layout case 70 toggles.
                            val knockPos = pos + 1
                            optionList.add(
                                knockPos,
                                ActionDispatcher.buildDefaultBooleanItem(70, R.string.ax2_double_knock, doubleKnockEnabled)
                            )
                            if (resp.doubleKnockEnabled) {
                                pos += 2
                                val doubleKnockTimeStr = resp.doubleKnockTimeStr
                                optionList.add(
                                    pos,
                                    SettingItem(
                                        1, R.string.ax2_double_knock_time,
                                        doubleKnockTimeStr ?: "", true,
                                        getFormattedString(R.string.ax2_double_knock_tip, resp.doubleKnockTimeStr)
                                    ).apply { count = 71 }
                                )
                            } else {
                                pos = knockPos
                            }
                        }
                    }
                }
            }
            if (ZoneProperty.supportProperty(capInfo, item.zoneType, ZoneProperty.crossZoneCfg) && canConfig) {
                val panicCap = panicButtonCap
                // Support comes from the first capability present: panic button, smoke, water
                // leak, glass break, temperature-humidity, external detector. With none of them,
                // it is supported. Only an explicit "not supported" flag hides the row.
                val supportCrossZone: Boolean
                if (panicCap != null) {
                    val typeCap = panicCap.panicButtonTypeList
                        ?.firstOrNull { it.panicButtonType == panicButtonItem?.panicButtonType }
                    supportCrossZone = typeCap?.isNotSupportCrossZoneCfg != true
                } else {
                    val smokeCap = wirelessSmokeCap
                    if (smokeCap == null) {
                        val waterCap = waterLeakCap
                        if (waterCap != null) {
                            supportCrossZone = waterCap.isNotSupportCrossZoneCfg != true
                        } else if (waterCap != null) {
                            supportCrossZone = waterCap.isNotSupportCrossZoneCfg != true
                        } else {
                            val glassCap = wirelessGlassBreakCap
                            if (glassCap != null) {
                                supportCrossZone = glassCap.isNotSupportCrossZoneCfg != true
                            } else {
                                val tempCap = temperatureHumidityDetectorCap
                                if (tempCap != null) {
                                    supportCrossZone = tempCap.isNotSupportCrossZoneCfg != true
                                } else {
                                    val extCap = transmitterExternalDetectorCapResp
                                    supportCrossZone = if (extCap == null) {
                                        true
                                    } else {
                                        extCap.isNotSupportCrossZoneCfg != true
                                    }
                                }
                            }
                        }
                    } else {
                        val typeCap = smokeCap.smokeTypeList
                            ?.firstOrNull { it.smokeType == wirelessSmokeItem?.smokeType }
                        supportCrossZone = typeCap?.isNotSupportCrossZoneCfg != true
                    }
                }
                if (supportCrossZone) {
                    // The row shows the first associated zone's name, else the first linked
                    // device's name, else the not-linked text (via id -1).
                    if ((resp.crossZoneInfo.associateZoneCfg?.size ?: 0) > 0) {
                        val zoneId = resp.crossZoneInfo.associateZoneCfg[0]
                        pos++
                        optionList.add(
                            pos,
                            SettingItem(1, R.string.ax2_cross_zone, getZoneName(zoneId), false, "")
                                .apply { count = 72 }
                        )
                    } else if ((resp.crossZoneInfo.linkageChannelID?.size ?: 0) > 0) {
                        val deviceId = resp.crossZoneInfo.linkageChannelID[0]
                        pos++
                        optionList.add(
                            pos,
                            SettingItem(1, R.string.ax2_cross_zone, getLinkedDeviceName(deviceId), false, "")
                                .apply { count = 72 }
                        )
                    } else {
                        pos++
                        optionList.add(
                            pos,
                            SettingItem(1, R.string.ax2_cross_zone, getLinkedDeviceName(-1), false, "")
                                .apply { count = 72 }
                        )
                    }
                    // 有关联防区或关联设备时才显示组合时间间隔
                    if ((resp.crossZoneInfo.associateZoneCfg?.size ?: 0) > 0
                        || (resp.crossZoneInfo.linkageChannelID?.size ?: 0) > 0) {
                        pos++
                        optionList.add(
                            pos,
                            SettingItem(
                                1, R.string.ax2_combined_time_interval,
                                CommonUtils2.formatDuration(resp.crossZoneInfo.associateTime) ?: "", false, ""
                            ).apply { count = 73 }
                        )
                    }
                }
            }
        }
        // Runs even without a stored config, so the bypass row is refreshed after every rebuild.
        val bypassItem = optionList.firstOrNull { it.count == 13 }
        if (bypassItem != null) {
            (view as DefendZoneSettingListActivity).updateBypassItem(bypassItem)
        }
    }

    /**
     * The last loaded zone configuration. onOptionItemChanged and updateZoneTypeOptions read
     * several values from here rather than from the config passed to them.
     */
    var zoneConfigResp: ZoneConfigResp? = null
    /**
     * Set while a zone event waits for the zone config; the load observer posts it once the
     * config has arrived.
     */
    var pendingZoneEvent = false
    /**
     * The zone capability set in loadZoneData. It is never reset in this class, so later loads
     * keep the first value.
     */
    var zoneCapInfo: ZoneCapInfo? = null
    /**
     * detectorType, statusRequested and wiredZone hold the last loadZoneData arguments for
     * reloadZoneData. detectorType also selects the check-time entry and excludes PIRCAM types
     * from double knock.
     */
    var detectorType: DetectorType? = null
    var statusRequested = false
    var refreshPending: Boolean = false
    var savePending: Boolean = false
    var wiredZone: Boolean = false
    /**
     * Re-read from the shared cache at each load. Its isSptPostZoneParam flag decides which save
     * request is used, and isSptZoneAttrib decides which zone capability is used.
     */
    var hostConfigCapResp: HostConfigCapResp? = null
    var pircamCap: PircamCap? = null
    /**
     * The detector capabilities below decide which rows updateZoneTypeOptions adds: panic button,
     * smoke, heat, CO, water leak, glass break, temperature-humidity and external detector are
     * checked for siren delay, double knock, cross zone and chime.
     */
    var panicButtonCap: PanicButtonCap? = null
    var magneticContactCap: MagneticContactCap? = null
    var slimMagneticContactCap: SlimMagneticContactCap? = null
    var passiveInfraredDetectorCap: PassiveInfraredDetectorCap? = null
    var curtainInfraredDetectorCap: CurtainInfraredDetectorCap? = null
    var temperatureHumidityDetectorCap: TemperatureHumidityDetectorCap? = null
    var heatDetectorCap: HeatDetectorCap? = null
    var indoorDualTechnologyDetectorCap: IndoorDualTechnologyDetectorCap? = null
    var glassBreakDetectorCap: GlassBreakDetectorCap? = null
    var magnetShockCap: MagnetShockCap? = null
    var waterLeakCap: WaterLeakCap? = null
    var coCap: COCap? = null
    var transmitterCapResp: TransmitterCapResp? = null
    var outputCapResp: OutputCapResp? = null
    /**
     * When null, the restart, final-door-exit, siren-delay, double-knock and cross-zone checks
     * treat the feature as supported. When present, its own flags decide.
     */
    var transmitterExternalDetectorCapResp: TransmitterExternalDetectorCapResp? = null
    var outdoorCapResp: OutdoorCapResp? = null
    var wirelessSmokeCap: WirelessSmokeCap? = null
    var wirelessGlassBreakCap: WirelessGlassBreakCap? = null
    var pircamItem: PircamItem? = null
    /**
     * panicButtonItem and wirelessSmokeItem supply the current type used to find the matching
     * capability entry in updateZoneTypeOptions.
     */
    var panicButtonItem: PanicButtonItem? = null
    var magneticContactItem: MagneticContactItem? = null
    var slimMagneticContactItem: SlimMagneticContactItem? = null
    var passiveInfraredDetectorItem: PassiveInfraredDetectorItem? = null
    var curtainInfraredDetectorItem: CurtainInfraredDetectorItem? = null
    var temperatureHumidityDetectorItem: TemperatureHumidityDetectorItem? = null
    var heatDetectorItem: HeatDetectorItem? = null
    var indoorDualTechnologyDetectorItem: IndoorDualTechnologyDetectorItem? = null
    var glassBreakDetectorItem: GlassBreakDetectorItem? = null
    var magnetShockItem: MagnetShockItem? = null
    var waterLeakItem: WaterLeakItem? = null
    var coItem: COItem? = null
    /**
     * When set, its linkageSubSystem list takes precedence over the zone config's in
     * getLinkageSubSystemNames.
     */
    var transmitterResp: TransmitterResp? = null
    var outdoorResp: OutdoorResp? = null
    var wirelessSmokeItem: WirelessSmokeItem? = null
    var wirelessGlassBreakItem: WirelessGlassBreakItem? = null
    var outputInfo: OutputInfo? = null


}

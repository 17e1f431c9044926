/*
 * Converts sub-device search results into ExtDeviceInfo models, links them into a parent/child
 * tree and flattens that tree into sorted display lists and relay lists. changeToExtDevice builds
 * one model per searched device from its shadow data and caches zone and extension status in
 * AlarmModuleManager along the way. assemblyList must run next, because every later method reads
 * the parentDeviceInfo and childList it fills in. sortSubDeviceList then gives each top-level
 * device a sequenceId, using the displaySequenceMap in sortState where present, and calls
 * setupChildList to walk each subtree. filterRelayList, getDeviceListByType and
 * mergeDualRelayForUi then derive relay views, and the earlier passes change their input devices
 * in place.
 */
package hik.common.os.axalarmmodule.main.domain.handler

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.ZoneInfo
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.AccessControlStatusResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevStatusResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.OutputModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.PSUBasicResp
import hik.common.os.axalarmmodule.http.resp.PSUStatusResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.http.resp.RemoteCtrlStatusResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleStatusResp
import hik.common.os.axalarmmodule.http.resp.SingleVideoStatusResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.http.resp.SirenStatusResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.TransmitterStatusResp
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneStatusResp
import hik.common.os.axalarmmodule.ktx.combineWithChild
import hik.common.os.axalarmmodule.ktx.copyBaseExtStatusBasic
import hik.common.os.axalarmmodule.ktx.copyBySaas
import hik.common.os.axalarmmodule.ktx.copyIsolatorModule
import hik.common.os.axalarmmodule.ktx.copyOutputModule
import hik.common.os.axalarmmodule.ktx.copyPSU
import hik.common.os.axalarmmodule.ktx.copyRelay
import hik.common.os.axalarmmodule.ktx.copySiren
import hik.common.os.axalarmmodule.ktx.copySirenIntercomParam
import hik.common.os.axalarmmodule.ktx.copyZone
import hik.common.os.axalarmmodule.ktx.initRelayIdList
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * Keeps sort state outside the processor; only its displaySequenceMap is read here, and it
 * overrides the position of top-level devices in sortSubDeviceList.
 */
class SubDeviceListProcessor(
    private val sortState: SubDeviceSortState
) {

    /**
     * Sorts the child tree recursively by ascending sequenceId.
     */
    private fun ExtDeviceInfo.sortChildTreeBySequence() {
        // A null or empty child list ends the recursion, so leaf devices cost nothing.
        val children = childList ?: return
        if (children.isEmpty()) return

        if (children.size > 1) {
            // sortBy is stable, so children with equal sequenceIds keep their assembled order.
            children.sortBy { it.sequenceId }
        }

        // Recurses into every level, so a childList cycle would never end; assemblyList's grouping
        // is expected to build a tree.
        for (child in children) {
            child.sortChildTreeBySequence()
        }
    }

    /**
     * Converts a searched sub device with its shadow data into an [ExtDeviceInfo];
     * returns null when neither complete zone data nor complete extension device data is present.
     */
    private fun SubDeviceSearchResp.DeviceInfo.toExtDeviceInfo(
        currentUser: UserInfo?
    ): ExtDeviceInfo? {
        // Each slot keeps the last shadow entry of its type, so a later duplicate entry overwrites
        // an earlier one.
        val baseInfo = ExtDeviceInfo.create()
        var localIndex = ""
        var zonePropData: ZoneBasicInfoResp? = null
        var zoneStatusData: ZoneStatusResp? = null
        var mBasicInfoCmdData: BaseExtDevBasicResp? = null
        var mStatusData: BaseExtDevStatusResp? = null
        var mSirenIntercomParamResp: SirenIntercomParamResp? = null

        for (temZone in shadowInfo.orEmpty()) {
            when (val shadowData = temZone.data) {
                is ZoneStatusResp -> {
                    // localIndex comes from whichever zone entry, status or basic info, is seen
                    // last; a null index becomes an empty string.
                    localIndex = temZone.localIndex ?: ""
                    zoneStatusData = shadowData
                }
                is ZoneBasicInfoResp -> {
                    localIndex = temZone.localIndex ?: ""
                    zonePropData = shadowData
                }
                is BaseExtDevBasicResp -> mBasicInfoCmdData = shadowData
                is BaseExtDevStatusResp -> mStatusData = shadowData
                is SirenIntercomParamResp -> mSirenIntercomParamResp = shadowData
            }
        }

        // A half pair counts as absent: a zone status without zone basic info cannot take the zone
        // path.
        val hasZone = zoneStatusData != null && zonePropData != null
        val hasExt = mBasicInfoCmdData != null && mStatusData != null

        // Example: a device whose shadow has only a BaseExtDevStatusResp has neither complete pair
        // and is dropped from the result.
        if (!hasZone && !hasExt) return null

        // Complete zone data takes the zone path. Any complete extension data is then
        // ignored.
        if (hasZone) {
            // The zone cache key joins the host serial and the zone serial, e.g. host "H1" and
            // zone serial "7" give "H1-7", so zones of different hosts do not collide.
            baseInfo.copyZone(localIndex, zoneStatusData, zonePropData)
            AlarmModuleManager.instance.setZoneInfo(
                "${deviceSerial}-${zonePropData?.serialNumber}",
                ZoneInfo(zonePropData, zoneStatusData)
            )
        } else {
            // Without a childDeviceId the type-specific copy is skipped, and baseInfo keeps only
            // what create and the later copies set.
            childDeviceId?.let {
                convertPropToExtDeviceInfo(mStatusData, mBasicInfoCmdData, it, baseInfo)
            }
            // The status cache entry needs a basic serial for its key; the mapper also receives
            // the siren intercom params, which may be null.
            if (mStatusData != null && mBasicInfoCmdData?.serialNumber != null) {
                AlarmModuleManager.instance.setExtDevStatusInfo(
                    "${deviceSerial}-${mBasicInfoCmdData.serialNumber}",
                    ExtDevStatusInfoMapper.convert(
                        mStatusData,
                        mBasicInfoCmdData,
                        mSirenIntercomParamResp
                    )
                )
            }
        }

        // Runs on both paths, after the type-specific copy, so intercom params from the shadow are
        // layered on top.
        baseInfo.copySirenIntercomParam(mSirenIntercomParamResp)

        // Runs last on both paths; a missing host serial is passed on as an empty string.
        baseInfo.copyBySaas(
            this,
            this.deviceSerial ?: "",
            currentUser,
            tags
        )

        return baseInfo
    }

    /**
     * Links every device to its parent and rebuilds the child lists.
     */
    fun assemblyList(deviceList: List<ExtDeviceInfo>, deviceId: String) {
        // Serial lookup skips blank serials; when two devices share a serial or zone id, the later
        // one in deviceList wins.
        val subDeviceMap = HashMap<String, ExtDeviceInfo>(deviceList.size * 2)
        val zoneDeviceMap = HashMap<String, ExtDeviceInfo>(deviceList.size)

        for (superDevice in deviceList) {
            superDevice.serialNumber?.takeIf { it.isNotBlank() }?.let {
                subDeviceMap[it] = superDevice
            }

            superDevice.zoneId?.let {
                // Zone keys carry a "-Zone" suffix, the same form that children use in
                // parentDeviceId to point at a zone.
                zoneDeviceMap[it + "-Zone"] = superDevice
            }
        }

        for (subOb in deviceList) {
            // Devices directly under the host, devices without a parent id and already linked
            // devices are skipped, so a second call keeps existing links.
            if (subOb.parentDeviceId == null || subOb.parentDeviceId == deviceId || subOb.parentDeviceInfo != null) {
                continue
            }

            // Parent ids ending with "-Zone" refer to zones, the others to serial numbers
            subOb.parentDeviceInfo = if (subOb.parentDeviceId?.endsWith("-Zone") == false) {
                // Example: parent id "Q123" is looked up by serial, "5-Zone" in the zone map; an
                // id that matches nothing leaves parentDeviceInfo null.
                subDeviceMap[subOb.parentDeviceId ?: ""]
            } else {
                zoneDeviceMap[subOb.parentDeviceId ?: ""]
            }
        }

        val childDeviceMap = mutableMapOf<String, MutableList<ExtDeviceInfo>>()

        // Example: C under B under A, with A not an R3 receiver, is grouped under B's
        // parentDeviceId, so C sits next to B in A's child list; devices without a linked parent
        // are grouped under their own parentDeviceId or "".
        for (dUiInfo in deviceList) {
            // Devices nested two levels deep (except below an R3 receiver) are grouped under their grandparent
            val actualParentId = if (dUiInfo.parentDeviceInfo?.parentDeviceInfo != null &&
                dUiInfo.parentDeviceInfo?.parentDeviceInfo?.subModuleType != "R3Recv"
            ) {
                dUiInfo.parentDeviceInfo?.parentDeviceId ?: ""
            } else {
                dUiInfo.parentDeviceId ?: ""
            }

            childDeviceMap.getOrPut(actualParentId) { mutableListOf() }.add(dUiInfo)
        }
        for (dUiInfo in deviceList) {
            // Clearing first keeps repeated calls from adding duplicates; a device whose serial
            // matches no group keeps an empty list, or null if it never had one.
            dUiInfo.childList?.clear()
            childDeviceMap[dUiInfo.serialNumber]?.let {
                if (dUiInfo.childList == null) {
                    dUiInfo.childList = ArrayList()
                }
                dUiInfo.childList?.addAll(it)
            }
        }
    }

    /**
     * Converts the search response into a list of [ExtDeviceInfo].
     */
    fun changeToExtDevice(
        subDeviceSearchResp: SubDeviceSearchResp,
        hostDeviceId: String
    ): List<ExtDeviceInfo> {
        // The user is resolved once for the host and shared by every converted device.
        val currentUser = UserManager.getCurrentUser(hostDeviceId)
        val extDeviceList = buildList<ExtDeviceInfo> {
            // Rows or device lists that are null are skipped; devices without complete zone or
            // extension data are left out, so the result can be shorter than the response.
            subDeviceSearchResp.rows?.forEach { row ->
                row.deviceInfos?.forEach { deviceInfo ->
                    deviceInfo.toExtDeviceInfo(currentUser)?.let {
                        add(it)
                    }
                }
            }
        }
        return extDeviceList
    }

    /**
     * Copies the status and basic info of an extension device into [extDeviceInfo] according to its type.
     */
    fun convertPropToExtDeviceInfo(
        status: BaseExtDevStatusResp?,
        basic: BaseExtDevBasicResp?,
        childSerial: String,
        extDeviceInfo: ExtDeviceInfo
    ) {
        // Dispatch is on the runtime type of status; a null status or an unlisted type falls
        // through to else and leaves extDeviceInfo unchanged.
        status.apply {
            when (this) {
                is KeypadStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.KeyPad
                    )
                }
                is SirenStatusResp -> {
                    // Sirens always use the siren copier, whatever subclass basic has.
                    extDeviceInfo.copySiren(
                        childSerial,
                        this,
                        basic
                    )
                }
                is RemoteCtrlStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.RemoteControl
                    )
                }
                is RelayStatusResp -> {
                    // Relay, output module, PSU and isolator statuses use their specialised copier
                    // only when basic has the matching subclass; otherwise they fall back to the
                    // generic copy tagged with their type.
                    if (basic is RelayBasicInfoResp) {
                        extDeviceInfo.copyRelay(
                            childSerial,
                            this,
                            basic
                        )
                    } else {
                        extDeviceInfo.copyBaseExtStatusBasic(
                            childSerial,
                            this,
                            basic,
                            ExtDevType.Relay
                        )
                    }
                }
                is RepeaterStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.Repeater
                    )
                    // Repeaters also get connection count and AC state, which the generic copy
                    // does not set.
                    extDeviceInfo.connDevNum = connDevNum
                    extDeviceInfo.acConnected = acConnected
                }
                is ExtensionModuleStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.ExtensionModule
                    )
                }
                is SingleVideoStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.IPC
                    )
                }
                is TransmitterStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.Transmitter
                    )
                }
                is OutputModuleStatusResp -> {
                    if (basic is OutputModuleBasicResp) {
                        extDeviceInfo.copyOutputModule(
                            childSerial,
                            this,
                            basic
                        )
                    } else {
                        extDeviceInfo.copyBaseExtStatusBasic(
                            childSerial,
                            this,
                            basic,
                            ExtDevType.OutputModule
                        )
                    }
                }
                is CardReaderStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.CardReader
                    )
                }
                is PSUStatusResp -> {
                    if (basic is PSUBasicResp) {
                        extDeviceInfo.copyPSU(
                            childSerial,
                            this,
                            basic
                        )
                    } else {
                        extDeviceInfo.copyBaseExtStatusBasic(
                            childSerial,
                            this,
                            basic,
                            ExtDevType.PSUModule
                        )
                    }
                }
                is AccessControlStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.AccessControl
                    )
                }
                is ElectronicFenceExtensionModuleStatusResp -> {
                    extDeviceInfo.copyBaseExtStatusBasic(
                        childSerial,
                        this,
                        basic,
                        ExtDevType.ElectronicFenceModule
                    )
                }
                is SingleIsolatorModuleStatusResp -> {
                    if (basic is SingleIsolatorModuleBasicInfoResp) {
                        extDeviceInfo.copyIsolatorModule(
                            childSerial,
                            this,
                            basic
                        )
                    } else {
                        extDeviceInfo.copyBaseExtStatusBasic(
                            childSerial,
                            this,
                            basic,
                            ExtDevType.IsolatorModule
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds the flat relay list; output modules are merged with their children.
     *
     * @param isRegisterModel in register mode only devices with a short non-wired serial
     * or without a parent are kept
     */
    fun filterRelayList(deviceList: List<ExtDeviceInfo>, deviceId: String, isRegisterModel: Boolean = false): List<ExtDeviceInfo> {
        val filtered = mutableListOf<ExtDeviceInfo>()

        // && binds tighter than ||, so a device has a parent when it is linked, or when its
        // parentDeviceId is non-blank and not the host id.
        deviceList.forEach { device ->
            val hasParent = device.parentDeviceInfo != null || !device.parentDeviceId.isNullOrBlank()
                    && device.parentDeviceId != deviceId

            // Output modules that are not dualRelay, and dualRelay modules not in relay work mode,
            // enter as one merged entry and are added whatever isRegisterModel is.
            if ((device.devType == ExtDevType.OutputModule && device.outputModuleType != "dualRelay") ||
                (device.outputModuleType == "dualRelay" && device.outputModeWorkMode != "relay")
            ) {
                if (device.outputModuleType != "dualRelay") {
                    filtered.add(device.combineWithChild())
                } else {
                    filtered.add(device.initRelayIdList())
                }
                return@forEach
            }

            // Children of a non-dualRelay or shutter output module are represented by their parent
            if (device.parentDeviceId != deviceId
                && (device.parentDeviceInfo == null || (device.parentDeviceInfo?.devType == ExtDevType.OutputModule
                        && (device.parentDeviceInfo?.outputModuleType != "dualRelay"
                        || device.parentDeviceInfo?.outputModeWorkMode == "shutter")))
            ) {
                if (isRegisterModel) {
                    val n = device.serialNumber?.length ?: 0
                    // Example: a 9-character serial with accessAttrib "wireless" passes; a
                    // 10-character wired serial passes only if the device has no parent. A null
                    // serial counts as length 0.
                    if ((n <= 9 && device.accessAttrib != "wired") || !hasParent) {
                        filtered.add(device)
                    }
                }
                return@forEach
            }

            if (device.outputModuleType == "dualRelay") {
                device.initRelayIdList()
            }
            if (isRegisterModel) {
                val n = device.serialNumber?.length ?: 0
                if ((n <= 9 && device.accessAttrib != "wired") || !hasParent) {
                    filtered.add(device)
                }
            } else {
                // Outside register mode every device that reaches here is listed.
                filtered.add(device)
            }
            if (device.devType == ExtDevType.Relay && device.parentDeviceInfo != null) {
                // Relays under a linked parent take the parent's online status; this changes the
                // input device itself.
                device.onlineStatus = device.parentDeviceInfo?.onlineStatus
            }
            // Records the parent's output module type, which getDeviceListByType and
            // mergeDualRelayForUi later read to recognise dualRelay children.
            device.childOutputModuleType = device.parentDeviceInfo?.outputModuleType
        }

        return filtered.toList()
    }

    /**
     * Keeps only the devices of the given type in [deviceList]; for relays manual relays,
     * dualRelay children and shutter output modules are kept.
     */
    fun getDeviceListByType(type: ExtDevType?, deviceList: MutableList<ExtDeviceInfo>) {
        val filterList = ArrayList<ExtDeviceInfo>()

        // Relay filtering depends on childOutputModuleType, so the list should already have gone
        // through filterRelayList or setupChildList.
        if (type == ExtDevType.Relay) {
            deviceList.forEach { item ->
                val isChildRelayDirectUse = (item.devType == ExtDevType.Relay &&
                        item.childOutputModuleType == "dualRelay")

                // Example: a Relay with scenarioType "auto" and no dualRelay parent is dropped,
                // while one with a null scenarioType or one containing "manual" is kept.
                val isDeviceRelayScenario = (item.devType == ExtDevType.Relay ||
                        (item.devType == ExtDevType.OutputModule && item.outputModuleType != "dualRelay")) &&
                        ((item.scenarioType == null) || item.scenarioType?.contains("manual") == true)

                if (isChildRelayDirectUse || isDeviceRelayScenario) {
                    filterList.add(item)
                } else if (item.devType == ExtDevType.OutputModule &&
                          item.outputModuleType == "dualRelay" &&
                          item.outputModeWorkMode == "shutter") {
                    filterList.add(item)
                }
            }
        } else {
            // A null type keeps only devices whose devType is null.
            deviceList.filterTo(filterList) { it.devType == type }
        }

        // The caller's list is replaced in place, in its original order; nothing is returned.
        deviceList.clear()
        deviceList.addAll(filterList)
    }

    /**
     * Replaces the relay children of a dualRelay output module by one merged entry of the module.
     */
    fun mergeDualRelayForUi(deviceList: MutableList<ExtDeviceInfo>): List<ExtDeviceInfo> {
        val mergedList = ArrayList<ExtDeviceInfo>()
        // Holds the keys of parents already emitted, so two relay children of one module produce a
        // single merged entry at the first child's position.
        val mergedParents = HashSet<String>()

        deviceList.forEach { item ->
            val parent = item.parentDeviceInfo
            val isDualRelayChild = item.devType == ExtDevType.Relay &&
                    item.childOutputModuleType == "dualRelay" &&
                    parent != null &&
                    parent.outputModuleType == "dualRelay"

            if (isDualRelayChild) {
                // The key falls back from the parent's serial to the parent's own parent id to the
                // child's parent id.
                val parentKey = parent.serialNumber ?: parent.parentDeviceId ?: item.parentDeviceId
                // A child whose key is empty is dropped without adding a merged entry, because the
                // return below runs either way.
                if (!parentKey.isNullOrEmpty() && mergedParents.add(parentKey)) {
                    val merged = parent.initRelayIdList()
                    val childCount = parent.childList?.size ?: 0
                    val linkageCount = merged.linkageSubSystems?.size ?: 0
                    val hasSubSystemName = if (merged.subSystemName.isNullOrEmpty()) 0 else 1
                    // Logs the key with child count, linkage sub-system count and whether a
                    // sub-system name is set, e.g. "md S1 2/1/0".
                    UserSubmitLog.d(
                        "SDLP",
                        "md $parentKey $childCount/$linkageCount/$hasSubSystemName"
                    )
                    mergedList.add(merged)
                }
                return@forEach
            }
            mergedList.add(item)
        }

        return mergedList
    }


    /**
     * Adds [deviceInfo] and its descendants to [dataList] in display form.
     *
     * @param needSetSequenceId whether the sequenceId is derived from the parent's one
     */
    fun setupChildList(
        deviceInfo: ExtDeviceInfo,
        dataList: MutableList<ExtDeviceInfo>,
        needSetSequenceId: Boolean = false,
        deviceId: String
    ) {
        // A dualRelay output module is only shown once both relays are present
        if (deviceInfo.devType == ExtDevType.OutputModule &&
            deviceInfo.outputModuleType == "dualRelay" &&
            deviceInfo.childList?.size != 2) {
            // Example: a dualRelay module with one child returns here, so neither it nor any of
            // its children reaches dataList.
            return
        }

        if ((deviceInfo.devType == ExtDevType.OutputModule &&
                        deviceInfo.outputModuleType != "dualRelay") ||
            (deviceInfo.outputModuleType == "dualRelay" &&
                        deviceInfo.outputModeWorkMode != "relay")
            ) {
            // An output module with no children adds nothing, and with an empty childList the
            // recursion below does not run either.
            if (!deviceInfo.childList.isNullOrEmpty()) {
                if (deviceInfo.outputModuleType != "dualRelay") {
                    dataList += deviceInfo.combineWithChild()
                } else {
                    dataList += deviceInfo.initRelayIdList()
                }
                if (needSetSequenceId) {
                    if (deviceInfo.channelNo != null && deviceInfo.parentDeviceInfo?.devType == ExtDevType.IPC) {
                        // Example: IPC parent sequenceId 3,000,000, channelNo 2, deviceNo 5 give
                        // 3,000,000 + 20,000 + 995 = 3,020,995; a missing parent sequenceId counts
                        // as 1000 and a missing deviceNo as 1.
                        deviceInfo.sequenceId = (deviceInfo.parentDeviceInfo?.sequenceId
                            ?: 1000) + (deviceInfo.channelNo ?: 0) * 10000 + (1000 - (deviceInfo.deviceNo
                            ?: 1))
                    } else {
                        deviceInfo.sequenceId =
                            (deviceInfo.parentDeviceInfo?.sequenceId
                                ?: 1000) + (1000 - (deviceInfo.deviceNo ?: 1))
                    }
                }
            }
        } else {
            // Children of a non-dualRelay or shutter output module are represented by their parent
            val hiddenUnderParent = deviceInfo.parentDeviceId != deviceId
                && (deviceInfo.parentDeviceInfo == null || (deviceInfo.parentDeviceInfo?.devType == ExtDevType.OutputModule
                        && (deviceInfo.parentDeviceInfo?.outputModuleType != "dualRelay"
                        || deviceInfo.parentDeviceInfo?.outputModeWorkMode == "shutter")))
            if (!hiddenUnderParent) {
                if (deviceInfo.outputModuleType == "dualRelay") {
                    deviceInfo.initRelayIdList()
                }
                dataList += deviceInfo
                // As in filterRelayList, relays under a linked parent mirror the parent's online
                // status.
                if (deviceInfo.devType == ExtDevType.Relay && deviceInfo.parentDeviceInfo != null) {
                    deviceInfo.onlineStatus = deviceInfo.parentDeviceInfo?.onlineStatus
                }
                if (needSetSequenceId) {
                    if (deviceInfo.channelNo != null && deviceInfo.parentDeviceInfo?.devType == ExtDevType.IPC) {

                        // The grandparent is used as the base when it exists and is not an R3
                        // receiver, matching assemblyList, which groups such devices under their
                        // grandparent.
                        if (deviceInfo.parentDeviceInfo?.parentDeviceInfo != null && deviceInfo.parentDeviceInfo?.parentDeviceInfo?.subModuleType != "R3Recv") {
                            deviceInfo.sequenceId = (deviceInfo.parentDeviceInfo?.parentDeviceInfo?.sequenceId
                                ?: 1000) + (deviceInfo.channelNo
                                ?: 0) * 10000 + (1000 - (deviceInfo.deviceNo ?: 1))
                        } else {
                            deviceInfo.sequenceId =
                                (deviceInfo.parentDeviceInfo?.sequenceId ?: 1000) + (deviceInfo.channelNo
                                    ?: 0) * 10000 + (1000 - (deviceInfo.deviceNo ?: 1))
                        }
                    } else {
                        if (deviceInfo.parentDeviceInfo?.parentDeviceInfo != null && deviceInfo.parentDeviceInfo?.parentDeviceInfo?.subModuleType != "R3Recv") {
                            // Example: grandparent sequenceId 995,000,000 and deviceNo 3 give
                            // 995,000,997, so a lower deviceNo sorts later within the same parent.
                            deviceInfo.sequenceId =
                                (deviceInfo.parentDeviceInfo?.parentDeviceInfo?.sequenceId
                                    ?: 1000) + (1000 - (deviceInfo.deviceNo ?: 1))
                        } else {
                            deviceInfo.sequenceId = (deviceInfo.parentDeviceInfo?.sequenceId
                                ?: 1000) + (1000 - (deviceInfo.deviceNo ?: 1))
                        }
                    }
                    LogUtil.d(
                        "DeviceList",
                        "setupChildList:\u8930\u64b3\u58a0\u7481\u60e7\ue62c\u7eeb\u8bf2\u7037:${
                            deviceInfo.devType?.name
                        },\u7481\u60e7\ue62c\u9359\u51e4\u7d30${deviceInfo.deviceNo},\u6434\u5fd3\u5f7f\u951b\u6b7fdeviceInfo.sequenceId}"
                    )
                }
                // Stored for the relay filters, as in filterRelayList.
                deviceInfo.childOutputModuleType = deviceInfo.parentDeviceInfo?.outputModuleType
            }
        }

        if (!deviceInfo.childList.isNullOrEmpty()) {
            // Children of an R3 receiver are not expanded here, because sortSubDeviceList treats
            // them as top-level devices.
            if (deviceInfo.subModuleType != "R3Recv") {
                deviceInfo.childList?.forEach {
                    // Recursion always derives sequenceIds, so only the top-level device keeps the
                    // value sortSubDeviceList gave it; a child's id uses its parent's id, which is
                    // set before the children are visited.
                    setupChildList(it, dataList, true, deviceId)
                }
            }
        }
    }

    /**
     * Builds the sorted display list of the sub devices directly below the host device
     * or below an R3 receiver.
     */
    fun sortSubDeviceList(deviceList: List<ExtDeviceInfo>, deviceId: String): List<ExtDeviceInfo> {
        val displayList = ArrayList<ExtDeviceInfo>()

        // Top-level devices are those directly under the host or under an R3 receiver; other
        // devices reach the list only through setupChildList.
        val sortData = deviceList.filter {
            it.parentDeviceId == deviceId || it.parentDeviceInfo?.subModuleType == "R3Recv"
        }

        sortData.forEach { parent ->
            if (sortState.displaySequenceMap.keys.contains(parent.serialNumber)) {
                // Example: a map value of 3 gives (3 + 1000) × 1,000,000 = 1,003,000,000, so for
                // non-negative map values these devices sort after every unmapped one.
                parent.sequenceId =
                    (sortState.displaySequenceMap[parent.serialNumber]!! + 1000) * 1000000
                LogUtil.d(
                    "DeviceList",
                    "getDeviceByShadowPageNew:\u5f53\u524d\u8bbe\u5907\u7c7b\u578b:${parent.devType?.name
                    },\u8bbe\u5907\u53f7\uff1a${parent.deviceNo},\u5e8f\u53f7\uff1a{parent.sequenceId}"
                )
            } else {
                // Example: deviceNo 5 gives 995 × 1,000,000 = 995,000,000, so higher device
                // numbers come first; a missing deviceNo counts as 1.
                parent.sequenceId =
                    (1000 - (parent.deviceNo
                        ?: 1)) * 1000000
                LogUtil.d(
                    "DeviceList",
                    "getDeviceByShadowPageNew:\u5f53\u524d\u8bbe\u5907\u7c7b\u578b:${parent.devType?.name
                    },\u8bbe\u5907\u53f7\uff1a${parent.deviceNo},\u5e8f\u53f7\uff1a{parent.sequenceId}"
                )
            }

            // Groups the children by channel; children without a channelNo are left out of every
            // group.
            val channelMap = HashMap<Int?, MutableList<ExtDeviceInfo>?>()
            parent.childList?.forEach { child ->
                if (child.channelNo != null) {
                    channelMap.getOrPut(child.channelNo) { mutableListOf() }!!.add(child)
                }
            }
            if (parent.devType == ExtDevType.IPC) {
                // Only the first device of each channel shows the title
                channelMap.values.forEach { tempList ->
                    tempList?.let {
                        if (it.size > 1) {
                            // Within a channel the highest subDeviceType comes first, and every
                            // item sharing that first item's serial shows the title.
                            tempList.sortByDescending { it.subDeviceType }
                        }
                        val title = tempList.firstOrNull()?.serialNumber
                        tempList.forEach { item ->
                            item.showTitle = item.serialNumber == title
                        }
                    }
                }
            } else {
                parent.childList?.forEach { it.showTitle = false }
            }
            parent.childList?.forEach { item ->
                if (item.channelNo != null) {
                    // Each channelled child learns how many children share its channel, counted
                    // for every parent type, not only IPC.
                    item.channelSize = channelMap[item.channelNo]?.size
                }
            }

            // Flattening runs before the child tree is sorted, because the sequenceIds used for
            // sorting are only set during setupChildList.
            setupChildList(parent, displayList, false, deviceId)
            // Sorts each childList by the ids just computed, so the tree order matches the display
            // order.
            parent.sortChildTreeBySequence()
        }

        if (displayList.size > 1) {
            // The stable sort interleaves all subtrees into one order by their computed
            // sequenceIds.
            displayList.sortBy { it.sequenceId }
        }

        // Logs the input and output sizes and the size of the sequence override map for load
        // timing.
        SubDeviceLoadPerfLogger.log(
            "sort_list",
            "deviceId=$deviceId,input=${deviceList.size},output=${displayList.size},displaySequence=${sortState.displaySequenceMap.size}"
        )

        return displayList
    }


}

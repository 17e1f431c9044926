/*
 * Builds the list of a hub's sub-devices grouped by kind and marked as linked or not to one
 * subsystem, and sends the user's edited selection back as that subsystem's linkage.
 * getSingleZoneBasicInfoCap reads the zone capability and tells the view a yes/no flag.
 * getSubSysLinkedDeviceInfo reads a snapshot from the KMP alarm store, recomputes each
 * sub-device's linkageSubSystems for currentSubSysId and fills linkedMultiDeviceList with titled
 * sections. setSubSystemLinkedDevice turns the selected items into zone IDs and per-module child
 * IDs and runs the update use case in presenterScope. The result reaches the view through the
 * main-looper handler two seconds later, and onDestroy drops pending messages and cancels the
 * scope.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.alarm.entiies.model.LinkedSubDevice
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.subdevice.UpdateSubDeviceLinkageUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.cap.zone.SingleZoneBasicInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.ktx.combineWithChild
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * currentSubSysId drives the link computation and item selection type, while
 * setSubSystemLinkedDevice takes its own subSysId for the request and the store commit; mDeviceId
 * supplies both the hub serial (legacy APIs, parent checks) and the KMP device id (store lookups).
 */
class LinkedMorePresenter(
    val context: Context,
    val mView: LinkedMoreContract.ILinkedMoreView,
    private val currentSubSysId: Int,
    private val mDeviceId: DeviceId
) : BasePresenter(mView), LinkedMoreContract.ILinkedMorePresenter {
    /**
     * Resolved on first access, which happens in init, so the dependencies are fetched when the
     * presenter is constructed.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    //创建协程作用域
    private val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Carries the outcome of setSubSystemLinkedDevice from the coroutine to the handler; every
     * field is nullable and the handler forwards nulls if the cast fails.
     */
    data class LinkedDeviceUpdateResult(
        val linkedDeviceCount: Int?,
        val linkageZoneInfo: SingleSubsystemBasicDTO.LinkageZoneInfoBean?,
        val linkageChildDevInfo: MutableList<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?
    )
    /**
     * Cleared and refilled by getSubSysLinkedDeviceInfo; the same list instance is handed to the
     * view each time, so a later call clears what the view received before.
     */
    private var linkedMultiDeviceList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    /**
     * Read once at construction and used only to decide whether the detector section gets an extra
     * tip; stays null when the platform has no info for this device.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null

    init {
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(mDeviceId.kmpDeviceId)?.toAlarmDeviceInfo()
    }

    /**
     * Bound to the main looper so view callbacks run on the UI thread; only what == 1 is handled
     * and any other message is ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    mView.dismissWaitingDialog()
                    // A safe cast, so a foreign obj still reaches the view as three null arguments
                    // instead of throwing.
                    val result = msg.obj as? LinkedDeviceUpdateResult
                    mView.onSetSubSystemLinkedDeviceInfoSuccess(
                        result?.linkedDeviceCount,
                        result?.linkageZoneInfo,
                        result?.linkageChildDevInfo
                    )
                }
            }
        }
    }

    /**
     * Shows the waiting dialog, looks up the cached SingleZoneBasicInfo capability under ZoneMgr
     * for this device and data-manager version, and reports a boolean to the view.
     */
    override fun getSingleZoneBasicInfoCap() {
        mView.showWaitingDialog()
        val cap = AlarmModuleDbHelper.getDeviceCap(
            "ZoneMgr",
            "SingleZoneBasicInfo",
            SingleZoneBasicInfoCap::class.java,
            null,
            null,
            context,
            mDeviceId.deviceSerial,
            mDeviceId.kmpDeviceId,
            getDataManager().version
        )
        val mac = mDeviceId.deviceSerial
        // finally_ dismisses the dialog on both the success and the error path; onError also
        // reports false to the view.
        subscribeAsync(
            cap,
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = mac) {
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onGetSingleSubSystemBasicInfoCap(false)
                }

                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // When data is some other type, onNext reports nothing and only the dialog
                    // dismissal in finally_ follows.
                    if (t.data is SingleZoneBasicInfoCap) {
                        val data = t.data as SingleZoneBasicInfoCap
                        val properties: SingleZoneBasicInfoCap.SingleZoneBasicInfoObj? = data.properties
                        val linkSubSysCap: SingleZoneBasicInfoCap.LinkageSubSystemBean? = properties?.linkageSubSystems
                        val maxItems: Int? = linkSubSysCap?.maxItems
                        // true only when maxItems is present and at most 1: maxItems 1 or 0 gives
                        // true, 4 gives false, a missing capability chain gives false.
                        if (maxItems != null && maxItems <= 1) {
                            mView.onGetSingleSubSystemBasicInfoCap(true)
                        } else {
                            mView.onGetSingleSubSystemBasicInfoCap(false)
                        }
                    }
                }
            }
        )
    }

    override fun getSubSysLinkedDeviceInfo() {
        // Reset first so repeated calls do not append a second copy of every section.
        linkedMultiDeviceList.clear()
        val kmpDevice = kmpDependencies.alarmStore.getDevice(mDeviceId.kmpDeviceId)
        // A device without sub-devices yields an empty list, and the view then receives an empty
        // linkedMultiDeviceList.
        val subDevices = kmpDevice?.subDevices?.let { deviceList ->
            LegacySubDeviceMapper.toExtDeviceInfoList(
                deviceId = mDeviceId.deviceSerial,
                subDevices = deviceList,
                subDevicesSorted = kmpDependencies.alarmStore.getDevice(mDeviceId.kmpDeviceId)?.subDevicesSorted ?: false
            )
        } ?: ArrayList()
        val subsystemSnapshot = kmpDependencies.alarmStore.getDevice(mDeviceId.kmpDeviceId)?.subsystems.orEmpty()
        val subsysList = LegacySubsystemMapper.toSubsysInfoList(subsystemSnapshot)
        // If no subsystem has id currentSubSysId, both linkage lists are empty and every
        // sub-device below is treated as not linked.
        val subSystem = subsysList.firstOrNull { it.id == currentSubSysId }
        val linkageZoneInfos = subSystem?.linkageZoneInfo?.linkageZones ?: emptyList()
        // Child IDs of all module types are merged into one flat list, so isLinked only checks
        // membership, not module type.
        val linkageChildDevIds = mutableListOf<String>().apply {
            subSystem?.linkageChildDevInfo?.forEach { info -> info.linkageChildDevIDs?.let { addAll(it) } }
        }

        // Brings each mapped sub-device's linkageSubSystems in line with the subsystem's linkage.
        // For example, a detector with zoneId "5" and linkageZones [5, 7] gets currentSubSysId
        // added if absent, while an unlinked one has it removed.
        subDevices.forEach { subDevice ->
            if (subDevice.linkageSubSystems == null) subDevice.linkageSubSystems = ArrayList()
            val isLinked = isLinked(subDevice, linkageZoneInfos, linkageChildDevIds)
            if (isLinked) {
                if (subDevice.linkageSubSystems?.contains(currentSubSysId) == false) subDevice.linkageSubSystems?.add(currentSubSysId)
            } else {
                subDevice.linkageSubSystems?.remove(currentSubSysId)
            }
        }

        val accessDetectorItemList = ArrayList<MultiExtDeviceItemInfo>()
        val keypadItemList = ArrayList<MultiExtDeviceItemInfo>()
        val soundDeviceItemList = ArrayList<MultiExtDeviceItemInfo>()
        val linkageModuleList = ArrayList<MultiExtDeviceItemInfo>()
        val otherDeviceItemInfoList = ArrayList<MultiExtDeviceItemInfo>()

        // Iterates the devices the helper keeps for this hub, not the full subDevices list.
        for (device in ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(
            devices = subDevices,
            hubDeviceId = mDeviceId.deviceSerial
        )) {
            // A name is resolved only when the device has none yet, joining several subsystem
            // names with " | ".
            if (device.subSystemName == null) {
                device.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = mDeviceId.kmpDeviceId,
                    linkageAllSubSystems = device.getLinkageAllSubSystem(),
                    subsystemIds = device.linkageSubSystems,
                    context = context,
                    separator = " | "
                )
            }
            val deviceType = device.getDevType()
            // Branch order matters: Repeater and RemoteControl are never listed, and any device
            // that supports children lands in the others section before its type is checked.
            val targetList = when {
                deviceType == ExtDevType.Repeater || deviceType == ExtDevType.RemoteControl -> null
                device.getSupportChild() == true -> otherDeviceItemInfoList
                deviceType == ExtDevType.Detector -> {
                    when {
                        // Non-wired detectors and wired detectors attached directly to the hub
                        // count as access detectors; a wired detector under another parent goes to
                        // others.
                        device.accessAttrib != "wired" -> accessDetectorItemList
                        device.parentDeviceId == mDeviceId.deviceSerial -> accessDetectorItemList
                        else -> otherDeviceItemInfoList
                    }
                }
                deviceType == ExtDevType.KeyPad -> keypadItemList
                deviceType == ExtDevType.Siren -> {
                    when {
                        device.parentDeviceId == mDeviceId.deviceSerial -> soundDeviceItemList
                        // A siren counts as a sounder when attached directly to the hub or to a
                        // parent whose sub-module type is R3Recv.
                        device.parentDeviceInfo?.getSubModuleType() == "R3Recv" -> soundDeviceItemList
                        else -> otherDeviceItemInfoList
                    }
                }
                deviceType == ExtDevType.OutputModule -> linkageModuleList
                // A Relay is a linkage module only when attached directly to the hub; otherwise it
                // falls through to others.
                deviceType == ExtDevType.Relay && device.parentDeviceId == mDeviceId.deviceSerial -> linkageModuleList
                else -> otherDeviceItemInfoList
            }
            targetList?.let { generateMultiDeviceItem(device, it) }
        }

        // Sections are appended in a fixed order (detectors, sounders, keypads, linkage modules,
        // others), each headed by a title that formats its item count; empty sections get no
        // title.
        if (accessDetectorItemList.isNotEmpty()) {
            val desTitleInfo = MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(R.string.ax_alarm_device_type_detector_selected_format, accessDetectorItemList.size))
            if (alarmDeviceInfo != null) {
                val type = alarmDeviceInfo?.alarmDeviceType
                // The link-zone tip is added only when the device info exists and alarmDeviceType
                // is 1.
                if (type != null && type == 1) {
                    desTitleInfo.categoryTip = context.getString(R.string.ax_alarm_link_zone_tip)
                }
            }
            linkedMultiDeviceList.add(desTitleInfo)
            linkedMultiDeviceList.addAll(accessDetectorItemList)
        }

        if (soundDeviceItemList.isNotEmpty()) {
            linkedMultiDeviceList.add(MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(R.string.ax_alarm_device_type_sounder_selected_format, soundDeviceItemList.size)))
            linkedMultiDeviceList.addAll(soundDeviceItemList)
        }

        if (keypadItemList.isNotEmpty()) {
            linkedMultiDeviceList.add(MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(R.string.ax_alarm_device_type_control_selected_format, keypadItemList.size)))
            linkedMultiDeviceList.addAll(keypadItemList)
        }

        if (linkageModuleList.isNotEmpty()) {
            linkedMultiDeviceList.add(MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(R.string.ax_alarm_device_type_linkage_selected_format, linkageModuleList.size)))
            linkedMultiDeviceList.addAll(linkageModuleList)
        }

        if (otherDeviceItemInfoList.isNotEmpty()) {
            linkedMultiDeviceList.add(MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(R.string.ax_alarm_device_type_others_selected_format, otherDeviceItemInfoList.size)))
            linkedMultiDeviceList.addAll(otherDeviceItemInfoList)
        }
        mView.onGetSubSysLinkedDeviceList(linkedMultiDeviceList)
    }

    /**
     * Decides whether a sub-device is linked to currentSubSysId from the subsystem's zone list and
     * flat child-ID list, using a different ID per device type.
     */
    private fun isLinked(subDevice: ExtDeviceInfo, linkageZones: List<Int>, linkageChildDevIds: List<String>): Boolean {
        return when (subDevice.getDevType()) {
            ExtDevType.Detector -> {
                val zoneIdStr = subDevice.zoneId
                val zoneId = zoneIdStr?.toIntOrNull()
                val isZoneLinked = zoneIdStr != null && zoneId != null && linkageZones.contains(zoneId)
                val isSubSysLinked = subDevice.linkageSubSystems?.contains(currentSubSysId) == true
                // A zoneId that is not numeric, such as "A1", is never zone-linked; only when
                // getAppType() is 3 does existing membership in linkageSubSystems also count.
                if (AlarmUtil.getAppType() != 3) isZoneLinked else (isZoneLinked || isSubSysLinked)
            }
            ExtDevType.OutputModule -> {
                // A dualRelay output module is linked when its own serial or any child's serial is
                // in the list.
                if (subDevice.outputModuleType == "dualRelay") {
                    if (linkageChildDevIds.contains(subDevice.serialNumber)) true else subDevice.childList?.any { child -> child.serialNumber?.let { linkageChildDevIds.contains(it) } == true } == true
                } else {
                    // Other output modules are matched by relayId, falling back to serialNumber
                    // when relayId is null.
                    val deviceId = subDevice.relayId ?: subDevice.serialNumber
                    deviceId?.let { linkageChildDevIds.contains(it) } == true
                }
            }
            else -> {
                val id = subDevice.serialNumber
                id?.let { linkageChildDevIds.contains(it) } == true
            }
        }
    }

    /**
     * Chooses the item shape: a parent item for devices that support children, sit at top level or
     * under an R3Recv parent, and are not R3Recv themselves; a child item for devices with a
     * non-R3Recv parent; otherwise a normal item, each tagged with currentSubSysId.
     */
    private fun generateMultiDeviceItem(extDeviceInfo: ExtDeviceInfo, tempList: MutableList<MultiExtDeviceItemInfo>) {
        if (extDeviceInfo.getSupportChild() == true && (extDeviceInfo.parentDeviceInfo == null || extDeviceInfo.parentDeviceInfo?.getSubModuleType() == "R3Recv") && extDeviceInfo.getSubModuleType() != "R3Recv") {
            tempList.add(MultiExtDeviceItemInfo.generateParentDeviceItem(extDeviceInfo).setMultiRightSelectType(currentSubSysId))
        } else if (extDeviceInfo.parentDeviceInfo != null && extDeviceInfo.parentDeviceInfo?.getSubModuleType() != "R3Recv") {
            val item = MultiExtDeviceItemInfo.generateChildDeviceItem(extDeviceInfo)
            tempList.add(item.setMultiRightSelectType(currentSubSysId))
        } else {
            tempList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(extDeviceInfo).setMultiRightSelectType(currentSubSysId))
        }
    }

    /** Flattens a device tree into [dataList]; output modules with children are merged with them. */
    private fun setupChildList(deviceInfo: ExtDeviceInfo, dataList: MutableList<ExtDeviceInfo>) {
        // An output module is added only when it has children, merged with them via
        // combineWithChild; one without children is not added at all.
        if (deviceInfo.getDevType() == ExtDevType.OutputModule) {
            if (!deviceInfo.childList.isNullOrEmpty()) {
                dataList.add(deviceInfo.combineWithChild())
            }
        } else if (deviceInfo.parentDeviceId != mDeviceId.deviceSerial) {
            // Devices not attached directly to the hub are kept only when their parent is known
            // and is not an output module.
            if (deviceInfo.parentDeviceInfo != null && deviceInfo.parentDeviceInfo?.getDevType() != ExtDevType.OutputModule) {
                dataList.add(deviceInfo)
            }
        } else {
            dataList.add(deviceInfo)
        }
        // Recursion does not descend into R3Recv children.
        if (!deviceInfo.childList.isNullOrEmpty() && deviceInfo.getSubModuleType() != "R3Recv") {
            deviceInfo.childList?.forEach { child -> setupChildList(child, dataList) }
        }
    }

    /**
     * Builds the new linkage from scratch: enabled is forced true, zone IDs come only from
     * selected detector items, and child IDs start from originLinkedChildDevList with selected
     * items appended.
     */
    override fun setSubSystemLinkedDevice(subSysId: Int, multiList: List<MultiExtDeviceItemInfo>, originLinkedChildDevList: List<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>?) {
        mView.showWaitingDialog()

        val singleSubsystemBasicDTO = SingleSubsystemBasicDTO()
        singleSubsystemBasicDTO.enabled = true
        // Each origin bean is rebuilt with its own mutable ID list, so the appends in
        // addChildDevID do not touch the caller's lists; when the origin list is null,
        // addChildDevID can append only if the DTO already holds a list.
        if (originLinkedChildDevList != null) {
            singleSubsystemBasicDTO.linkageChildDevInfo = ArrayList()
            singleSubsystemBasicDTO.linkageChildDevInfo?.addAll(originLinkedChildDevList.map { info ->
                SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
                    this.linkageChildDevIDs = info.linkageChildDevIDs?.toMutableList()
                    this.moduleType = info.moduleType
                }
            })
        }

        // Items without extDeviceInfo are skipped, and only rightType "selected" or
        // "selected_disable" contributes IDs.
        multiList.forEach { item ->
            val ext = item.extDeviceInfo ?: return@forEach
            when (ext.getDevType()) {
                ExtDevType.Detector -> {
                    // The zone container is created as soon as any detector item appears, even
                    // unselected, so deselecting every detector sends an empty zone list rather
                    // than none.
                    if (singleSubsystemBasicDTO.linkageZoneInfo == null) singleSubsystemBasicDTO.linkageZoneInfo = SingleSubsystemBasicDTO.LinkageZoneInfoBean()
                    if (singleSubsystemBasicDTO.linkageZoneInfo?.linkageZones == null) singleSubsystemBasicDTO.linkageZoneInfo?.linkageZones = ArrayList()
                    if (item.rightType == "selected" || item.rightType == "selected_disable") {
                        // An item whose zoneId is null or not numeric is skipped.
                        singleSubsystemBasicDTO.linkageZoneInfo?.linkageZones?.add(item.extDeviceInfo?.zoneId?.toIntOrNull() ?: return@forEach)
                    }
                }
                // Each device type maps to the moduleType string under which its ID is grouped;
                // types not listed contribute nothing.
                ExtDevType.KeyPad -> addChildDevID(singleSubsystemBasicDTO, "keypad", item)
                ExtDevType.Siren -> addChildDevID(singleSubsystemBasicDTO, "siren", item)
                ExtDevType.RemoteControl -> addChildDevID(singleSubsystemBasicDTO, "remoteCtrl", item)
                ExtDevType.OutputModule -> {
                    // dualRelay output modules are grouped as wirelessOutput, all other output
                    // modules as relay.
                    if (item.extDeviceInfo?.outputModuleType == "dualRelay") addChildDevID(singleSubsystemBasicDTO, "wirelessOutput", item) else addChildDevID(singleSubsystemBasicDTO, "relay", item)
                }
                ExtDevType.CardReader -> addChildDevID(singleSubsystemBasicDTO, "cardReader", item)
                ExtDevType.ElectronicFenceModule -> addChildDevID(singleSubsystemBasicDTO, "electronicFence", item)
                ExtDevType.Relay -> addChildDevID(singleSubsystemBasicDTO, "relay", item)
                ExtDevType.Transmitter -> addChildDevID(singleSubsystemBasicDTO, "transmitter", item)
                ExtDevType.ExtensionModule -> addChildDevID(singleSubsystemBasicDTO, "extensionModule", item)
                ExtDevType.PSUModule -> addChildDevID(singleSubsystemBasicDTO, "psuModule", item)
                else -> {}
            }
        }

        // Update subsystem linkage of the selected/deselected sub-devices
        val extDeviceLinkageUpdates = updateExtDeviceSubSystemIds(multiList)

        // Converts the legacy DTO into the use-case DTO, reusing the same zone list and each
        // bean's ID list.
        val updateLinkage = SingleSubsystemBasicDto(
            enabled = true,
            linkageZoneInfo = singleSubsystemBasicDTO.linkageZoneInfo?.let {
                SingleSubsystemBasicDto.LinkageZoneInfoDto(
                    linkageZones = it.linkageZones
                )
            },
            linkageChildDevInfo = singleSubsystemBasicDTO.linkageChildDevInfo?.map {
                SingleSubsystemBasicDto.LinkageChildDevInfoDto(
                    moduleType = it.moduleType,
                    linkageChildDevIDs = it.linkageChildDevIDs
                )
            }
        )
        // Runs on the main dispatcher; the use-case call suspends, and the count and store commit
        // run only after it returns without throwing.
        presenterScope.launch {
            try {
                kmpDependencies.updateSubDeviceLinkage(
                    UpdateSubDeviceLinkageUseCase.Param(
                        id = mDeviceId.kmpDeviceId,
                        subsystemId = subSysId.toString(),
                        basic = updateLinkage,
                        linkageUpdates = extDeviceLinkageUpdates
                    )
                )
                // With zones [3, 3, 5] and child IDs ["A", "B", "A"], app type 3 counts distinct
                // values, 2 + 2 = 4; any other app type counts raw sizes, 3 + 3 = 6.
                val linkageZones = singleSubsystemBasicDTO.linkageZoneInfo?.linkageZones ?: emptyList()
                val linkageChildDevIds = mutableListOf<String>().apply {
                    singleSubsystemBasicDTO.linkageChildDevInfo?.forEach { info ->
                        addAll(info.linkageChildDevIDs ?: emptyList())
                    }
                }
                val appType = AlarmUtil.getAppType()
                val linkedCount = if (appType == 3) {
                    linkageZones.distinct().size + linkageChildDevIds.distinct().size
                } else {
                    linkageZones.size + linkageChildDevIds.size
                }
                if (appType == 3) {
                    val linkedChildList = singleSubsystemBasicDTO.linkageChildDevInfo?.map { info ->
                        LinkedSubDevice(
                            moduleType = info.moduleType,
                            linkedIds = info.linkageChildDevIDs ?: emptyList()
                        )
                    } ?: emptyList()
                    // Only for app type 3, the SUBSYSTEMS section of the store is rewritten; a
                    // subsystem matches when its index equals subSysId or its id equals the same
                    // number as a string.
                    kmpDependencies.alarmStore.commit(
                        id = mDeviceId.kmpDeviceId,
                        sections = setOf(AlarmPersistSection.SUBSYSTEMS)
                    ) { device ->
                        device.copy(
                            subsystems = device.subsystems.map { sub ->
                                if (sub.index == subSysId || sub.id == subSysId.toString()) {
                                    sub.copy(
                                        linkedZoneIds = linkageZones.toList(),
                                        linkedSubDevices = linkedChildList,
                                        deviceCount = linkedCount
                                    )
                                } else {
                                    sub
                                }
                            }
                        )
                    }
                }
                // Delivered through the handler after 2000 ms; if onDestroy runs first,
                // removeCallbacksAndMessages drops it and the view gets no success callback.
                val msg = Message.obtain()
                msg.what = 1
                msg.obj = LinkedDeviceUpdateResult(linkedCount, singleSubsystemBasicDTO.linkageZoneInfo, singleSubsystemBasicDTO.linkageChildDevInfo)
                handler.sendMessageDelayed(msg, 2000)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other failure is passed to the shared error handler and the dialog is
                // dismissed; the success callback is not sent.
                AlarmErrorHandler.handleError(e = e, view = mView, deviceSerial = mDeviceId.deviceSerial)
                mView.dismissWaitingDialog()
            }
        }
    }

    /**
     * Maps the store's sub-devices afresh, indexes every device and child by ID, applies each
     * item's selection to currentSubSysId, and returns serial number to subsystem list for every
     * indexed device, changed or not.
     */
    private fun updateExtDeviceSubSystemIds(multiList: List<MultiExtDeviceItemInfo>): Map<String, List<Int>> {
        val kmpSubDevices = kmpDependencies.alarmStore.getDevice(mDeviceId.kmpDeviceId)?.subDevices
        val allDevices = kmpSubDevices?.let { deviceList ->
            let {
                val device = kmpDependencies.alarmStore.getDevice(mDeviceId.kmpDeviceId)
                LegacySubDeviceMapper.toExtDeviceInfoList(
                deviceId = mDeviceId.deviceSerial,
                subDevices = deviceList,
                subDevicesSorted = device?.subDevicesSorted ?: false
            )
            }
        } ?: emptyList()
        // Indexing and the membership changes below work on the devices in this freshly mapped
        // list.
        val allDevicesSnapshot = allDevices.toMutableList()

        // Index all devices, including children, by serial number, relay ID and zone ID
        val serialNumberIndex = LinkedHashMap<String, ExtDeviceInfo>()
        val relayIdIndex = LinkedHashMap<String, ExtDeviceInfo>()
        val zoneIdIndex = LinkedHashMap<String, ExtDeviceInfo>()
        val devicesForIndex = mutableListOf<ExtDeviceInfo>()
        for (root in allDevicesSnapshot) {
            collectDeviceForIndex(root, devicesForIndex, serialNumberIndex, relayIdIndex, zoneIdIndex)
        }

        for (item in multiList) {
            val ext = item.extDeviceInfo ?: continue
            val isSelected = item.rightType == "selected" || item.rightType == "selected_disable"
            // Items whose device cannot be found in the indexes are skipped and leave no entry
            // change.
            val matchDevice = findMatchDevice(serialNumberIndex, relayIdIndex, zoneIdIndex, ext) ?: continue
            val canonicalDevice = matchDevice

            if (canonicalDevice.linkageSubSystems == null) {
                canonicalDevice.linkageSubSystems = mutableListOf()
            }

            // Selected items gain currentSubSysId once; for example [1, 2] with id 3 becomes [1,
            // 2, 3], and a deselected item loses it.
            if (isSelected) {
                if (!canonicalDevice.linkageSubSystems!!.contains(currentSubSysId)) {
                    canonicalDevice.linkageSubSystems!!.add(currentSubSysId)
                }
            } else {
                canonicalDevice.linkageSubSystems!!.remove(currentSubSysId)
            }
        }

        val result = mutableMapOf<String, List<Int>>()
        // Devices with a null serialNumber are left out of the result, since the map is keyed by
        // serial.
        for (device in devicesForIndex) {
            device.serialNumber?.let { result[it] = device.linkageSubSystems ?: emptyList() }
        }
        return result
    }

    /** Collects a device and all descendants into a flat list and per-ID index maps for O(1) lookups. */
    private fun collectDeviceForIndex(
        dev: ExtDeviceInfo,
        allDevices: MutableList<ExtDeviceInfo>,
        serialNumberIndex: MutableMap<String, ExtDeviceInfo>,
        relayIdIndex: MutableMap<String, ExtDeviceInfo>,
        zoneIdIndex: MutableMap<String, ExtDeviceInfo>
    ) {
        // Pre-order walk: the device is listed before its children; blank IDs are not indexed, and
        // a later device with the same ID replaces the earlier entry.
        allDevices.add(dev)
        dev.serialNumber?.takeIf { it.isNotBlank() }?.let { serialNumberIndex[it] = dev }
        dev.relayId?.takeIf { it.isNotBlank() }?.let { relayIdIndex[it] = dev }
        dev.zoneId?.takeIf { it.isNotBlank() }?.let { zoneIdIndex[it] = dev }
        dev.childList?.forEach { child -> collectDeviceForIndex(child, allDevices, serialNumberIndex, relayIdIndex, zoneIdIndex) }
    }

    /** Finds the matching device in the indexed device maps using type-appropriate ID lookup. */
    private fun findMatchDevice(
        serialNumberIndex: Map<String, ExtDeviceInfo>,
        relayIdIndex: Map<String, ExtDeviceInfo>,
        zoneIdIndex: Map<String, ExtDeviceInfo>,
        ext: ExtDeviceInfo
    ): ExtDeviceInfo? = when {
        // Detectors are looked up by zoneId; output modules and relays by serialNumber, then
        // relayId if the serial is not indexed; everything else by serialNumber only.
        ext.devType == ExtDevType.Detector ->
            ext.zoneId?.let { zoneIdIndex[it] }
        ext.devType == ExtDevType.OutputModule || ext.devType == ExtDevType.Relay ->
            ext.serialNumber?.let { serialNumberIndex[it] } ?: ext.relayId?.let { relayIdIndex[it] }
        else ->
            ext.serialNumber?.let { serialNumberIndex[it] }
    }

    /**
     * Appends the item's ID to the bean for moduleType type, creating that bean when missing;
     * unselected items and items without an ID are ignored.
     */
    private fun addChildDevID(singleSubsystemBasicDTO: SingleSubsystemBasicDTO, type: String, item: MultiExtDeviceItemInfo) {
        if (item.rightType == "selected" || item.rightType == "selected_disable") {
            val childDevInfoBean = singleSubsystemBasicDTO.linkageChildDevInfo?.find { it.moduleType == type }
            val deviceId = when {
                // dualRelay output modules are identified by serialNumber, other output modules by
                // relayId, matching how isLinked reads them.
                item.extDeviceInfo?.getDevType() == ExtDevType.OutputModule -> item.extDeviceInfo?.let { if (it.outputModuleType == "dualRelay") it.serialNumber else it.relayId }
                item.extDeviceInfo?.getDevType() == ExtDevType.Relay -> item.extDeviceInfo?.serialNumber
                else -> item.extDeviceInfo?.serialNumber
            }
            // A new bean is attached only when an ID exists, so no empty bean is sent for a module
            // type.
            if (childDevInfoBean == null) {
                val childBean = SingleSubsystemBasicDTO.LinkageChildDevInfoBean()
                childBean.moduleType = type
                if (childBean.linkageChildDevIDs == null) childBean.linkageChildDevIDs = ArrayList()
                deviceId?.let {
                    childBean.linkageChildDevIDs?.add(it)
                    singleSubsystemBasicDTO.linkageChildDevInfo?.add(childBean)
                }
            } else {
                if (childDevInfoBean.linkageChildDevIDs == null) childDevInfoBean.linkageChildDevIDs = ArrayList()
                deviceId?.let { childDevInfoBean.linkageChildDevIDs?.add(it) }
            }
        }
    }

    /**
     * Pending delayed results and running coroutines are both stopped so no view callback arrives
     * after the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        presenterScope.cancel()
    }

    /**
     * The per-serial data manager supplies the version used for the capability lookup.
     */
    private fun getDataManager(): AXEcoDataManager {
        return AlarmDeviceRuntimeRegistry.dataManager(mDeviceId.deviceSerial)
    }
}

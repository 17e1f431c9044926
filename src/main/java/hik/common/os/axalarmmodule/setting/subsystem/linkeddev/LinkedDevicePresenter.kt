/*
 * Builds the grouped list of sub-devices linked to one subsystem of an alarm host and hands it to
 * the view. getLinkedDeviceList can read the alarm store as it stands. On pull to refresh it first
 * fetches subsystems and sub-devices again inside the caller's coroutine scope, then reads the
 * store. showLinkedDevices finds the subsystem and reports its basic info. It then keeps the
 * sub-devices that isLinked accepts and sorts each one into one of five buckets. addGroup flattens
 * the non-empty buckets, each behind a count title, in a fixed order. Fetch errors go through
 * AlarmErrorHandler, while cancellation is rethrown so the scope can stop.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkeddev

import android.content.Context
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lists the sub-devices linked to one subsystem (its linked zones and linked child devices), in
 * the groups the linked-more page uses: detectors, sounders, keypads, linkage modules, others.
 */
class LinkedDevicePresenter(
    val context: Context,
    val mView: LinkedDeviceContract.ILinkedDeviceView,
    private val subSysId: Int?,
    private val mDeviceId: DeviceId,
    private val kmpDeviceId: String,
    private val scope: CoroutineScope
) : BasePresenter(mView), LinkedDeviceContract.ILinkedDevicePresenter {

    /**
     * Lazy and cached, so the fetch and the store reads that follow go through the same dependency
     * instance.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * @param showEmptyView true when the page already shows a list: a failed refresh then keeps it
     * instead of showing the error page
     * @param isSchedule true to build the list from the alarm store as it is; false (pull to
     * refresh) fetches the subsystems and sub-devices again first
     */
    override fun getLinkedDeviceList(linkageSubSystemId: String, showEmptyView: Boolean, isSchedule: Boolean) {
        // The scheduled path runs at once on the caller's thread with no network call, so it never
        // reaches the error handling below.
        if (isSchedule) {
            showLinkedDevices(linkageSubSystemId)
            return
        }
        // The fetch results are discarded: both calls must finish before showLinkedDevices,
        // because it reads the refreshed alarm store rather than their return values.
        scope.launch {
            try {
                kmpDependencies.getSubsystems(GetAlarmSubsystemsUseCase.Param(kmpDeviceId))
                kmpDependencies.getAlarmSubDevices(GetAlarmSubDevicesUseCase.Param(kmpDeviceId))
                showLinkedDevices(linkageSubSystemId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AlarmErrorHandler.handleError(e = e, view = mView, deviceSerial = mDeviceId.deviceSerial)
                // With a list already on screen, a failed refresh only stops the refresh
                // indicator; with none, the error page is shown instead.
                if (showEmptyView) {
                    mView.refreshComplete()
                } else {
                    mView.onRefreshError()
                }
            }
        }
    }

    private fun showLinkedDevices(linkageSubSystemId: String) {
        // The constructor id wins, and the string argument is used only when that is null. A
        // non-numeric string such as "A1" gives null, which leads to the empty view.
        val currentSubSysId = subSysId ?: linkageSubSystemId.toIntOrNull()
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
        val subSystem = LegacySubsystemMapper.toSubsysInfoList(device?.subsystems.orEmpty())
            .firstOrNull { it.id == currentSubSysId }
        // A missing id, or a subsystem the store does not hold, ends with the empty view and no
        // basic-info update.
        if (currentSubSysId == null || subSystem == null) {
            mView.refreshComplete()
            mView.onRefreshEmptyView()
            return
        }
        // The basic info is sent before the list is built, so the view gets it even when no device
        // turns out to be linked.
        mView.updateCurrentSubSysBasicInfo(toBasicInfo(subSystem))

        val linkageZones = subSystem.linkageZoneInfo?.linkageZones ?: emptyList<Int>()
        // Child IDs of every module type are merged, as on the linked-more page.
        val linkageChildDevIds = mutableListOf<String>().apply {
            // Null per-module lists are skipped. The merged list may hold the same id twice, which
            // does not change the contains checks in isLinked.
            subSystem.linkageChildDevInfo?.forEach { info -> info.linkageChildDevIDs?.let { addAll(it) } }
        }
        val subDevices = device?.let {
            LegacySubDeviceMapper.toExtDeviceInfoList(
                deviceId = mDeviceId.deviceSerial,
                subDevices = it.subDevices,
                subDevicesSorted = it.subDevicesSorted
            )
        } ?: emptyList()

        val accessDetectorItemList = ArrayList<MultiExtDeviceItemInfo>()
        val keypadItemList = ArrayList<MultiExtDeviceItemInfo>()
        val soundDeviceItemList = ArrayList<MultiExtDeviceItemInfo>()
        val linkageModuleList = ArrayList<MultiExtDeviceItemInfo>()
        val otherDeviceItemInfoList = ArrayList<MultiExtDeviceItemInfo>()
        for (extDevice in subDevices) {
            // Unlinked devices are dropped before any name lookup, so the subsystem name resolver
            // runs only for linked devices.
            if (!isLinked(extDevice, currentSubSysId, linkageZones, linkageChildDevIds)) continue
            // A name already set on the device is kept. Only missing names are resolved, with
            // several subsystem names joined by " | ".
            if (extDevice.subSystemName == null) {
                extDevice.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = kmpDeviceId,
                    linkageAllSubSystems = extDevice.getLinkageAllSubSystem(),
                    subsystemIds = extDevice.linkageSubSystems,
                    context = context,
                    separator = " | "
                )
            }
            val deviceType = extDevice.getDevType()
            // The branches are tried in order. Repeaters and remote controls are dropped first.
            // Next, any device that supports children goes to others, whatever its type. Only
            // after that do the per-type rules apply.
            val targetList = when {
                deviceType == ExtDevType.Repeater || deviceType == ExtDevType.RemoteControl -> null
                extDevice.getSupportChild() == true -> otherDeviceItemInfoList
                deviceType == ExtDevType.Detector -> {
                    // Example: a wired detector under another parent module goes to others. A
                    // detector whose accessAttrib is anything but "wired" (null included), or a
                    // wired one on the host itself, counts as a detector.
                    if (extDevice.accessAttrib != "wired" || extDevice.parentDeviceId == mDeviceId.deviceSerial) {
                        accessDetectorItemList
                    } else {
                        otherDeviceItemInfoList
                    }
                }
                deviceType == ExtDevType.KeyPad -> keypadItemList
                deviceType == ExtDevType.Siren -> {
                    // A siren is a sounder when it hangs directly on the host or on a parent whose
                    // sub-module type is R3Recv; any other siren falls to others.
                    if (extDevice.parentDeviceId == mDeviceId.deviceSerial ||
                        extDevice.parentDeviceInfo?.getSubModuleType() == "R3Recv"
                    ) {
                        soundDeviceItemList
                    } else {
                        otherDeviceItemInfoList
                    }
                }
                deviceType == ExtDevType.OutputModule -> linkageModuleList
                // A relay is a linkage module only when attached to the host; relays under another
                // parent fall through to others.
                deviceType == ExtDevType.Relay && extDevice.parentDeviceId == mDeviceId.deviceSerial -> linkageModuleList
                else -> otherDeviceItemInfoList
            }
            // A null target is the repeater and remote-control case, so nothing is added.
            targetList?.add(generateMultiDeviceItem(extDevice))
        }

        // The order of the addGroup calls fixes the on-screen order: detectors, sounders, keypads
        // (under the control title), linkage modules, others.
        val linkedList = ArrayList<MultiExtDeviceItemInfo>()
        addGroup(linkedList, accessDetectorItemList, R.string.ax_alarm_device_type_detector_selected_format)
        addGroup(linkedList, soundDeviceItemList, R.string.ax_alarm_device_type_sounder_selected_format)
        addGroup(linkedList, keypadItemList, R.string.ax_alarm_device_type_control_selected_format)
        addGroup(linkedList, linkageModuleList, R.string.ax_alarm_device_type_linkage_selected_format)
        addGroup(linkedList, otherDeviceItemInfoList, R.string.ax_alarm_device_type_others_selected_format)

        // Every path that gets past the subsystem lookup stops the refresh indicator and enables
        // the linked-more button, whether the list is empty or not.
        mView.refreshComplete()
        mView.setLinkedMoreButtonStatus(true)
        if (linkedList.isEmpty()) {
            mView.onRefreshEmptyView()
        } else {
            mView.onGetLinkedMultiDevList(linkedList)
        }
    }

    /**
     * An empty group adds neither title nor rows. Otherwise the title is formatted with the group
     * size: three detectors give a title built from 3, followed by the three rows.
     */
    private fun addGroup(target: MutableList<MultiExtDeviceItemInfo>, group: List<MultiExtDeviceItemInfo>, titleFormat: Int) {
        if (group.isEmpty()) return
        target.add(MultiExtDeviceItemInfo.generateCategoryTitleInfo(context.getFormatStringSafely(titleFormat, group.size)))
        target.addAll(group)
    }

    /**
     * Copies only the id, name, enabled flag and the two linkage sections; every other DTO field
     * stays at its default.
     */
    private fun toBasicInfo(subSystem: SubsysInfo): SingleSubsystemBasicDTO {
        return SingleSubsystemBasicDTO().apply {
            subsystemId = subSystem.id
            name = subSystem.name
            enabled = subSystem.enabled
            linkageZoneInfo = subSystem.linkageZoneInfo
            linkageChildDevInfo = subSystem.linkageChildDevInfo
        }
    }

    /**
     * A device counts as linked when its own subsystem list holds the subsystem, or when the
     * subsystem's linked zones (detectors) or linked child IDs (other devices) name it.
     */
    private fun isLinked(
        subDevice: ExtDeviceInfo,
        currentSubSysId: Int,
        linkageZones: List<Int>,
        linkageChildDevIds: List<String>
    ): Boolean {
        // The device's own subsystem list is checked first, so a device that lists the subsystem
        // is linked even when no zone or child id names it.
        if (subDevice.linkageSubSystems?.contains(currentSubSysId) == true) return true
        return when (subDevice.getDevType()) {
            // Detectors match by zone number: a zoneId of "5" matches linked zone 5, while a null
            // or non-numeric zoneId never matches.
            ExtDevType.Detector -> subDevice.zoneId?.toIntOrNull()?.let { linkageZones.contains(it) } == true
            ExtDevType.OutputModule -> {
                // A dualRelay module is linked if its own serial or any child's serial is listed.
                // Other output modules match by relayId, or by serial when relayId is null.
                if (subDevice.outputModuleType == "dualRelay") {
                    linkageChildDevIds.contains(subDevice.serialNumber) ||
                        subDevice.childList?.any { child -> child.serialNumber?.let { linkageChildDevIds.contains(it) } == true } == true
                } else {
                    (subDevice.relayId ?: subDevice.serialNumber)?.let { linkageChildDevIds.contains(it) } == true
                }
            }
            else -> subDevice.serialNumber?.let { linkageChildDevIds.contains(it) } == true
        }
    }

    /**
     * The tests run in order. A device that supports children but sits under a non-R3Recv parent
     * fails the first test and becomes a child item.
     */
    private fun generateMultiDeviceItem(extDeviceInfo: ExtDeviceInfo): MultiExtDeviceItemInfo {
        // Same item kinds as the linked-more page: parents that hold children, children under a
        // parent other than an R3Recv receiver, and normal devices.
        return if (extDeviceInfo.getSupportChild() == true &&
            (extDeviceInfo.parentDeviceInfo == null || extDeviceInfo.parentDeviceInfo?.getSubModuleType() == "R3Recv") &&
            extDeviceInfo.getSubModuleType() != "R3Recv"
        ) {
            MultiExtDeviceItemInfo.generateParentDeviceItem(extDeviceInfo)
        } else if (extDeviceInfo.parentDeviceInfo != null && extDeviceInfo.parentDeviceInfo?.getSubModuleType() != "R3Recv") {
            MultiExtDeviceItemInfo.generateChildDeviceItem(extDeviceInfo)
        } else {
            MultiExtDeviceItemInfo.generateNormalDeviceItem(extDeviceInfo)
        }
    }
}

package hik.common.os.axalarmmodule.main

import androidx.fragment.app.FragmentActivity
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.http.resp.RelayDeviceInfo
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import java.util.concurrent.atomic.AtomicInteger

class SystemDevicePresenter(
    val activity: FragmentActivity,
    val deviceId: DeviceId,
    val kmpDependencies: AlarmMainKmpDependencies,
    private val hctApp: Boolean,
    private val systemDeviceCommonCallback: () -> Unit,
) : BasePresenter(), SystemDeviceContract.Presenter,
    DataListenerManager.ExtDevUpdateListener, DataListenerManager.ExtParamStatusListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener, DataListenerManager.ControllerListener,
    DataListenerManager.SubSystemUpdateListener {

    internal val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial) }

    private val requestCount = AtomicInteger(0)

    var loadCacheSubsystemList: List<SubsysInfo> = listOf()

    internal fun buildSubSystemRenderState(
        userCache: Boolean
    ): SubSystemRenderState {
        val currentUserInfo = UserManager.getCurrentFromCache(deviceId.deviceSerial)
        // The two null-user returns differ only in the first flag, which is set only when the
        // caller did not ask for the cached user path.
        if (currentUserInfo == null && !userCache) {
            return SubSystemRenderState(true, emptyList(), false, null, null)
        }
        if (currentUserInfo == null) {
            return SubSystemRenderState(false, emptyList(), false, null, null)
        }

        // Sorted by id ascending, so the rendered order does not depend on the order of
        // loadCacheSubsystemList.
        val sortedSubSystems = loadCacheSubsystemList
            .map { it.copy() }
            .sortedBy { it.id }
        val currentSubSystemList = ArrayList<SubsysInfo>()
        val armPermission = currentUserInfo.armPermission
        val disarmPermission = currentUserInfo.disarmPermission
        // Keep only the sub-systems the current user may arm or disarm.
        for (subSystem in sortedSubSystems) {
            // HCT builds and users with sub-system setting rights see every sub-system, whatever
            // their arm or disarm permissions say.
            if (hctApp || currentUserInfo.talviToMgr == true) {
                currentSubSystemList += subSystem
            } else if (armPermission?.subSystemMode == "all"
                || armPermission?.subSystemMode == "allEnabled"
                || disarmPermission?.subSystemMode == "allEnabled"
                || disarmPermission?.subSystemMode == "all"
            ) {
                currentSubSystemList += subSystem
            } else if (armPermission?.subSystemMode == "assigned"
                && armPermission.subSystemList?.contains(subSystem.id) == true
            ) {
                currentSubSystemList += subSystem
            } else if (disarmPermission?.subSystemMode == "assigned"
                && disarmPermission.subSystemList?.contains(subSystem.id) == true
            ) {
                currentSubSystemList += subSystem
            }
        }

        // On the cached path, both the add flag and the count stay null rather than false or zero.
        val enableAddSubSystem = if (userCache) {
            null
        } else {
            // The limit is checked against every sub-system in the store, not the filtered list.
            // For example, with a maximum of 4 and 4 stored, adding is off even if the user sees
            // only 2.
            currentUserInfo.talviToMgr == true &&
                LegacySubsystemMapper.toSubsysInfoList(
                    kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems ?: emptyList()
                ).size < getSubSystemMaxCount()
        }
        val subSystemCount = if (userCache) {
            null
        } else {
            currentSubSystemList.size
        }

        return SubSystemRenderState(
            false,
            currentSubSystemList,
            currentSubSystemList.isNotEmpty(),
            enableAddSubSystem,
            subSystemCount,
        )
    }

    /**
     * The guard keeps the counter from going below zero, and the callback runs even when nothing
     * was pending.
     */
    internal fun completePendingRequest() {
        if (requestCount.get() > 0) {
            requestCount.decrementAndGet()
        }
        systemDeviceCommonCallback()
    }

    private fun buildRelayList(items: List<MultiExtDeviceItemInfo>): List<RelayDeviceInfo> {
        val relayList = mutableListOf<RelayDeviceInfo>()
        items.forEach { multiExtDeviceItemInfo ->
            if (multiExtDeviceItemInfo.extDeviceInfo?.devType == ExtDevType.Relay
                || multiExtDeviceItemInfo.extDeviceInfo?.outputModuleType == "dualRelay"
            ) {
                val deviceInfo = RelayDeviceInfo()
                // When relayId is null, the serial number is used as the id.
                deviceInfo.devId = multiExtDeviceItemInfo.extDeviceInfo?.relayId
                    ?: multiExtDeviceItemInfo.extDeviceInfo?.serialNumber
                deviceInfo.devType = multiExtDeviceItemInfo.extDeviceInfo?.devType?.type?.firstOrNull()
                deviceInfo.parentId = multiExtDeviceItemInfo.extDeviceInfo?.parentDeviceId
                deviceInfo.parentType =
                    multiExtDeviceItemInfo.extDeviceInfo?.parentDeviceInfo?.let {
                        it.devType?.type?.firstOrNull()
                    }
                deviceInfo.onlineStatus = multiExtDeviceItemInfo.extDeviceInfo?.onlineStatus
                deviceInfo.activeStatus = multiExtDeviceItemInfo.extDeviceInfo?.openStatus
                deviceInfo.name = multiExtDeviceItemInfo.extDeviceInfo?.name
                deviceInfo.subSystems = multiExtDeviceItemInfo.extDeviceInfo?.linkageSubSystems
                deviceInfo.linkageAllSubSystems =
                    multiExtDeviceItemInfo.extDeviceInfo?.linkageAllSubSystem
                deviceInfo.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId.kmpDeviceId,
                    deviceInfo.linkageAllSubSystems,
                    deviceInfo.subSystems,
                    activity,
                    " | ",
                )
                relayList += deviceInfo
            } else if (!multiExtDeviceItemInfo.extDeviceInfo?.childList.isNullOrEmpty()
                && multiExtDeviceItemInfo.extDeviceInfo?.devType == ExtDevType.OutputModule
            ) {
                // Relays hosted by an output module are listed with the module as parent.
                multiExtDeviceItemInfo.extDeviceInfo?.childList?.forEach { extInfo ->
                    if (extInfo.devType == ExtDevType.Relay) {
                        val deviceInfo = RelayDeviceInfo()
                        deviceInfo.devId = extInfo.relayId ?: extInfo.serialNumber
                        deviceInfo.devType = extInfo.devType?.type?.firstOrNull()
                        deviceInfo.parentId = multiExtDeviceItemInfo.extDeviceInfo?.serialNumber
                        deviceInfo.parentType =
                            multiExtDeviceItemInfo.extDeviceInfo?.devType?.type?.firstOrNull()
                        // A child relay takes its online status from the module, but its open
                        // status from the child.
                        deviceInfo.onlineStatus = multiExtDeviceItemInfo.extDeviceInfo?.onlineStatus
                        deviceInfo.activeStatus = extInfo.openStatus
                        deviceInfo.name = extInfo.name
                        deviceInfo.subSystems = extInfo.linkageSubSystems
                        deviceInfo.linkageAllSubSystems = extInfo.linkageAllSubSystem
                        deviceInfo.subSystemName =
                            kmpDependencies.subsystemNameResolver.getSubSystemName(
                                deviceId.kmpDeviceId,
                                deviceInfo.linkageAllSubSystems,
                                deviceInfo.subSystems,
                                activity,
                                " | ",
                            )
                        relayList += deviceInfo
                    }
                }
            }
        }
        return relayList
    }

    private fun getCachedSubSystemName(
        item: ExtDeviceInfo,
        cachedSubSystemNameMap: Map<Int, String>,
    ): String? {
        // A device linked to all sub-systems, or an empty name cache, gives null.
        if (item.linkageAllSubSystem == true || cachedSubSystemNameMap.isEmpty()) {
            return null
        }

        var subSystem: List<Int> = item.linkageSubSystems ?: return null
        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
            ?: CloudUserManager.getUserInfoMap()[deviceId.deviceSerial]
        if (!hctApp) {
            val currentUserInfo = currentUser as UserInfo?
            if (currentUserInfo?.userType == "operator") {
                // Outside HCT builds, operators keep only the sub-systems in
                // hasPermissionSubsysList, and an empty result gives null.
                subSystem = subSystem.filter { it in currentUserInfo.hasPermissionSubsysList }
            }
        }
        if (subSystem.isEmpty()) {
            return null
        }

        val subSystemName = subSystem.mapNotNullTo(ArrayList()) { cachedSubSystemNameMap[it] }
        // The result is all or nothing. Ids [1, 2] with cache {1: "A"} give null, and with {1:
        // "A", 2: "B"} they give "A | B".
        return if (subSystemName.size == subSystem.size) {
            subSystemName.joinToString(separator = " | ")
        } else {
            null
        }
    }
}

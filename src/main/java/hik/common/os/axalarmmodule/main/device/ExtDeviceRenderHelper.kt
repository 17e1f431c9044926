package hik.common.os.axalarmmodule.main.device

import java.util.concurrent.ConcurrentHashMap

import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil

/**
 * Prepares a hub's sub-device list (ExtDeviceInfo, projected from the store) for the device pages:
 * the HC-T subsystem filter, the user's right to add mounted devices, and the local UI state
 * (enabled / loading) that the pages set on the items they show.
 */
object ExtDeviceRenderHelper {

    private val kmpDependencies by lazy { provideLazyValue() }

    /**
     * Items last prepared for each hub, by sub-device serial (children included). The pages change
     * the UI state on these same objects, so a later projection takes it over from them.
     */
    private val renderedDevices = ConcurrentHashMap<String, Map<String, ExtDeviceInfo>>()

    @JvmStatic
    fun provideLazyValue(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * In the HC-T app the store holds only the subsystems the user may see: sub-devices linked to
     * none of them are left out. Other apps get the list as it is.
     */
    fun filterHctSubDevicesBySubsystemList(
        devices: List<ExtDeviceInfo>?,
        hubDeviceId: String,
    ): List<ExtDeviceInfo> {
        if (devices == null) {
            return emptyList()
        }
        if (AlarmUtil.getAppType() != 3) {
            return devices
        }
        val subsystemIds = kmpDependencies.subsystemNameResolver.getHctSubSystemIds(hubDeviceId)
        return devices.filter { matchExtDevice(subsystemIds, it) }
    }

    /**
     * A device linked to all subsystems, or reporting no linked subsystem, is kept; otherwise one
     * of its subsystems must be in [subsystemIds].
     */
    @JvmStatic
    fun matchExtDevice(subsystemIds: Set<*>, device: ExtDeviceInfo): Boolean {
        if (device.linkageAllSubSystem == true) {
            return true
        }
        val linked = device.linkageSubSystems
        if (linked.isNullOrEmpty()) {
            return true
        }
        return linked.any { it in subsystemIds }
    }

    /**
     * Adding mounted (child) devices needs the current user's sub-device setting right, whatever
     * the device itself supports.
     */
    fun applyMountedPermissionState(devices: List<ExtDeviceInfo>, hubDeviceId: String) {
        val canSetSubDevices = UserManager.getCurrentUser(hubDeviceId)?.childDevSettingMgr == true
        if (canSetSubDevices) {
            return
        }
        devices.forEach { device ->
            device.supportAddChild = false
            device.childList?.forEach { it.supportAddChild = false }
        }
    }

    /**
     * The list to render for the hub: HC-T filtered, with the enabled / loading state of the items
     * last prepared for the same hub carried over by serial number. The result becomes the hub's
     * last prepared list.
     */
    fun prepareForRender(devices: List<ExtDeviceInfo>, hubDeviceId: String): List<ExtDeviceInfo> {
        val prepared = filterHctSubDevicesBySubsystemList(devices, hubDeviceId)
        val previous = renderedDevices[hubDeviceId]
        val current = HashMap<String, ExtDeviceInfo>()
        prepared.forEach { device ->
            (listOf(device) + mapDeviceDetail(device)).forEach { item ->
                val serial = mapDeviceInfo(item)
                if (serial != null) {
                    previous?.get(serial)?.takeIf { it !== item }?.let { old ->
                        item.isEnable = old.isEnable
                        item.showLoading = old.showLoading
                        item.loadingButtonType = old.loadingButtonType
                    }
                    current[serial] = item
                }
            }
        }
        renderedDevices[hubDeviceId] = current
        return prepared
    }

    /** Key of an item in the hub's last prepared list. */
    @JvmStatic
    fun mapDeviceInfo(device: ExtDeviceInfo): String? {
        return device.serialNumber
    }

    /** The children shown under an item. */
    @JvmStatic
    fun mapDeviceDetail(device: ExtDeviceInfo): List<ExtDeviceInfo> {
        return device.childList.orEmpty()
    }
}

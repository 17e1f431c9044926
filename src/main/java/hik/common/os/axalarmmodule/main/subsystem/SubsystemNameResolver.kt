/*
 * Turns the subsystem ids of an alarm device into a readable, separator-joined list of names.
 * Every lookup goes through resolveDevice, which tries the key as a device id and then as a
 * serial. LegacySubsystemMapper then maps the device's subsystems. The builders differ in which
 * ids they keep and where names come from: only ids present on the device, names limited by the
 * current user's permissions, or names limited by a supplied UserInfo. Ids with no stored name
 * fall back to a formatted string resource, then to a literal prefix with the id.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context

import ezpm.strings.TextUtils2

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.home.CloudUserManager
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class SubsystemNameResolver(private val alarmStore: AlarmStore) {

    /**
     * A device that is not found yields null, and callers then treat its subsystem list as empty.
     */
    private fun resolveDevice(deviceIdOrSerial: String): AlarmDevice? {
        return alarmStore.getDevice(deviceIdOrSerial)
            ?: alarmStore.getDeviceBySerial(deviceIdOrSerial)
    }

    private fun getSubsysListFromStore(deviceId: String): List<SubsysInfo> {
        return LegacySubsystemMapper.toSubsysInfoList(
            resolveDevice(deviceId)?.subsystems ?: emptyList()
        )
    }

    /**
     * The ids come only from the stored subsystems, so an unknown device gives an empty set.
     */
    fun getHctSubSystemIds(deviceId: String): Set<Int> {
        return getSubsysListFromStore(deviceId).map { it.id }.toSet()
    }

    fun getHctSubSystemName(
        deviceId: String,
        linkageAllSubSystems: Boolean? = null,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", "
    ): String? {
        // The all-areas text is returned only when all three conditions hold. With an empty id
        // list or no context, the call falls through to per-id naming.
        if (linkageAllSubSystems == true && subsystemIds.orEmpty().isNotEmpty() && context != null) {
            return context.getString(R.string.ax_alarm_device_all_area)
        }
        if (subsystemIds == null) {
            return null
        }

        val subsysList = getSubsysListFromStore(deviceId)
        // Ids the device does not know are dropped. For example, ids [1, 5] on a device whose only
        // subsystem is 1, named "Hall", give "Hall", and ids [7] alone give null.
        val validSubsystemIds = subsystemIds.filter { id -> subsysList.any { it.id == id } }
        if (validSubsystemIds.isEmpty()) {
            return null
        }

        val builder = StringBuilder()
        validSubsystemIds.forEach { id ->
            val name = subsysList.firstOrNull { it.id == id }?.name
                ?: context?.let {
                    it.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                        id
                    )
                }
                ?: with(TextUtils2) { id.concatIntToString("Area ") }
            // The separator goes only between non-empty names, so an empty name never leaves a
            // leading or doubled separator. Duplicate ids repeat their names.
            if (builder.isNotEmpty() && name.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(name)
        }
        return builder.toString()
    }

    fun getSubSystemName(
        deviceId: String,
        linkageAllSubSystems: Boolean? = null,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", "
    ): String? {
        if (linkageAllSubSystems == true && subsystemIds.orEmpty().isNotEmpty() && context != null) {
            return context.getString(R.string.ax_alarm_device_all_area)
        }
        if (subsystemIds == null) {
            return null
        }

        // Unlike the Hct variant, no ids are dropped. An id hidden from an operator or absent from
        // the device still appears under its fallback name, and an empty id list gives "" rather
        // than null.
        val subsysList = getFilteredSubsysList(deviceId)
        val builder = StringBuilder()
        subsystemIds.forEach { id ->
            val name = subsysList.firstOrNull { it.id == id }?.name
                ?: context?.let {
                    it.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                        id
                    )
                }
                ?: with(TextUtils2) { id.concatIntToString("Area ") }
            if (builder.isNotEmpty() && name.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(name)
        }
        return builder.toString()
    }

    fun getSubSystemNamePermission(
        deviceId: String,
        linkageAllSubSystems: Boolean? = null,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", ",
        userInfo: UserInfo?
    ): String? {
        if (linkageAllSubSystems == true && subsystemIds.orEmpty().isNotEmpty() && context != null) {
            return context.getString(R.string.ax_alarm_device_all_area)
        }
        if (subsystemIds == null) {
            return null
        }

        // The supplied user's permission list filters the subsystems whatever the user type. A
        // null userInfo leaves the device's full list.
        val subsysList = getSubsysListFromStore(deviceId).let { list ->
            userInfo?.let { user ->
                list.filter { it.id in user.hasPermissionSubsysList }
            } ?: list
        }
        val builder = StringBuilder()
        // Subsystems the user may not see contribute an empty name
        subsystemIds.forEach { id ->
            val name = subsysList.firstOrNull { it.id == id }?.name ?: ""
            if (builder.isNotEmpty() && name.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(name)
        }
        // The result is an empty string when none of the requested ids are visible.
        return builder.toString()
    }

    fun getSubDeviceSubsystemName(
        deviceId: String?,
        subsystemIds: List<Int>?,
        context: Context?,
        separator: String = ", "
    ): String? {
        // This builder has no all-areas shortcut; a null device id or a null id list returns null.
        if (subsystemIds == null || deviceId == null) {
            return null
        }

        val device = resolveDevice(deviceId)
        // Users are looked up by the device serial when it is non-blank, otherwise by the key that
        // was passed in.
        val resolvedDeviceId = device?.deviceSerial?.takeIf { it.isNotBlank() } ?: deviceId
        val subsysList = LegacySubsystemMapper.toSubsysInfoList(device?.subsystems ?: emptyList())
        val userInfo =
            UserManager.getCurrentUser(resolvedDeviceId) ?: CloudUserManager.userInfoMap[resolvedDeviceId]
        // Restricted ids are removed before naming, so for an operator they disappear from the
        // text instead of getting a fallback name. Other user types and an unknown user keep every
        // id.
        val filteredIds = if (userInfo?.userType == "operator") {
            subsystemIds.filter { it in userInfo.hasPermissionSubsysList }
        } else {
            subsystemIds
        }

        val builder = StringBuilder()
        filteredIds.forEach { id ->
            val name = subsysList.firstOrNull { it.id == id }?.name
                ?: context?.let {
                    it.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                        id
                    )
                }
                ?: with(TextUtils2) { id.concatIntToString("Area ") }
            if (builder.isNotEmpty() && name.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(name)
        }
        return builder.toString()
    }

    // Operators only see the subsystems they have permission for
    private fun getFilteredSubsysList(deviceId: String): List<SubsysInfo> {
        val device = resolveDevice(deviceId)
        // This uses the same user lookup as the sub-device builder: the serial when it is
        // non-blank, then the current user, then the cloud user map.
        val resolvedDeviceId = device?.deviceSerial?.takeIf { it.isNotBlank() } ?: deviceId
        val subsystemList = LegacySubsystemMapper.toSubsysInfoList(device?.subsystems ?: emptyList())
        val userInfo =
            UserManager.getCurrentUser(resolvedDeviceId) ?: CloudUserManager.userInfoMap[resolvedDeviceId]
        return if (userInfo?.userType == "operator") {
            subsystemList.filter { it.id in userInfo.hasPermissionSubsysList }
        } else {
            subsystemList
        }
    }
}

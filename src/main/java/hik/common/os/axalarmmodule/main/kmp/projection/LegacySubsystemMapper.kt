/*
 * Converts subsystem records in both directions between the legacy SubsysInfo shape and
 * AlarmSubsystem. fromSubsysInfoList fills gaps in legacy data with fixed defaults, and
 * toSubsysInfoList rebuilds legacy beans sorted by their resolved numeric id. Arm state passes
 * through two private extension mappings, and a null state stays null both ways.
 */
package hik.common.os.axalarmmodule.main.kmp.projection

import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState
import hik.common.os.alarm.entiies.model.LinkedSubDevice
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 子系统旧模型投影。新 KMP 子系统 [AlarmSubsystem] 与主工程老 [SubsysInfo] 之间的相互转换。
 */
internal object LegacySubsystemMapper {

    /**
     * Input order is kept here; only the reverse direction sorts.
     */
    fun fromSubsysInfoList(list: List<SubsysInfo>): List<AlarmSubsystem> = list.map { toAlarmSubsystem(it) }

    /**
     * Sorting runs after conversion, so it uses the resolved id: index 3, null index with id "1",
     * and null index with id "x" come out as ids 0, 1, 3.
     */
    fun toSubsysInfoList(subsystems: List<AlarmSubsystem>): List<SubsysInfo> = subsystems.map { toSubsysInfo(it) }.sortedBy { it.id }

    /**
     * The string id is the numeric id as text (5 becomes "5"). A null name becomes "", null alarm
     * false, null enabled true and null deviceCount 0. Null entries in the zone and child-device
     * id lists are dropped, and a missing list becomes empty.
     */
    private fun toAlarmSubsystem(subsysInfo: SubsysInfo): AlarmSubsystem = AlarmSubsystem(
        id = subsysInfo.id.toString(),
        index = subsysInfo.id,
        name = subsysInfo.name ?: "",
        armStatus = subsysInfo.status.toAlarmSubsystemArmState(),
        alarm = subsysInfo.alarm ?: false,
        enabled = subsysInfo.enabled ?: true,
        linkedZoneIds = subsysInfo.linkageZoneInfo?.linkageZones?.filterNotNull().orEmpty(),
        linkedSubDevices = subsysInfo.linkageChildDevInfo?.map {
            // moduleType is passed through unchanged.
            LinkedSubDevice(
                moduleType = it.moduleType,
                linkedIds = it.linkageChildDevIDs?.filterNotNull().orEmpty()
            )
        }.orEmpty(),
        deviceCount = subsysInfo.deviceCount ?: 0,
        lateWarningEnable = subsysInfo.lateWarningEnable,
        lateWarning = subsysInfo.lateWarning
    )

    /**
     * A blank name, including the "" that toAlarmSubsystem writes for a missing name, becomes null
     * again, so a missing name survives a round trip.
     */
    private fun toSubsysInfo(subsystem: AlarmSubsystem): SubsysInfo {
        // index 缺失时回退为 id 的数字值，再不行取 0
        return SubsysInfo(
            id = subsystem.index ?: subsystem.id.toIntOrNull() ?: 0,
            status = subsystem.armStatus?.toSubStatusEnum(),
            name = subsystem.name.takeIf(String::isNotBlank),
            alarm = subsystem.alarm,
            deviceCount = subsystem.deviceCount,
            enabled = subsystem.enabled,
            linkageZoneInfo = SingleSubsystemBasicDTO.LinkageZoneInfoBean().apply {
                // A zone bean is always created, so an empty zone list becomes an empty list
                // rather than a null linkageZoneInfo.
                linkageZones = subsystem.linkedZoneIds.toMutableList()
            },
            linkageChildDevInfo = subsystem.linkedSubDevices
                .map(::toLinkageChildDevInfoBean)
                .toMutableList(),
            lateWarningEnable = subsystem.lateWarningEnable,
            lateWarning = subsystem.lateWarning
        )
    }

    /**
     * Each device gets its own new bean holding a mutable copy of its ids.
     */
    private fun toLinkageChildDevInfoBean(device: LinkedSubDevice): SingleSubsystemBasicDTO.LinkageChildDevInfoBean {
        return SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
            moduleType = device.moduleType
            linkageChildDevIDs = device.linkedIds.toMutableList()
        }
    }

    /**
     * A missing legacy status gives a subsystem with no arm state.
     */
    private fun SubStatusEnum?.toAlarmSubsystemArmState(): AlarmSubsystemArmState? = when (this) {
        SubStatusEnum.stay -> AlarmSubsystemArmState.StayArmed
        SubStatusEnum.away -> AlarmSubsystemArmState.AwayArmed
        SubStatusEnum.disarm -> AlarmSubsystemArmState.Disarmed
        SubStatusEnum.arming -> AlarmSubsystemArmState.Arming
        null -> null
    }

    /**
     * The reverse of the mapping above. toSubsysInfo calls this only when armStatus is non-null,
     * through a safe call.
     */
    private fun AlarmSubsystemArmState.toSubStatusEnum(): SubStatusEnum = when (this) {
        AlarmSubsystemArmState.StayArmed -> SubStatusEnum.stay
        AlarmSubsystemArmState.AwayArmed -> SubStatusEnum.away
        AlarmSubsystemArmState.Disarmed -> SubStatusEnum.disarm
        AlarmSubsystemArmState.Arming -> SubStatusEnum.arming
    }
}

/*
 * Builds a device's alarm subsystems from the subsystem indexes found in a resource list,
 * per-index status and basic-settings DTO pairs, and the subsystems already held. mergeSubsystems
 * keys the current subsystems by index and walks the requested indexes. For each index,
 * buildAlarmSubsystem takes every field from the status DTO first, then the basic DTO, then the
 * current subsystem. The helpers below also map resource DTOs into AlarmResource entities.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.entiies.model.AlarmResource
import hik.common.os.alarm.entiies.model.AlarmResourceRange
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.model.LinkedSubDevice
import hik.common.os.alarm.entiies.model.toAlarmSubsystemArmState
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.dto.otap.ResourceRespDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Refreshes the subsystems of the device [Param.id] in the alarm store; callers read them from the
 * store afterwards.
 */
interface GetAlarmSubsystemsUseCase : Interactor<GetAlarmSubsystemsUseCase.Param, Unit> {
    data class Param(
        val id: String,
    )
}

// Trimmed string form of the value, or null when it is blank or an empty JSON object.
internal fun Any?.asJsonPayload(): String? {
    val text = this?.toString()?.trim().orEmpty()
    return text.takeIf { it.isNotEmpty() && it != "{}" }
}

/**
 * A missing DTO leaves earlier values in place. For example, with status null, basic subsystemId 3
 * and index 5, the id is "3". With both DTOs null, it falls back to "5".
 */
fun buildAlarmSubsystem(
    index: Int,
    current: AlarmSubsystem?,
    status: SingleSubsystemStatusDto?,
    basic: SingleSubsystemBasicDto?,
): AlarmSubsystem {
    val zones = basic?.linkageZoneInfo?.linkageZones.orEmpty()
    val subDevices = basic?.linkageChildDevInfo.orEmpty().map { it.toLinkedSubDevice() }
    val linkedScheduleIds = subDevices.flatMap { it.linkedIds }
    val subsystem = current ?: AlarmSubsystem()

    return subsystem.copy(
        id = (status?.subsystemId ?: basic?.subsystemId ?: index).toString(),
        index = status?.subsystemId ?: basic?.subsystemId ?: index,
        name = basic?.name ?: current?.name.orEmpty(),
        armStatus = status?.subSystemArmStatus?.let { it.toAlarmSubsystemArmState() } ?: subsystem.armStatus,
        rawArmStatus = status?.subSystemArmStatus ?: subsystem.rawArmStatus,
        alarm = status?.alarmStatus?.let { it == "alarm" } ?: current?.alarm == true,
        rawAlarmStatus = status?.alarmStatus ?: current?.rawAlarmStatus,
        enabled = status?.enabled ?: basic?.enabled ?: current?.enabled ?: true,
        exitDelayTime = status?.delayTime ?: current?.exitDelayTime,
        linkedZoneIds = basic?.linkageZoneInfo?.linkageZones ?: current?.linkedZoneIds.orEmpty(),
        linkedSubDevices = basic?.linkageChildDevInfo?.map { it.toLinkedSubDevice() }
            ?: current?.linkedSubDevices.orEmpty(),
        deviceCount = if (basic != null) zones.size + linkedScheduleIds.size else current?.deviceCount ?: 0,
        lateWarningEnable = basic?.lateWarningEnable ?: current?.lateWarningEnable,
        lateWarning = basic?.lateWarning ?: current?.lateWarning,
    )
}

internal fun mergeSubsystems(
    current: List<AlarmSubsystem>,
    resourceIndexes: List<Int>,
    shadowPairs: Map<Int, SubsystemShadowPair>,
): List<AlarmSubsystem> {
    // Subsystems with a null index are dropped, and for a duplicate index toMap keeps the last
    // one.
    val currentByIndex = current.mapNotNull { subsystem ->
        subsystem.index?.let { index -> index to subsystem }
    }.toMap()
    // Only indexes listed here survive, so a current subsystem whose index is absent is removed.
    // The output is ascending and has no repeats.
    return resourceIndexes.distinct().sorted().map { index ->
        val currentSubsystem = currentByIndex[index]
        val pair = shadowPairs[index]
        buildAlarmSubsystem(index, currentSubsystem, pair?.status, pair?.basic)
    }
}

internal fun ResourceListRespDto.subsystemIndexes(): List<Int> {
    // Keeps items whose rid or rc is "SubSystem" and silently skips non-numeric index strings, so
    // ["2","x","1","2"] yields [1, 2].
    return items
        .filter { it.rid == "SubSystem" || it.rc == "SubSystem" }
        .flatMap { resource ->
            resource.index.orEmpty().mapNotNull { value -> value.toIntOrNull() }
        }
        .distinct()
        .sorted()
}

private fun ResourceRespDto.toAlarmResource(): AlarmResource {
    return AlarmResource(
        rc = rc,
        rid = rid,
        index = index.orEmpty(),
        range = range?.let { value ->
            AlarmResourceRange(
                min = value.min,
                max = value.max,
                step = value.step,
            )
        },
    )
}

internal fun ResourceListRespDto.toAlarmResources(): List<AlarmResource> {
    return items.map(ResourceRespDto::toAlarmResource)
}

private fun SingleSubsystemBasicDto.LinkageChildDevInfoDto.toLinkedSubDevice(): LinkedSubDevice {
    return LinkedSubDevice(
        moduleType = moduleType,
        linkedIds = linkageChildDevIDs.orEmpty(),
    )
}

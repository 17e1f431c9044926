package hik.common.os.alarm.usecase.dto.push

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubsystem
import hik.common.os.alarm.entiies.model.LinkedSubDevice
import hik.common.os.alarm.entiies.model.toAlarmEnergyMode
import hik.common.os.alarm.entiies.model.toAlarmSubsystemArmState
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto
import hik.common.os.alarm.usecase.interactor.main.applyHostOverview

// A pushed host or subsystem value is applied the way the fetch path applies the same value
// (GetAlarmHostOverviewUseCase.applyHostOverview, GetAlarmSubsystemsUseCase.buildAlarmSubsystem):
// a field the push leaves null keeps what the model holds. The caller
// (HandleAlarmPushEventUseCaseImpl) sets the revisions afterwards.

/** The host status push: the fields that the host overview takes from the same status. */
fun HostStatusInfoDto.applyToDevice(device: AlarmDevice): AlarmDevice =
    device.applyHostOverview(this, null, null, null, null)

/** The energy-mode push: mode, next login, next duration and failure reasons. */
fun DeviceEnergyModeStatusPushDto.applyToDevice(device: AlarmDevice): AlarmDevice = device.copy(
    energyMode = this.energyMode?.toAlarmEnergyMode() ?: device.energyMode,
    nextLoginTime = this.nextLoginTime ?: device.nextLoginTime,
    nextDurationTime = this.nextDurationTime ?: device.nextDurationTime,
    failedReason = this.failedReason ?: device.failedReason,
)

/** The subsystem status push: arm state, alarm state, enabled and exit delay. */
fun SingleSubsystemStatusDto.applyToSubsystem(subsystem: AlarmSubsystem): AlarmSubsystem = subsystem.copy(
    armStatus = this.subSystemArmStatus?.toAlarmSubsystemArmState() ?: subsystem.armStatus,
    rawArmStatus = this.subSystemArmStatus ?: subsystem.rawArmStatus,
    alarm = this.alarmStatus?.let { it == "alarm" } ?: subsystem.alarm,
    rawAlarmStatus = this.alarmStatus ?: subsystem.rawAlarmStatus,
    enabled = this.enabled ?: subsystem.enabled,
    exitDelayTime = this.delayTime ?: subsystem.exitDelayTime,
)

/** The subsystem basic push: name, enabled, linked zones and sub-devices, late warning. */
fun SingleSubsystemBasicDto.applyToSubsystem(subsystem: AlarmSubsystem): AlarmSubsystem {
    val linkedSubDevices = this.linkageChildDevInfo?.map {
        LinkedSubDevice(moduleType = it.moduleType, linkedIds = it.linkageChildDevIDs.orEmpty())
    }
    val linkedZoneIds = this.linkageZoneInfo?.linkageZones
    val zones = linkedZoneIds ?: subsystem.linkedZoneIds
    val subDevices = linkedSubDevices ?: subsystem.linkedSubDevices
    return subsystem.copy(
        name = this.name ?: subsystem.name,
        enabled = this.enabled ?: subsystem.enabled,
        linkedZoneIds = zones,
        linkedSubDevices = subDevices,
        // As the fetch path counts them: the zones plus every linked sub-device id.
        deviceCount = zones.size + subDevices.sumOf { it.linkedIds.size },
        lateWarningEnable = this.lateWarningEnable ?: subsystem.lateWarningEnable,
        lateWarning = this.lateWarning ?: subsystem.lateWarning,
    )
}

/*
 * Groups five nullable host overview results: host status, disk status, intercom parameters,
 * energy mode and appointment configuration.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.usecase.dto.DeviceEnergyModeStatusRespDto
import hik.common.os.alarm.usecase.dto.HDDStatusInfoDto
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto

internal data class HostOverviewPayload(
    val hostStatus: HostStatusInfoDto?,
    val hddStatus: HDDStatusInfoDto?,
    val intercomParam: HostIntercomParamDto?,
    val energyModeStatus: DeviceEnergyModeStatusRespDto?,
    val appointmentCfg: DeviceAppointmentCfgDto?,
) {
    /**
     * True if any of the five parts is non-null; false only when all five are null.
     */
    val hasValidValue: Boolean
        get() = hostStatus != null ||
                hddStatus != null ||
                intercomParam != null ||
                energyModeStatus != null ||
                appointmentCfg != null
}

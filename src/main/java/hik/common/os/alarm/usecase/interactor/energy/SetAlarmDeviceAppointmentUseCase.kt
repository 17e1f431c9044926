package hik.common.os.alarm.usecase.interactor.energy

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Sets the timed wake-up (appointment) of the device with the given id: whether it is on, its
 * time and its duration.
 */
interface SetAlarmDeviceAppointmentUseCase : Interactor<SetAlarmDeviceAppointmentUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val enabled: Boolean?,
        val appointmentTime: String?,
        val appointmentDuration: Int?,
    )
}

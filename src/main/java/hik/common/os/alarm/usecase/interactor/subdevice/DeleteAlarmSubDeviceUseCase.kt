package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Deletes the sub-devices with the given child ids (serials) from the device with the given id.
 */
interface DeleteAlarmSubDeviceUseCase : Interactor<DeleteAlarmSubDeviceUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val childDeviceIds: List<String>,
    )
}

package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Whether the sub-device with the given serial is bound to the device with the given id.
 */
interface GetAlarmSubDeviceBindStatusUseCase : Interactor<GetAlarmSubDeviceBindStatusUseCase.Param, Boolean> {
    data class Param(
        val id: String,
        val subDeviceSerial: String,
    )
}

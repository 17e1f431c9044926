package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads the status domain of one extension sub-device (by id or serial) and stores it; the call
 * returns no value.
 */
interface GetExtDeviceStatusUseCase : Interactor<GetExtDeviceStatusUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subDeviceSerial: String,
        val statusDomain: String,
        val relatedDeviceSerials: List<String> = emptyList(),
    )
}

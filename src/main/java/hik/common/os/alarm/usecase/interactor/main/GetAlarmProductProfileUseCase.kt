package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.entiies.model.AlarmProductProfile
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * The product profile of a device, or of one of its sub-devices when subSerial is given.
 */
interface GetAlarmProductProfileUseCase : Interactor<GetAlarmProductProfileUseCase.Param, AlarmProductProfile> {
    data class Param(
        val id: String,
        val subSerial: String? = null,
    )
}

package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Refreshes the host status of the device with the given id; the call returns no value.
 */
interface GetAlarmHostStatusUseCase : Interactor<GetAlarmHostStatusUseCase.Param, Unit> {
    data class Param(
        val id: String,
    )
}

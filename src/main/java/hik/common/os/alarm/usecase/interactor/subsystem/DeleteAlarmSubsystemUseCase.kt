/*
 * Holds the input for deleting one subsystem: a device id and a string subsystem ID.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.interactor.Interactor

interface DeleteAlarmSubsystemUseCase : Interactor<DeleteAlarmSubsystemUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subsystemId: String,
    )
}

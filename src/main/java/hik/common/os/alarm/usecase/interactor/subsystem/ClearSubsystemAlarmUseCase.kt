/*
 * Declares the input for clearing subsystem alarms: a device id, the target subsystem IDs and an
 * optional operation mode.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.interactor.Interactor

interface ClearSubsystemAlarmUseCase : Interactor<ClearSubsystemAlarmUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subsystemIds: List<Int>,
        val operationMode: String? = null
    )
}

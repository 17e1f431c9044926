/*
 * Declares the use case that writes basic settings to one subsystem, identified by subsystemId, on
 * the device given by id.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface SetSubsystemBasicUseCase : Interactor<SetSubsystemBasicUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subsystemId: String,
        val basic: SingleSubsystemBasicDto,
    )
}

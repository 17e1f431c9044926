/*
 * Declares the input for confirming arming with faults: a device id, the subsystem IDs and the
 * preventFaultArm flag.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.interactor.Interactor

interface ConfirmArmWithFaultsUseCase : Interactor<ConfirmArmWithFaultsUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subsystemIds: List<Int>,
        val preventFaultArm: Boolean
    )
}

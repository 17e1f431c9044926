/*
 * Declares the contract for arming subsystems: a Param naming a device id and target subsystem
 * indices goes in, and an ArmRespDto comes out.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface ArmSubsystemUseCase : Interactor<ArmSubsystemUseCase.Param, ArmRespDto> {
    data class Param(
        val id: String,
        val subsystemIds: List<Int>,
        val operationMode: String? = null,
        val armType: String? = null,
        val moduleOperateCode: String? = null,
    )
}

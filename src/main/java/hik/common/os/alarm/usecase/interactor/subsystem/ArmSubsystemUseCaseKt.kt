/*
 * Converts Param into the OTAP request and passes every field through unchanged, except that an
 * operationMode of "all" in any casing sends a null subsystem list.
 */
@file:JvmName("ArmSubsystemUseCaseKt")

package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto

fun ArmSubsystemUseCase.Param.toOperateSubSystemReqDto(): OperateSubSystemReqDto {
    val p = this
    // A null operationMode does not equal "all", so in that case the ids are sent.
    val subSystemId = if (p.operationMode.equals("all", ignoreCase = true)) null else p.subsystemIds
    return OperateSubSystemReqDto(
        operationMode = p.operationMode,
        armType = p.armType,
        subSystemIDList = subSystemId,
        moduleOperateCode = p.moduleOperateCode
    )
}

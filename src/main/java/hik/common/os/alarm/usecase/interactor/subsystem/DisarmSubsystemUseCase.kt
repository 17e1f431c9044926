/*
 * Declares the disarm use case and its parameters: a device id, the subsystem indexes to disarm,
 * and optional operation and module codes.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * 子系统撤防用例
 */
interface DisarmSubsystemUseCase : Interactor<DisarmSubsystemUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val subsystemIds: List<Int>,
        val operationMode: String? = null,
        val moduleOperateCode: String? = null,
    )
}

/*
 * Declares an interactor contract that takes sub-device identifiers, basic subsystem settings and
 * linkage changes, and returns Unit.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface UpdateSubDeviceLinkageUseCase : Interactor<UpdateSubDeviceLinkageUseCase.Param, Unit> {
    /**
     * linkageUpdates defaults to an empty map, so callers may leave it out.
     */
    data class Param(
        val id: String,
        val subsystemId: String,
        val basic: SingleSubsystemBasicDto,
        val linkageUpdates: Map<String, List<Int>> = emptyMap()
    )
}

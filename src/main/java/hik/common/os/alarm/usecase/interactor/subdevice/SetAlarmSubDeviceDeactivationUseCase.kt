/*
 * Declares the interactor contract for applying a sub-device deactivation config to the device
 * with the given id, returning nothing.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface SetAlarmSubDeviceDeactivationUseCase:
    Interactor<SetAlarmSubDeviceDeactivationUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val request: DeactiveConfigReqDto,
    )
}

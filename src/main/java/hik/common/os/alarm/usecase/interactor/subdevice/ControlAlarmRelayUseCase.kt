/*
 * Input for relay control: the device id, a child id and the relay list request body.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface ControlAlarmRelayUseCase : Interactor<ControlAlarmRelayUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val childId: String,
        val request: CtrlRelayListReqDto
    )
}

/*
 * Input for a Pircam capture: a device id that selects the request context, plus the request body.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface CaptureAlarmPircamUseCase : Interactor<CaptureAlarmPircamUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val request: CapturePircamReqDto
    )
}

package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Sends the changed sub-device entries of the device with the given id; the call returns no value.
 */
interface ModifyAlarmSubDeviceUseCase : Interactor<ModifyAlarmSubDeviceUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val childProtocolType: String? = null,
        val childDeviceReqs: List<SubDeviceReqDto.SubDeviceItemDto>? = null,
    )
}

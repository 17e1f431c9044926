package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.transparent.usecase.dto.AttachInfoRespDto
import hik.common.os.alarm.transparent.usecase.dto.SubDeviceReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Adds the given sub-device entries to the device with the given id; the result is the platform's
 * per-child status list, or null when the platform returns none.
 */
interface AddAlarmSubDeviceUseCase :
    Interactor<AddAlarmSubDeviceUseCase.Param, List<AttachInfoRespDto.ChildDevInfo>?> {
    data class Param(
        val id: String,
        val childProtocolType: String? = null,
        val childDeviceReqs: List<SubDeviceReqDto.SubDeviceItemDto>? = null,
    )
}

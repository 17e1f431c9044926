/*
 * Declares the contract for reordering a device's sub-devices, given the device id and the sort
 * entries to apply.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.interactor.Interactor

interface SortAlarmSubDevicesUseCase : Interactor<SortAlarmSubDevicesUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val sortItems: List<SortSubDeviceListReqDto.SubDeviceSortDto>,
    )
}

/*
 * Carries the merged keypad and extension-module support entries for one host device.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto

data class FetchSubDeviceSupportInfoResult(
    val supportInfoList: List<SubDeviceSupportInfoDto>
)

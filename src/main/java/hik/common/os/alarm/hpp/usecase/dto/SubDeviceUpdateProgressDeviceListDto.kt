/*
 * Serializable wrapper holding the list of sub-device update progress records.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
class SubDeviceUpdateProgressDeviceListDto(val deviceList: List<SubDeviceUpdateProgressDto>)

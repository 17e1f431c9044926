/*
 * Serializable list of sub-devices whose upgrade failed, each with serial, error and description;
 * every field has a default, so missing keys decode as empty.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
class SubDeviceUpgradeRespDto(
    val deviceFail: List<DeviceFail> = emptyList()
) {
    @Serializable
    class DeviceFail(val deviceSerial: String = "", val error: String = "", val errorDesc: String = "")
}

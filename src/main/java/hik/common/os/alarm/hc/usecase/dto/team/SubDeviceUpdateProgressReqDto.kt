/*
 * Serializable request body that groups sub-device serials under their main device serial, held in
 * a list of devices.
 */
package hik.common.os.alarm.hc.usecase.dto.team

import kotlinx.serialization.Serializable

@Serializable
data class SubDeviceUpdateProgressReqDto(
    val deviceList: List<Device>,
) {
    companion object {
        /**
         * Lets callers build a request for exactly one main device with constructor-like syntax.
         */
        operator fun invoke(mainSerial: String, subDeviceSerials: List<String>): SubDeviceUpdateProgressReqDto {
            return SubDeviceUpdateProgressReqDto(listOf(Device(mainSerial, subDeviceSerials)))
        }
    }

    @Serializable
    data class Device(val mainSerial: String, val subDeviceSerials: List<String>)
}

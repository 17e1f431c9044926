/*
 * Serializable request body that lists, for each host device serial, the sub-device serials to
 * upgrade; the companion invoke builds the one-host case.
 */
package hik.common.os.alarm.hc.usecase.dto.team

import kotlinx.serialization.Serializable

@Serializable
data class SubDeviceUpgradeReqDto(
    val deviceList: List<Device>
) {
    @Serializable
    data class Device(
        val deviceSerial: String,
        val subDeviceSerials: List<String>
    )

    companion object {

        /**
         * Always yields a one-entry deviceList, so SubDeviceUpgradeReqDto(host, subs) reads like a
         * constructor call; an empty subDeviceSerials is passed through as it stands.
         */
        operator fun invoke(hostSerial: String, subDeviceSerials: List<String>): SubDeviceUpgradeReqDto {
            return SubDeviceUpgradeReqDto(listOf(Device(hostSerial, subDeviceSerials)))
        }
    }
}

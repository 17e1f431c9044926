/*
 * Builds the serializable request body that names a host device and the serials of its
 * sub-devices. Callers normally use the companion's invoke, which wraps a single Device whose pin
 * code is left out of serialization but copied into the nested password object.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class SubDeviceUpgradeReqDto(
    val deviceList: List<Device>
) {

    @Serializable
    class Device(
        val deviceSerial: String,
        val subDeviceSerials: List<String>,
        val delegateState: Int,
        @Transient
        val pinCode: String = "",
        val companyId: String = "",
        val productType: String = "",
        val sourceType: Int = 0,
        val alarmhostPassword: AlarmhostPassword? = null
    ) {

        @Serializable
        class AlarmhostPassword(
            val username: String? = null,
            val password: String? = null,
        )
    }

    companion object {

        /**
         * The operator invoke lets callers write SubDeviceUpgradeReqDto(hostSerial, …) with flat
         * arguments; sourceType keeps its default of 0.
         */
        operator fun invoke(
            hostSerial: String,
            subDevices: List<String>,
            pinCode: String,
            delegateState: Int,
            companyId: String,
            productType: String
        ): SubDeviceUpgradeReqDto {
            // The pin code reaches the output only as alarmhostPassword.password, and username
            // stays null.
            return SubDeviceUpgradeReqDto(
                listOf(
                    Device(
                        deviceSerial = hostSerial,
                        subDeviceSerials = subDevices,
                        delegateState = delegateState,
                        pinCode = pinCode,
                        companyId = companyId,
                        productType = productType,
                        alarmhostPassword = Device.AlarmhostPassword(
                            password = pinCode
                        )
                    )
                )
            )
        }
    }
}

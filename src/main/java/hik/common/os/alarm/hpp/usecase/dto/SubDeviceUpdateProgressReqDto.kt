/*
 * Serializable request body that groups sub-device serials under their main device serial, with
 * optional company ID and product type; the companion invoke builds a single-device request from
 * flat arguments.
 */
package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
class SubDeviceUpdateProgressReqDto(
    val deviceList: List<Device>
) {
    @Serializable
    class Device(
        val mainSerial: String,
        val subDeviceSerials: List<String>,
        val companyId: String = "", // 厂商ID
        val productType: String = "", // 产品类型
    )
    
    companion object {
        /**
         * Overload lets callers write SubDeviceUpdateProgressReqDto(serial, subs, id, type) to get
         * a deviceList holding exactly one Device, and here companyId and productType are
         * required.
         */
        operator fun invoke(
            mainSerial: String, 
            subDeviceSerials: List<String>, 
            companyId: String, 
            productType: String
        ): SubDeviceUpdateProgressReqDto {
            return SubDeviceUpdateProgressReqDto(
                listOf(Device(mainSerial, subDeviceSerials, companyId, productType))
            )
        }
    }
}

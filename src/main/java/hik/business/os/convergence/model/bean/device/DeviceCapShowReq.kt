/*
 * Builds a request asking whether single device capabilities should be shown. The create factory
 * wraps one serial with one business type derived from the TransMode, and sets operateType to 1.
 * The defaults give an empty device list and operateType 0.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.feature.site.invite.model.TransMode

/**
 * 设备-能力展示, 获取设备单个能力是否展示
 */
class DeviceCapShowReq(
    // 设备信息
    // -操作设备
    val deviceInfos: List<DeviceInfoParam> = emptyList(),
    val operateType: Int = 0
) {

    class DeviceInfoParam(
        val deviceSerial: String,
        val businessTypes: List<String>
    )

    companion object {
        @JvmStatic
        fun create(
            deviceSerial: String,
            siteMode: TransMode
        ): DeviceCapShowReq {

            // Each device here carries exactly one business type, chosen by the mapping below.
            val deviceInfoParam = DeviceInfoParam(deviceSerial, listOf(getBusinessType(siteMode)))

            return DeviceCapShowReq(
                deviceInfos = listOf(deviceInfoParam),
                operateType = 1
            )
        }

        /**
         * A new TransMode case must be mapped here, or this when stops compiling. For example,
         * HandOver yields ["transfer"].
         */
        private fun getBusinessType(siteMode: TransMode): String {
            return when (siteMode) {
                TransMode.HandOver -> {
                    "transfer"
                }
                TransMode.Share -> {
                    "share"
                }
                TransMode.Tenant -> {
                    "tenant"
                }
            }
        }

    }
}

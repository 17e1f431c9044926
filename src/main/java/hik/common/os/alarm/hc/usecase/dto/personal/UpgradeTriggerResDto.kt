/*
 * Serializable response pairing a device serial with its list of module upgrade entries; the
 * companion's invoke builds the usual single-module case from flat arguments.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
class UpgradeTriggerResDto(
    /** 设备序列号 */
    val deviceSerial: String,
    /** 设备升级信息 */
    val modules: List<Module>
) {

    companion object {
        /**
         * Called like a constructor with four arguments, it always yields exactly one Module. Null
         * model or version values pass through unchanged.
         */
        operator fun invoke(
            deviceSerial: String,
            packageId: Long,
            productModel: String?,
            firmwareVersion: String?
        ) = UpgradeTriggerResDto(
            deviceSerial = deviceSerial,
            modules = listOf(
                Module(
                    packageId = packageId,
                    productModel = productModel,
                    firmwareVersion = firmwareVersion
                )
            )
        )
    }

    /**
     * 模块升级信息
     *
     * @param packageId 升级包ID
     * @param productModel 产品型号
     * @param firmwareVersion 软件版本号
     */
    @Serializable
    data class Module(
        /** 升级包ID */
        val packageId: Long,
        /** 产品型号 */
        val productModel: String?,
        /** 软件版本号 */
        val firmwareVersion: String?
    )
}

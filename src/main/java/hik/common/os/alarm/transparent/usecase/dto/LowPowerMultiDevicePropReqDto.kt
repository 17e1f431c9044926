/*
 * Mutable request that names one device property by serial, domain and property identifier, with
 * localIndex defaulting to "0" and resourceCategory to "global".
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization leaves out properties still at their defaults when encoding unless
 * encodeDefaults is turned on.
 */
@Serializable
data class LowPowerMultiDevicePropReqDto(

    var deviceSerial: String? = null, // 序列号

    var domainIdentifier: String? = null, //领域名

    var localIndex: String = "0", //本地序号

    var propIdentifier: String? = null, //属性标识符

    var resourceCategory: String = "global"  //资源
)

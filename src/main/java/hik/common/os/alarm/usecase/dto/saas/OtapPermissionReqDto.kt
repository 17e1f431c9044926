/*
 * Serializable device serial plus registration email, phone and customer number; each field
 * defaults to null when omitted.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class OtapPermissionReqDto(
    /** 设备序列号 */
    val deviceSerial: String? = null,
    /** 注册邮箱 */
    val email: String? = null,
    /** 注册手机 */
    val phone: String? = null,
    /** 客编号 */
    val customNo: String? = null,
)

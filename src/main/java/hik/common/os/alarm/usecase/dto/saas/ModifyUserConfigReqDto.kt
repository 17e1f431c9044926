package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * 编辑用户配置 请求体
 *
 * @param deviceSerial 设备序列号
 * @param userType 用户类型
 * @param userScope 用户范围
 * @param phoneNum 手机号
 * @param emailAddress 邮箱
 * @param userName 用户名
 */
@Serializable
data class ModifyUserConfigReqDto(
    val deviceSerial: String,
    val userType: String,
    val userScope: String,
    val phoneNum: String? = null,
    val emailAddress: String? = null,
    val customNo: String? = null,
    val userName: String? = null,
)

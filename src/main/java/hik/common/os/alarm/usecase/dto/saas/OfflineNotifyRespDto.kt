/*
 * Serializable pair of a device serial and its offline-reminder value; both stay null when absent.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class OfflineNotifyRespDto(
    /** 设备序列号 */
    val deviceSerial: String? = null,

    /** 下线提醒 */
    val notify: Int? = null,

)

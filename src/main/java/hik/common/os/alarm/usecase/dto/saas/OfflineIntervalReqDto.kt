/*
 * Serializable pair of device serial and interval that can also be rendered as a form body.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class OfflineIntervalReqDto(val deviceSerial: String, val intervalTime: Int) {
    /**
     * For example, serial ABC with interval 30 yields "deviceSerial=ABC&intervalTime=30".
     */
    fun toFormData() = "deviceSerial=$deviceSerial&intervalTime=$intervalTime"
}

package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class OfflineNotifyReqDto(val deviceSerial: String, val notify: Int) {
    /**
     * Form body, e.g. "deviceSerial=ABC&notify=1" for serial ABC, notify 1.
     */
    fun toFormData()= "deviceSerial=$deviceSerial&notify=$notify"
}

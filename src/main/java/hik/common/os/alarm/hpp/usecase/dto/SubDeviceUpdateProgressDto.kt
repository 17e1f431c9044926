package hik.common.os.alarm.hpp.usecase.dto

import kotlinx.serialization.Serializable

/**
 * Only deviceErrorCode and upgradeFailReason may be absent; decoding fails if any other field is
 * missing.
 */
@Serializable
class SubDeviceUpdateProgressDto(
    val deviceErrorCode: String? = null,
    val deviceSerial: String,
    val errorCode: String,
    val errorMsg: String,
    val progress: Int,
    val status: Int,
    val upgradeFailReason: String? = null,
) {
    /** Status 7 with progress at 100 marks a finished update. */
    fun isCompleted(): Boolean {
        return status == 7 && progress == 100
    }

    /** Status 8 marks a failed update. */
    fun isFailure(): Boolean {
        return status == 8
    }
}

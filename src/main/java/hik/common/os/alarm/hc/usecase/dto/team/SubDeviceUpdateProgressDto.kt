/*
 * Holds one sub-device's upgrade progress as a serializable record, and classifies it as completed
 * or failed from its status and progress numbers.
 */
package hik.common.os.alarm.hc.usecase.dto.team

import kotlinx.serialization.Serializable

/**
 * 子设备升级进度信息
 */
@Serializable
data class SubDeviceUpdateProgressDto(
    /**
     * 设备错误码
     */
    val deviceErrorCode: String,
    /**
     * 设备序列号(SN)
     */
    val deviceSerial: String,
    /**
     * 错误码
     */
    val errorCode: String,
    /**
     * 错误信息
     */
    val errorMsg: String,
    /**
     * 升级进度
     */
    val progress: Int,
    /**
     * 升级状态
     */
    val status: Int,
    /**
     * 升级失败原因
     */
    val upgradeFailReason: String,
)
{
    /**
     * 是不是已经完成
     */
    fun isCompleted() : Boolean{
        // Both must hold, so status 7 with progress 99 still counts as not completed.
        return status == 7 && progress==100
    }
    /**
     * 是不是已经失败
     */
    fun isFailure() : Boolean{
        // Only status decides failure; progress and the error fields are ignored, and any other
        // status is neither completed nor failed.
        return status == 8
    }
}

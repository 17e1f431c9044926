package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * 升级信息进度
 *
 * @property process 下载升级包或者升级的进度，100 表示进度完成
 * @property code 升级错误码
 * @property optionals 消息内容
 * @property status 升级状态
 */
@Serializable
data class UpgradeProcessDataDto(
    val process: Int,
    val code: Int,
    val optionals: UpgradeProcessOptionalsDto? = null,
    val status: Int,
) {

    /**
     * 是否为完成的状态
     */
    fun isCompleted(): Boolean = status == 7 && process == 100

    /**
     * 是否为失败的状态
     */
    fun isFailure(): Boolean = status == 8

}

package hik.common.os.alarm.usecase.dto.oblatix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 接口返回
 */
@Serializable
class OblatixLappDto<T> (
    val data: T,
    val code: String,
    @SerialName("msg") val message: String?
)

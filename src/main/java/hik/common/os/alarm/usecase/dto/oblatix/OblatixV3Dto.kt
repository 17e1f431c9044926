package hik.common.os.alarm.usecase.dto.oblatix

import kotlinx.serialization.Serializable

/**
 * 接口返回
 */
@Serializable
class OblatixV3Dto<T>(
    val data: T,
    val meta: Meta,
) {
    /**
     * 扩展字段
     */
    @Serializable
    data class Meta(
        val code: Int,
        val message: String
    )
}

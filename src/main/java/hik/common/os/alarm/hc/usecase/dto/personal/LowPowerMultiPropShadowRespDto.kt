/*
 * Serializable response holding an optional list of per-device property shadow entries, where
 * every field is nullable and defaults to null when absent.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

@Serializable
data class LowPowerMultiPropShadowRespDto(
    var dataList: List<LowPowerPropShadowItemDto>? = null,
) {
    /**
     * One entry of dataList; createTime is the only non-string field and is kept as a nullable
     * Long.
     */
    @Serializable
    data class LowPowerPropShadowItemDto(
        var resourceCategory: String? = null,
        var domainId: String? = null,
        var propId: String? = null,
        var localIndex: String? = null,
        var deviceSerial: String? = null,
        var taskId: String? = null,
        var value: String? = null,
        var createTime: Long? = null,
        var additionInfo: String? = null,
    )
}

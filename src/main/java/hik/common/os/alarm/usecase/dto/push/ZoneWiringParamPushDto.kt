package hik.common.os.alarm.usecase.dto.push

import kotlinx.serialization.Serializable

/**
 * @Description:    映射防区参数中的接线方式字段变更
 */
@Serializable
data class ZoneWiringParamPushDto(val wiringMode: String? = null)

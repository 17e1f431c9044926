/*
 * Wraps one optional MiveTroParamDto object for kotlinx.serialization.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * The null default makes MiveTroParam optional during decoding.
 */
@Serializable
data class LinkageParamDto(
    /**
     * 预置点联动参数
     */
    var MiveTroParam: MiveTroParamDto? = null,
)

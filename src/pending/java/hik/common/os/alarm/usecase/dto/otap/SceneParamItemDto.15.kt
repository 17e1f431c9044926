/*
 * Holds one scene parameter, made of an optional push timestamp and an optional event ID.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding accepts input where either key is missing.
 */
@Serializable
data class SceneParamItemDto(
    /**
     * 推送时间，UTC时间戳
     */
    val pushTime: Long? = null,
    /**
     * 事件ID
     */
    val eventId: String? = null
)

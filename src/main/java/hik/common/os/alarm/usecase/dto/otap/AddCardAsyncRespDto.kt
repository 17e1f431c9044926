/*
 * Models the JSON reply for adding a card asynchronously: progress percent, status text and the
 * card's details, each nullable and null when its key is absent.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 添加卡片异步响应
 */
@Serializable
data class AddCardAsyncRespDto(
    val percent: Int? = null,
    val status: String? = null,
    val cardInfo: CardInfoDto? = null
) {
    /**
     * Card details; the JSON key "ID" fills id, and the other keys match the property names.
     */
    @Serializable
    data class CardInfoDto(
        @SerialName("ID") val id: Int? = null,
        val enabled: Boolean? = null,
        val name: String? = null,
        val serialNumber: String? = null,
        val cardType: String? = null,
        val userIDList: List<Int>? = null
    )
}

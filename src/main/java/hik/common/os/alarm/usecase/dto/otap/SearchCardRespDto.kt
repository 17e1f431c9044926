/*
 * Serializable card-search response with a status string, two match counts and a nullable list of
 * CardBasicRespDto results.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SearchCardRespDto(
    val responseStatus: String? = null,
    val numOfMatches: Int? = null,
    val totalMatches: Int? = null,
    val matchResults: List<CardBasicRespDto>? = null
)

/*
 * Serializable card-search request with search ID, start position, page size and optional card-ID
 * filter, all defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class SearchCardReqDto(
    val searchID: String? = null,
    val searchResultPosition: Int? = null,
    val maxResults: Int? = null,
    val searchByCardIDs: List<Int>? = null,
)

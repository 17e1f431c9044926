package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Declares no fields of its own here; nested serializable DTOs carry the linkage data.
 */
@Serializable
class LinkageParamDto {

    // Single-key linkage entry: optional key, function, night-mode and group identifiers, each defaulting to null.
    @Serializable
    data class SingleKeyDto(
        val keyID: Int? = null,
        val singleFunction: String? = null,
        val nightModeID: Int? = null,
        val groupID: Int? = null,
    )
}

package ezpm.alarm.dto

import kotlinx.serialization.Serializable

/**
 * agentId is required when decoding. titleName falls back to null when absent.
 */
@Serializable
data class HppAiChatAddRequestDto (
    val agentId: String,
    val titleName: String? = null
)

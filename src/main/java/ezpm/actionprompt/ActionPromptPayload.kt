package ezpm.actionprompt

import kotlinx.serialization.Serializable

/**
 * The custom payload of a local action prompt message: the prompt type's raw value and its extra
 * values.
 */
@Serializable
data class ActionPromptPayload(
    val type: String,
    val extras: Map<String, String> = emptyMap(),
)

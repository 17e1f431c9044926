package ezpm.alarm.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HppAiChatFeedbackRequestDtoSerializer::class)
data class HppAiChatFeedbackRequestDto(
    val messageId: String,
    val isLiked: Int,
    val comment: String? = null
) {
    // Used by the serializer; a field whose bit is not set in seen0 keeps its default
    internal constructor(seen0: Int, isLiked: Int, messageId: String?, comment: String?) : this(
        requireDecodedFields(seen0, messageId),
        isLiked,
        if ((seen0 and 4) == 0) null else comment
    )
}

// Throws a MissingFieldException unless both required fields (messageId, isLiked) were decoded
@OptIn(InternalSerializationApi::class)
private fun requireDecodedFields(seen0: Int, messageId: String?): String {
    // 3 covers bits 0 and 1 (messageId, isLiked). For example, seen0 = 5 (messageId and comment)
    // gives 5 and 3 = 1 and throws.
    if (3 != (seen0 and 3)) {
        throwMissingFieldException(seen0, 3, HppAiChatFeedbackRequestDtoSerializer.descriptor)
    }
    // When the serializer sets bit 0, messageId holds the string read by decodeStringElement.
    return messageId as String
}

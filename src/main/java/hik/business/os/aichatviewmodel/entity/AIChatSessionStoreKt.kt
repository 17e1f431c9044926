@file:JvmName("AIChatSessionStoreKt")

package hik.business.os.aichatviewmodel.entity

private const val MESSAGE_TIMESTAMP_VISIBILITY_INTERVAL_MILLIS = 5 * 60 * 1000L

// Recomputes the timestamp text and visibility of every message in the state.
internal fun AIChatSessionState.withNormalizedMessages(): AIChatSessionState {
    return copy(messages = messages.normalizeTimestampVisibility())
}

private fun List<ChatPresentationMessage>.normalizeTimestampVisibility(): List<ChatPresentationMessage> {
    val result = ArrayList<ChatPresentationMessage>(size)
    var previousVisibleTimestampEpochMillis: Long? = null
    forEach { message ->
        val normalizedMessage = message.normalizedForDisplay(previousVisibleTimestampEpochMillis)
        if (normalizedMessage.participatesInTimestampGrouping()) {
            previousVisibleTimestampEpochMillis = normalizedMessage.timestampEpochMillis
        }
        result += normalizedMessage
    }
    return result
}

private fun ChatPresentationMessage.normalizedForDisplay(
    previousTimestampEpochMillis: Long?,
): ChatPresentationMessage {
    val shouldShowTimestamp = when {
        // Welcome messages never show a timestamp. Otherwise only messages from the current user
        // can show one, and only if the message asks for it or automatic visibility is on and
        // the interval since the previous timestamp has elapsed.
        alwaysHidesTimestamp() -> false
        usesAutomaticTimestampVisibility -> isFromCurrentUser && (
            previousTimestampEpochMillis == null ||
                timestampEpochMillis - previousTimestampEpochMillis >= MESSAGE_TIMESTAMP_VISIBILITY_INTERVAL_MILLIS
            )
        else -> showsTimestamp && isFromCurrentUser
    }
    // Timestamp text is rebuilt from the epoch millis on every pass.
    return copy(
        timestampText = currentTimestampText(timestampEpochMillis),
        showsTimestamp = shouldShowTimestamp,
    )
}

private fun ChatPresentationMessage.alwaysHidesTimestamp(): Boolean =
    messageKind == ChatMessageKind.AssistantWelcomeMessage.rawValue

/**
 * Welcome messages do not update the last visible timestamp used by later messages.
 */
private fun ChatPresentationMessage.participatesInTimestampGrouping(): Boolean =
    !alwaysHidesTimestamp()

private const val AI_CHAT_SESSION_STATE_ID = "ai_chat_session_state"

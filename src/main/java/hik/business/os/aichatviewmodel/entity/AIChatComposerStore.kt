/*
 * Holds the chat composer's UI state and changes it through named mutators. Each mutator passes a
 * copy-based transform to update and touches only its own fields. Reads such as isThinkingStopped
 * go through currentState. The progress map and the stopped-id set are rebuilt, not edited in
 * place.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * Starts from a default AIChatComposerState unless a caller supplies one.
 */
internal class AIChatComposerStore(
    initialState: AIChatComposerState = AIChatComposerState()
) : AbstractAIChatStore<AIChatComposerState>(initialState) {
    fun setDraftText(text: String) = update { state -> state.copy(draftText = text) }

    fun selectBusinessFunction(businessFunctionId: String) =
        update { state -> state.copy(selectedBusinessFunctionId = businessFunctionId) }

    fun clearSelectedBusinessFunction() =
        update { state -> state.copy(selectedBusinessFunctionId = null) }

    fun clearDraft() = update { state -> state.copy(draftText = "") }

    fun setGenerating(isGenerating: Boolean) =
        update { state -> state.copy(isGenerating = isGenerating) }

    fun setQuickSearchActionVisible(visible: Boolean) =
        update { state -> state.copy(isQuickSearchActionVisible = visible) }

    /**
     * Tag text and visibility change together in one update.
     */
    fun setComposerTag(text: String, visible: Boolean) =
        update { state -> state.copy(composerTagText = text, isComposerTagVisible = visible) }

    fun setShowAddAction(visible: Boolean) =
        update { state -> state.copy(showAddAction = visible) }

    fun setPictureUploadProgress(progress: Map<String, Float>) =
        update { state -> state.copy(pictureUploadProgress = progress) }

    /**
     * Adding the pair replaces an existing key's value or inserts a new one, so key "a" at 0.4
     * then 0.9 leaves one entry at 0.9.
     */
    fun updatePictureUploadProgress(key: String, progress: Float) =
        update { state ->
            state.copy(pictureUploadProgress = state.pictureUploadProgress + (key to progress))
        }

    /**
     * Removing an absent key leaves the map unchanged.
     */
    fun removePictureUploadProgress(key: String) =
        update { state -> state.copy(pictureUploadProgress = state.pictureUploadProgress - key) }

    fun setIconInLine(value: Boolean?) =
        update { state -> state.copy(isIconInLine = value) }

    fun isThinkingStopped(thinkingMessageId: String): Boolean =
        currentState.stoppedThinkingMessageIds.contains(thinkingMessageId)

    /**
     * Set addition makes repeated marks of one id no-ops.
     */
    fun markThinkingStopped(thinkingMessageId: String) =
        update { state ->
            state.copy(stoppedThinkingMessageIds = state.stoppedThinkingMessageIds + thinkingMessageId)
        }

    fun clearStoppedThinkingMessageId(thinkingMessageId: String) =
        update { state ->
            state.copy(stoppedThinkingMessageIds = state.stoppedThinkingMessageIds - thinkingMessageId)
        }
}

private const val AI_CHAT_COMPOSER_STATE_ID = "ai_chat_composer_state"

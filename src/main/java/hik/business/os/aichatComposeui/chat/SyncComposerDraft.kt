package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import chat.composer.state.ChatComposerViewState

/**
 * Keeps the local composer draft only while the composer text is non-empty and differs from it
 */
internal fun syncComposerDraft(composerState: State<ChatComposerViewState>, localComposerDraft: MutableState<String?>) {
    // Draft becomes null when composer text is empty or equals it; "hi" vs "hello" keeps "hi",
    // "hi" vs "hi" clears.
    localComposerDraft.value = if (composerState.value.composerText.isNotEmpty() && localComposerDraft.value != composerState.value.composerText) {
        localComposerDraft.value
    } else {
        null
    }
}

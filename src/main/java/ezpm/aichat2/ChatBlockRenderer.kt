package ezpm.aichat2

import androidx.compose.runtime.Composable

/**
 * Renders one message block by type string; enabled unless overridden.
 */
interface ChatBlockRenderer {
    val isEnabled: Boolean
        get() = true

    /**
     * Compiled with the composer and its change bitmask as trailing parameters.
     */
    @Composable
    fun renderContent(message: AiChatMessageUiState, onIntent: (Any?) -> Unit)

    val type: String
}

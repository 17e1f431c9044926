package ezpm.aichat2

import androidx.compose.runtime.Composable

/**
 * Renders a single ChatPart, selected by a type string.
 */
interface ChatPartRenderer {
    @Composable
    fun renderPart(part: ChatPart, onIntent: (Any?) -> Unit)

    val type: String
}

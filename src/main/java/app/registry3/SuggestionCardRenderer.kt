/*
 * Registers the card for chat messages of type demo_card and hands their custom payload to
 * CardContent; a null payload becomes an empty string, which draws an empty column.
 */
package app.registry3

import androidx.compose.runtime.Composable
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer

object DemoCardRenderer : ChatBlockRenderer {

    override val type: String = "demo_card"

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // The (Any?) -> Unit callback fits CardContent's (String) -> Unit parameter, so a click
        // delivers the button label as a String.
        CardContent(message.customPayloadJson ?: "", onAction)
    }
}
/**
 * 简单的JSON解析辅助方法
 */
fun extractJsonString(json: String, key: String): String? {
    // The key is inserted into the pattern unescaped and the value stops at the first double
    // quote, so {"title":"Hi"} yields Hi while an unquoted number yields null.
    val pattern = Regex(""""$key"\s*:\s*"([^"]*)"""")
    return pattern.find(json)?.groupValues?.getOrNull(1)
}

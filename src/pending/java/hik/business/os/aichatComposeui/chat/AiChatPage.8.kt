package hik.business.os.aichatComposeui.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.chat.AiChatPageOptions
import ezpm.aichat2.ChatBlockRenderer
import ezpm.modifier.clipRounded
import hik.business.os.aichatComposeui.lib.R

val AiChatTopBarHeight = 56.dp

val AiChatInputBarHeight = 64.dp

/**
 * Picks the composable for one chat message by its kind. Both streaming flags are computed for
 * every message, even kinds that use neither, and each uses the key built from the message index
 * and id.
 */
@Composable
fun RenderSingleMessage(
    message: AiChatMessageUiState,
    listState: LazyListState,
    streamingMarkdownMessageId: String?,
    streamingCustomMessageId: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    customRenderers: Map<String, ChatBlockRenderer>,
    markdownExtras: Map<String, Any>,
    anchorMessageId: String?,
    options: AiChatPageOptions,
    onBlockEvent: (String, String, Any?) -> Unit,
    onCustomMessageEvent: (Any?) -> Unit,
    onAction: (String) -> Unit,
    onStreamingFinished: ((String) -> Unit)? = null
) {
    // A non-blank custom type picks its own renderer; otherwise the message kind is used.
    val renderer = message.customMessageType
        ?.takeIf { it.isNotBlank() }
        ?.let { customRenderers[it] ?: customRenderers[message.messageKind] }
        ?: customRenderers[message.messageKind]
    val isMarkdownStreaming = isMarkdownMessageStreaming(
        streamingMessageKey(message.messageIndex, message.messageId),
        streamingMarkdownMessageId,
        initialAssistantMarkdownMessageIds,
        stoppedStreamingMarkdowns,
        completedStreamingMessageIds,
        message
    )
    val isCustomStreaming = isCustomMessageStreaming(
        streamingMessageKey(message.messageIndex, message.messageId),
        streamingCustomMessageId,
        initialAssistantCustomMessageIds,
        stoppedStreamingMarkdowns,
        completedStreamingMessageIds,
        message
    )
    // Any kind not listed, including an empty one, renders as the unsupported placeholder.
    when (message.messageKind) {
        "assistant_recommendation_card" -> AssistantRecommendationCard(message, onAction)

        "assistant_search_suggestion_message" -> {
            // Without a registered renderer, this kind falls back to the unsupported placeholder
            // instead of failing.
            if (renderer != null) {
                renderer.Render(message, onAction)
            } else {
                UnsupportedMessage(message)
            }
        }

        "assistant_markdown_message" -> {
            // Null unless this message's key was recorded as stopped; the lookup must use the same
            // key as the streaming check, or a stopped message would lose its stopped text.
            val stoppedMarkdown = stoppedStreamingMarkdowns[streamingMessageKey(message.messageIndex, message.messageId)]
            AssistantMarkdownMessage(
                message,
                listState,
                isMarkdownStreaming,
                stoppedMarkdown,
                onBlockEvent,
                markdownExtras,
                onAction,
                onStreamingFinished
            )
        }

        "user_text" -> UserTextMessage(message, options.userMessageActionsEnabled, onAction)

        "user_image" -> UserImageMessage(message)

        "assistant_custom_message" -> {
            // The stopped-markdown map doubles as the stopped set for custom messages, so only key
            // presence matters here; a "stopped" status also counts when no entry exists.
            val isStopped = stoppedStreamingMarkdowns.containsKey(streamingMessageKey(message.messageIndex, message.messageId)) ||
                message.status == "stopped"
            AssistantCustomMessage(
                message,
                listState,
                renderer,
                onAction,
                isCustomStreaming,
                onBlockEvent,
                onCustomMessageEvent,
                isStopped,
                onStreamingFinished
            )
        }

        else -> UnsupportedMessage(message)
    }
}

/**
 * Round toggle whose arrow icon turns 180 degrees when expanded and back to 0 when collapsed.
 */
@Composable
fun SearchOverlayExpandChip(expanded: Boolean, onClick: () -> Unit) {
    val rotation = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "search_overlay_expand_rotation"
    )
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0x80FFFFFF))
            .border(1.dp, Color(0x0D000000), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Rotation is applied in the graphics layer, so the icon turns without changing its
        // measured size.
        Image(
            painter = painterResource(R.drawable.icon_history_expand),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .graphicsLayer { rotationZ = rotation.value }
        )
    }
}

@Composable
fun SearchOverlayHistoryChip(text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the horizontal padding is part of the tap area; the border
    // shape matches the 6dp clip radius.
    Box(
        modifier = Modifier
            .height(32.dp)
            .clipRounded(6.dp)
            .background(Color(0x80FFFFFF))
            .border(1.dp, Color(0x0D000000), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        // One ellipsized line keeps long history text from growing the fixed 32dp chip height.
        Text(
            text = text,
            color = Color(0xB3000000),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            )
        )
    }
}

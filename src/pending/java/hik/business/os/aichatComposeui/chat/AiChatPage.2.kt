package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.BusinessFunctionUiState
import ezpm.aichat2.ChatMessageRecord
import ezpm.modifier.composedShape
import hik.business.os.aichatComposeui.lib.R

private val logoSize = 64.dp

private fun getShortcutIconRes(iconName: String?): Int? {
    // Null or unknown names return null, so callers must handle a missing icon. Several aliases
    // map to the same drawable.
    return when (iconName) {
        "guide_person", "person", "person_category_icon" -> R.drawable.icon_guide1
        "guide_vehicle", "vehicle", "car_category_icon" -> R.drawable.icon_guide2
        "guide_bicycle", "bicycle", "bicycle_category_icon" -> R.drawable.icon_guide3
        "guide_animal", "animal", "animal_category_icon" -> R.drawable.icon_guide4
        "chat_small_logo" -> R.drawable.logo_2x
        "chat_large_logo" -> R.drawable.logo_3x
        "logo_2x" -> R.drawable.logo_2x
        "logo_3x" -> R.drawable.logo_3x
        "chat_small_logo_hpp" -> R.drawable.icon_hpp_logo
        "chat_top_bar_setting_icon", "icon_set" -> R.drawable.icon_set
        "icon_history_expand" -> R.drawable.icon_history_expand
        "icon_hpp_large_logo" -> R.drawable.icon_hpp_large_logo
        "chat_attachment_picture_icon" -> R.drawable.chat_attachment_picture_icon
        "chat_attachment_capture_icon" -> R.drawable.chat_attachment_capture_icon
        "chat_input_shortcut_quick_search" -> R.drawable.chat_input_shortcut_quick_search
        "chat_input_shortcut_bi_report" -> R.drawable.chat_input_shortcut_bi_report
        "chat_input_shortcut_ai_search" -> R.drawable.chat_input_shortcut_ai_search
        "icon_file_package" -> R.drawable.icon_file_package
        "icon_search_car" -> R.drawable.icon_search_car
        "icon_search_person" -> R.drawable.icon_search_person
        "icon_search_bike" -> R.drawable.icon_search_bike
        "hc_ai_assistant_view" -> R.drawable.hc_ai_assistant_view
        "hc_vqa_assistant_view" -> R.drawable.hc_vqa_assistant_view
        "ai_bg" -> R.drawable.ai_bg
        else -> null
    }
}

private val compactHeight = 56.dp

private fun isSpecialAssistantMessage(message: AiChatMessageUiState): Boolean {
    return !message.isFromCurrentUser && message.messageKind in setOf(
        "assistant_markdown_message",
        "assistant_custom_message",
        "assistant_recommendation_card",
        "assistant_search_suggestion_message"
    )
}

fun isStreamingMessageActive(message: AiChatMessageUiState): Boolean {
    if (message.isFromCurrentUser) return false
    // A null isThinking counts as not thinking for the listed assistant kinds, but any other kind
    // needs an explicit false.
    return when (message.messageKind) {
        "assistant_markdown_message" -> message.isThinking != true && message.isResponseCompleted
        "assistant_custom_message", "assistant_recommendation_card", "assistant_search_suggestion_message" -> {
            message.isThinking != true
        }
        else -> message.isThinking == false
    }
}

fun hasUnstoppedStreamingMessage(
    messages: List<AiChatMessageUiState>,
    currentMarkdownMessageKey: String?,
    currentCustomMessageKey: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>
): Boolean {
    // Only markdown and custom assistant kinds can return true. An empty list returns false.
    return messages.any { message ->
        val messageKey = buildMessageKey(
            message.bubbleSegmentIndex,
            message.messageId
        )
        // Both branches share the stoppedStreamingMarkdowns map, so a key stopped under either
        // kind counts for both.
        when (message.messageKind) {
            "assistant_markdown_message" -> {
                // Markdown bubbles are also gated on isResponseCompleted, so a finished thinking
                // phase alone is not enough.
                isNewMarkdownMessage(
                    messageKey,
                    currentMarkdownMessageKey,
                    initialAssistantMarkdownMessageIds,
                    stoppedStreamingMarkdowns,
                    completedStreamingMessageIds,
                    message
                )
            }
            "assistant_custom_message" -> {
                isNewCustomMessage(
                    messageKey,
                    currentCustomMessageKey,
                    initialAssistantCustomMessageIds,
                    stoppedStreamingMarkdowns,
                    completedStreamingMessageIds,
                    message
                )
            }
            else -> false
        }
    }
}

/**
 * A null segment index counts as 0, so (null, "m1") and (0, "m1") both give "0_m1", while (2,
 * "m1") gives "2_m1".
 */
fun buildMessageKey(bubbleSegmentIndex: Int?, id: String): String {
    return "${bubbleSegmentIndex ?: 0}_$id"
}

// Keeps the previous ids that are not in the latest messages, then appends the new id.
private fun mergeMessageIds(
    previous: Set<String>,
    latestMessages: ArrayList<ChatMessageRecord>,
    additionalId: String
): LinkedHashSet<String> {
    // Example: previous {a, b, c}, latest ids [b], additional d gives {a, c, d}. Insertion order
    // is kept.
    val currentIds = latestMessages.mapTo(linkedSetOf()) { it.messageId }
    val retainedPrevious = previous.filterTo(linkedSetOf()) { it !in currentIds }
    // If additionalId is already among the retained ids, nothing is added and it keeps its earlier
    // position.
    retainedPrevious.add(additionalId)
    return retainedPrevious
}

@Composable
fun ChatInputShortcutItem(
    item: BusinessFunctionUiState,
    index: Int,
    enabled: Boolean,
    onPositioned: (androidx.compose.ui.layout.LayoutCoordinates) -> Unit,
    onClick: () -> Unit
) {
    val iconRes = getShortcutIconRes(item.iconAssetName)
    // Only these three titles report their coordinates. Every other item never calls onPositioned.
    val isBottomAlignedTitle = item.titleText in setOf("视频问答", "通行管控", "考勤助手")
    Row(
        modifier = Modifier
            .height(36.dp)
            .onGloballyPositioned { coordinates ->
                if (isBottomAlignedTitle) onPositioned(coordinates)
            }
            .composedShape(20)
            .background(Color(0xB3FFFFFF))
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.titleText,
            color = Color(0xB3000000),
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
private fun ChatInputShortcutRow(
    items: List<BusinessFunctionUiState>,
    enabled: Boolean,
    onItemPositioned: (BusinessFunctionUiState, androidx.compose.ui.layout.LayoutCoordinates) -> Unit,
    onItemClick: (BusinessFunctionUiState) -> Unit
) {
    // The row scrolls sideways, so items past the screen edge stay in one line instead of
    // wrapping.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, item ->
            ChatInputShortcutItem(
                item = item,
                index = index,
                enabled = enabled,
                onPositioned = { coords ->
                    onItemPositioned(item, coords)
                },
                onClick = { onItemClick(item) }
            )
        }
    }
}

fun findLastAssistantMessage(messages: List<AiChatMessageUiState>): AiChatMessageUiState? {
    // Recommendation cards and search suggestions are skipped here, though
    // isSpecialAssistantMessage counts them. This returns null when no assistant message exists.
    return messages.lastOrNull {
        !it.isFromCurrentUser && it.messageKind in setOf("assistant_markdown_message", "assistant_custom_message")
    }
}

/**
 * Writing the state value makes any composable that reads it recompose.
 */
private fun setBooleanState(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

private fun updateBooleanState(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

private fun getBooleanState(target: MutableState<Boolean>): Boolean = target.value

private fun getEnabledState(target: MutableState<Boolean>): Boolean = target.value

private fun getFlagState(target: MutableState<Boolean>): Boolean = target.value

private fun getIntState(target: MutableState<Int>): Int = target.value

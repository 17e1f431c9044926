package hik.business.os.aichatComposeui.chat

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.controls.toast.LocalHzToastCenter
import ezpm.chat.ChatMessage
import ezpm.aichat.StringRes2

@Composable
fun UserTextContent(message: ChatMessage, isFromCurrentUser: Boolean, onAction: (String) -> Unit) {
    val context = LocalContext.current
    val toast = LocalHzToastCenter.current
    val copiedText = StringRes2.getString("osai_copied")
    val showCopyPopup = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val contentWidth = remember { mutableIntStateOf(0) }
    val contentHeight = remember { mutableIntStateOf(0) }
    // Records the bubble's size on each placement so the popup can be sized to it. Both values
    // stay 0 until the first layout.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            contentWidth.intValue = coordinates.size.width
            contentHeight.intValue = coordinates.size.height
        }
    ) {
        // A long press on the bubble opens the copy popup.
        Column(
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { showCopyPopup.value = true },
                onClick = {},
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            androidx.compose.material3.Text(
                text = message.plainText ?: "",
                color = Color(0xB2000000),
                style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
            )
            statusText()
        }
        if (showCopyPopup.value) {
            // Keyed on every captured value so the copy handler never uses a stale context,
            // message or callback. It writes the clip (labelled with the copied text), shows the
            // toast, forwards the text only for the current user's messages, then closes the
            // popup.
            val onCopy = remember(context, message, toast, copiedText, isFromCurrentUser, onAction) {
                {
                    val text = message.plainText.orEmpty()
                    // If the clipboard service is unavailable, the copy is skipped but the toast
                    // still shows.
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText(copiedText, text))
                    toast.show(copiedText)
                    if (isFromCurrentUser) onAction(text)
                    showCopyPopup.value = false
                }
            }
            userMessageCopyPopup(
                contentWidth.intValue,
                contentHeight.intValue,
                onCopy,
                { showCopyPopup.value = false },
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AssistantRecommendationCardContent(message: ChatMessage, onAction: (Int) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        message.titleText?.let { title ->
            androidx.compose.material3.Text(
                text = title,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
        message.descriptionText?.let { description ->
            androidx.compose.material3.Text(
                text = description,
                color = Color(0x80000000),
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.W400,
                ),
            )
        }
        if (message.tagTexts.isNotEmpty()) {
            // One tag per row. The tag's list index is passed to onAction.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 1,
            ) {
                message.tagTexts.forEachIndexed { index, tag ->
                    androidx.compose.material3.Text(
                        text = tag,
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight.W400,
                        ),
                        modifier = Modifier.clickable { onAction(index) },
                    )
                }
            }
        }
        AssistantActionRow(message, onAction)
    }
}

@Composable
fun AssistantThinkingDetails(
    message: ChatMessage,
    visible: Boolean,
    isStreaming: Boolean,
    expandedStepIds: Set<String>,
    onToggleStep: (String) -> Unit,
    stepTexts: Map<String, String>,
    onStepTextShown: (String, String) -> Unit,
    stepDurations: Map<String, Long>,
    onStepDurationShown: (String, Long) -> Unit,
    onStepClick: (String) -> Unit = {},
    showSuffix: Boolean,
) {
    // Without thinking details nothing is rendered, even if stepTexts has entries.
    if (message.thinkingDetails == null) {
        return
    }
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Rows come from stepTexts in map iteration order, not from thinkingDetails.
            stepTexts.forEach { (stepId, text) ->
                val expanded = stepId in expandedStepIds
                androidx.compose.material3.Text(
                    text = if (isStreaming && showSuffix) "$text…" else text,
                    color = Color(0x80000000),
                    maxLines = if (expanded) Int.MAX_VALUE else 1,
                    modifier = Modifier.clickable { onToggleStep(stepId) },
                )
                // Runs during composition, so it fires again on every recomposition while the
                // content is visible. Receivers should tolerate repeats.
                onStepTextShown(stepId, text)
                // A duration is reported only for steps that have one.
                stepDurations[stepId]?.let { duration -> onStepDurationShown(stepId, duration) }
            }
        }
    }
}

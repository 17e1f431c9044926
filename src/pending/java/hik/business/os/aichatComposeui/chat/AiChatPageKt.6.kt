package hik.business.os.aichatComposeui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AssistantFeedbackOptions
import kotlin.text.take

@Composable
fun AssistantBubbleActionRow(
    message: AiChatMessageUiState,
    isCollapsed: Boolean,
    selectedMessageId: String,
    feedbackOptions: AssistantFeedbackOptions,
    hasSelection: Boolean,
    isLive: Boolean,
    onAction: (Any?) -> Unit
) {
    when {
        isLive && message.status != "stopped" -> {
            assistantFeedbackActions(message, selectedMessageId, feedbackOptions, onAction)
        }
        else -> {
            val isSelected = hasSelection && message.messageId == selectedMessageId
            when {
                isCollapsed -> Unit
                isSelected -> Unit
                else -> {
                    AssistantActionRow(message, onAction)
                    // Here isLive implies the status is "stopped".
                    if (message.isFeedbackEnabled || isLive) {
                        assistantFeedbackActions(message, selectedMessageId, feedbackOptions, onAction)
                    }
                }
            }
        }
    }
}

@Composable
fun ThinkingStepDetailText(
    text: String,
    isEnabled: Boolean,
    isCompact: Boolean,
    stepId: String,
    isActive: Boolean,
    isCollapsed: Boolean,
    onClick: () -> Unit,
    title: String,
    onChange: (Any?) -> Unit,
    isHidden: Boolean,
    isStreaming: Boolean
) {
    // Hidden steps show no detail text of their own.
    val shownText = if (isHidden) "" else text
    // Keyed on stepId: a new step starts again from zero and unfinished.
    val revealedLength = rememberSaveable(stepId) { mutableStateOf(0) }
    val isTypewriterFinished = rememberSaveable(stepId) { mutableStateOf(false) }
    // These let the long-running effects read the latest values without restarting.
    val currentTitle by rememberUpdatedState(title)
    val currentText by rememberUpdatedState(shownText)
    val currentIsCollapsed by rememberUpdatedState(isCollapsed)
    val currentOnTypewriterFinish by rememberUpdatedState(onClick)
    val currentIsActive by rememberUpdatedState(isActive)
    val currentIsHidden by rememberUpdatedState(isHidden)

    // Clears the finished flag each time streaming restarts, so the effect below can finish the
    // step again after the next stop.
    LaunchedEffect(isStreaming) {
        if (isStreaming) {
            isTypewriterFinished.value = false
        }
    }
    // Keyed on shownText, so each text change relaunches this effect. revealedLength only grows,
    // so shorter or equal text is never pushed again.
    LaunchedEffect(stepId, isCompact, shownText, isStreaming) {
        // Pushes newly arrived text out while the step is visible.
        if (!currentIsHidden && !currentIsCollapsed && shownText.length > revealedLength.value) {
            revealedLength.value = shownText.length
            onChange(shownText)
        }
    }
    LaunchedEffect(stepId, isCompact, isStreaming) {
        // Finishes the typewriter once streaming has stopped.
        if (!isStreaming && currentIsActive && !isTypewriterFinished.value) {
            // With a title, the title is displayed instead, so the text is not pushed out.
            if (currentTitle.isEmpty()) {
                revealedLength.value = currentText.length
                onChange(currentText)
            }
            // The flag is set before the callback, so each stop of streaming finishes the step at
            // most once.
            isTypewriterFinished.value = true
            currentOnTypewriterFinish()
        }
    }
    val displayText = when {
        title.isNotEmpty() -> title
        isCollapsed -> shownText
        !isStreaming && !getFlagState(isTypewriterFinished) -> {
            // Compact mode shows only the first character, e.g. "Hello" gives "H".
            if (isCompact) {
                shownText.take(1)
            } else {
                shownText
            }
        }
        else -> ""
    }
    Text(
        text = displayText,
        color = Color(0x80000000),
        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W400, lineHeight = 20.sp)
    )
}

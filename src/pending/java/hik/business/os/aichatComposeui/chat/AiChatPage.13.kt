package hik.business.os.aichatComposeui.chat

import aichat.i18n.I18nStrings
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatQuickSearchTabUiState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hik.business.os.aichatComposeui.lib.R

val CompactHeight = 56.dp

@Composable
fun AssistantThinkingDetailsContent(
    message: AiChatMessageUiState,
    thinkingSectionExpanded: Boolean,
    showStepByStepThinking: Boolean,
    activeThoughtStepKeys: Set<String>,
    onStepSelect: (String) -> Unit,
    thoughtStepTitles: Map<String, String>,
    onStepTitleChange: (String, String) -> Unit,
    thoughtStepExpanded: Map<String, Boolean>,
    onStepExpandedChange: (String, Boolean) -> Unit,
    expandStepByDefault: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
    ) {
        message.thoughtSteps.forEachIndexed { stepIndex, step ->
            val messageId = message.messageId
            val bubbleIndex = message.bubbleSegmentIndex
            // One key per step. It indexes activeThoughtStepKeys, thoughtStepTitles and
            // thoughtStepExpanded, and it scopes composition state in key().
            val currentKey = buildMessageKey(bubbleIndex, messageId) + "_step_$stepIndex"
            val isActiveStep = currentKey in activeThoughtStepKeys
            // 未激活、但之前的步骤都已激活的下一步
            val isFirstActiveStep = !isActiveStep && (0 until stepIndex).all { prev ->
                buildMessageKey(bubbleIndex, messageId) + "_step_$prev" in activeThoughtStepKeys
            }
            // With expandStepByDefault, only active steps and the single next step after an
            // unbroken run of active steps are rendered. With keys _step_0 and _step_1 active,
            // step 2 shows and steps 3 and beyond are skipped.
            if (expandStepByDefault && !isActiveStep && !isFirstActiveStep) return@forEachIndexed
            // Holds only when every earlier step is active. Step 0 always qualifies, since the
            // range is empty.
            val showActiveIndicator = showStepByStepThinking && (0 until stepIndex).all { prev ->
                buildMessageKey(bubbleIndex, messageId) + "_step_$prev" in activeThoughtStepKeys
            }
            // A step that gets past this check always has forceCollapsed false, so callees never
            // receive true here.
            val forceCollapsed = showStepByStepThinking && !showActiveIndicator
            // 之前还有未激活的步骤时不显示当前步骤
            if (forceCollapsed) return@forEachIndexed
            // A step is finished once a later step exists, or the message is no longer thinking
            // (null counts as finished). With 3 steps while isThinking is true, steps 0 and 1 are
            // done and step 2 is still streaming.
            val isStreamingDone = stepIndex < message.thoughtSteps.lastIndex ||
                message.isThinking != true
            // A step with no stored title gets an empty string.
            val customTitle = thoughtStepTitles[currentKey].orEmpty()
            // Keying keeps each step's remembered state tied to its own step when earlier steps
            // are skipped.
            key(currentKey) {
                val stepTitle = step.title
                // Titled steps get the expandable view. Untitled steps show their detail text, and
                // nothing at all when that is null or blank.
                if (!stepTitle.isNullOrBlank()) {
                    assistantThinkingStepExpandable(
                        step,
                        thinkingSectionExpanded,
                        showActiveIndicator,
                        currentKey,
                        isStreamingDone,
                        isActiveStep,
                        { onStepSelect(currentKey) },
                        customTitle,
                        { onStepTitleChange(currentKey, it) },
                        thoughtStepExpanded[currentKey] ?: true,
                        { onStepExpandedChange(currentKey, it) },
                        forceCollapsed,
                        expandStepByDefault,
                    )
                } else {
                    val stepText = step.detail ?: ""
                    if (stepText.isNotBlank()) {
                        assistantThinkingLinkedText(
                            stepText,
                            thinkingSectionExpanded,
                            showActiveIndicator,
                            currentKey,
                            isStreamingDone,
                            isActiveStep,
                            { onStepSelect(currentKey) },
                            customTitle,
                            { onStepTitleChange(currentKey, it) },
                            forceCollapsed,
                            expandStepByDefault,
                        )
                    }
                }
            }
        }
    }
}

fun stateToInt(value: State<Int>): Int = value.value

/**
 * The whole row is clickable with no ripple, and onClick receives the requested new expanded
 * state.
 */
@Composable
fun AssistantThinkingHeader(
    isThinking: Boolean,
    isExpanded: Boolean,
    onClick: (Boolean) -> Unit,
    showToggle: Boolean,
    titleTextProvider: ((Boolean) -> String?)?,
) {
    // 图标 + 标题 + 可选箭头，点击范围只在 Row 本身
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 24.dp)
            .height(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick(!isExpanded) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_think_flag),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(2.dp))
        // A missing provider, or one returning null, falls back to the localized thinking or
        // complete label.
        val titleText = titleTextProvider?.invoke(isThinking)
            ?: I18nStrings.get(if (isThinking) "ai_thinking" else "ai_thinking_complete")
        Text(
            text = titleText,
            color = Color(0xB3000000),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
            ),
        )
        if (showToggle) {
            Spacer(modifier = Modifier.width(2.dp))
            // 箭头：展开/收起状态图标
            Image(
                painter = painterResource(
                    if (isExpanded)
                        R.drawable.icon_think_more
                    else
                        R.drawable.icon_think_not_more,
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Labels come out in attribute, monitor point, then date order, each list keeping its own order.
 * An id present in several lists adds several labels.
 */
fun collectMatchingLabels(
    tab: AiChatQuickSearchTabUiState,
    selectedKeys: Set<String>,
): List<String> = buildList {
    tab.attributeOptions
        .filter { selectedKeys.contains(it.optionId) }
        .forEach { add(it.titleText) }
    tab.monitorPointOptions
        .filter { selectedKeys.contains(it.optionId) }
        .forEach { add(it.titleText) }
    tab.dateOptions
        .filter { selectedKeys.contains(it.optionId) }
        .forEach { add(it.titleText) }
}

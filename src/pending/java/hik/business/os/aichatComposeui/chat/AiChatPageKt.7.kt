package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ezpm.i18n.StringRes

val CompactHeight = 56.dp

@Composable
fun AssistantCustomMessageContent(
    message: AiChatMessageUiState,
    state: LazyListState,
    renderer: ChatBlockRenderer?,
    onCustomAction: (String) -> Unit,
    isMessageComplete: Boolean,
    onPendingStepsChange: suspend (AiChatMessageUiState, Boolean) -> Unit,
    onThinkingStateChange: (AiChatMessageUiState) -> Unit,
    isOutputStopped: Boolean,
    onThinkingAction: (String) -> Unit
) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Every rememberSaveable below is keyed on this, so expansion, shown steps and flag
            // maps reset for each new segment or message.
            val messageKey = buildMessageKey(message.bubbleSegmentIndex, message.messageId)
            val thoughtSteps = message.thoughtSteps
            // 跟踪每个步骤的文字是否已经显示完成
            val shownStepsSet = rememberSaveable(messageKey) { mutableStateOf<Set<String>>(emptySet()) }
            // 跟踪思考区域是否展开
            val isThinkingExpanded = rememberSaveable(messageKey) {
                mutableStateOf(message.isThinking != null)
            }
            // The Map is saved as a HashMap so it can go into saved instance state; restore hands
            // the HashMap back unchanged.
            val rememberStatesMap = rememberSaveable(
                messageKey,
                stateSaver = Saver<Map<String, Boolean>, HashMap<String, Boolean>>(
                    save = { HashMap(it) },
                    restore = { it }
                )
            ) { mutableStateOf(emptyMap()) }
            val forUndeepThinkOnly = rememberSaveable(
                messageKey,
                stateSaver = Saver<Map<String, Boolean>, HashMap<String, Boolean>>(
                    save = { HashMap(it) },
                    restore = { it }
                )
            ) { mutableStateOf(emptyMap()) }
            val isThinkingFinished = message.isThinking != null
            // 所有思考步骤是否都已显示完成
            val thoughtStepIndices = remember(shownStepsSet.value, thoughtSteps) {
                // all() is true on an empty range, so a message with no thought steps counts as
                // fully shown. Step keys look like messageKey + "_step_2".
                thoughtSteps.indices.all { index ->
                    shownStepsSet.value.contains(buildMessageKey(message.bubbleSegmentIndex, message.messageId) + "_step_" + index)
                }
            }
            LaunchedEffect(messageKey, thoughtStepIndices, isMessageComplete, isOutputStopped) {
                // Runs only once every step's text has been shown; relaunches whenever any key
                // flips, so a later change to true still triggers it.
                if (isMessageComplete && !isOutputStopped && isThinkingFinished && thoughtStepIndices) {
                    onThinkingStateChange(message)
                }
            }
            // 消息已完成且未停止输出，但仍有思考步骤未显示完成
            val showingCursor = isMessageComplete && !isOutputStopped && isThinkingFinished && !thoughtStepIndices
            // Reports on first composition and again whenever the cursor condition or
            // completion/stop flags change.
            LaunchedEffect(messageKey, showingCursor, isMessageComplete, isOutputStopped) {
                onPendingStepsChange(message, showingCursor)
            }
            // 渲染 thinking 区域
            OnMessageChanged(
                message,
                isThinkingExpanded.value,
                { expanded: Boolean -> isThinkingExpanded.value = expanded },
                isMessageComplete,
                shownStepsSet.value,
                { stepKey: String -> shownStepsSet.value = shownStepsSet.value + stepKey },
                rememberStatesMap.value,
                { key: String, value: Boolean -> rememberStatesMap.value = rememberStatesMap.value + (key to value) },
                forUndeepThinkOnly.value,
                { key: String, value: Boolean -> forUndeepThinkOnly.value = forUndeepThinkOnly.value + (key to value) },
                { delta: Float -> state.dispatchRawDelta(delta) },
                isOutputStopped,
                onThinkingAction
            )

            // 然后渲染其他内容
            if (renderer != null) {
                renderer.renderContent(message, onCustomAction)
            } else {
                // 没有自定义渲染器时按消息类型兜底展示
                val customMessageType = message.customMessageType
                // A null message type is passed as "unknown".
                getCopyProtectionFlag(customMessageType ?: "unknown")
            }
            // 输出停止时的"输出已停止"标签
            if (isOutputStopped) {
                Text(
                    text = StringRes.localize("ai_output_stop_name"),
                    color = Color(0xB3000000),
                    style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
        }
}

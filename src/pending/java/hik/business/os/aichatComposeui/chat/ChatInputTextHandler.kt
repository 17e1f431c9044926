/*
 * Turns a send action into a main-thread coroutine that builds a ChatInputSendBlock from the text
 * passed in, together with the shared message list and the focus and state holders, then runs it
 * straight away.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import app.voiceinput.VoiceInputHolder
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 处理用户点击发送，统一派发到主线程协程中执行后续的发送流程。
 */
class ChatInputTextHandler(
    val scope: CoroutineScope,
    val messages: SnapshotStateList<AiChatMessageUiState>,
    val focusManager: FocusManager,
    val chatSender: VoiceInputHolder?,
    val listState: AiChatPageCallbacks,
    val textState: MutableState<String>,
    val focusedState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val sendingState: MutableState<Boolean>
) : (String) -> Unit {

    /**
     * Returns at once; if the scope is already cancelled, the launched block never runs.
     */
    override fun invoke(currentText: String) {
        scope.launch(Dispatchers.Main) {
            // The text used is the value handed to invoke, not a later read of textState, so each
            // send builds a fresh block that works on exactly what the caller passed.
            ChatInputSendBlock(
                messages = messages,
                currentText = currentText,
                focusManager = focusManager,
                chatSender = chatSender,
                listState = listState,
                textState = textState,
                focusedState = focusedState,
                loadingState = loadingState,
                sendingState = sendingState
            )()
        }
    }
}

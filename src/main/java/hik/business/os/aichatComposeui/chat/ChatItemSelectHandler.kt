/*
 * Turns a click on a business function item into a fixed sequence: mark the menu as open, drop the
 * keyboard and focus at once, release the chat input's focus in a coroutine on the given scope,
 * then report the item id to the page callbacks. Because it implements the function type, an
 * instance can be passed wherever a click lambda taking the item is expected.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 处理功能项点击：立即切换展示态并收起键盘，启动协程执行后续处理，再通知回调。
 */
class ChatItemSelectHandler(
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val viewModel: AiChatPageCallbacks,
    val menuOpenState: MutableState<Boolean>
) : (BusinessFunctionUiState) -> Unit {

    override fun invoke(item: BusinessFunctionUiState) {
        val id = item.id
        // 立即切换展示态
        menuOpenState.value = true
        // 立即请求收起键盘
        keyboardController?.hide()
        // force = true clears focus even when the focused node would otherwise hold on to it.
        focusManager.clearFocus(force = true)
        // 在协程中执行后续处理 (releaseChatInputFocus takes the
        // same three values and clears the flag set above once focus is released)
        scope.launch {
            releaseChatInputFocus(
                focusManager = focusManager,
                keyboardController = keyboardController,
                suppressAutoFocus = menuOpenState
            )
        }
        // Called directly from invoke, so it does not wait for the launched coroutine to finish.
        viewModel.onBusinessFunctionClick(item.id)
    }
}

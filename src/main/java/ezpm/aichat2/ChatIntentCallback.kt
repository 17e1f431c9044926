/*
 * Turns a string into a composer intent: kind 0 sends it as the id of a message to retry, and any
 * other kind sends it as new composer text.
 */
package ezpm.aichat2

import chat.composer.state.RetryMessage
import chat.composer.state.TextChanged
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

internal class ChatIntentCallback(val viewModel: ChatComposerViewModel, val kind: Int) : (String) -> Unit {

  override fun invoke(it: String) {
    when (kind) {
      0 -> viewModel.handleIntent(RetryMessage(messageId = it))
      else -> viewModel.handleIntent(TextChanged(text = it))
    }
  }
}

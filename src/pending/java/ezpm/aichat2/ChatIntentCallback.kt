package ezpm.aichat2

import ezpm.chatcomposer.ChatComposerIntent
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

internal class ChatIntentCallback(val viewModel: ChatComposerViewModel, val kind: Int) : (String) -> Unit {

  override fun invoke(it: String) {
    // Kind 0 takes the string as a message id to retry; any other kind takes it as new composer
    // text.
    when (kind) {
      0 -> viewModel.handleIntent(ChatComposerIntent.RetryMessage(messageId = it))
      else -> viewModel.handleIntent(ChatComposerIntent.TextChanged(value = it))
    }
  }
}

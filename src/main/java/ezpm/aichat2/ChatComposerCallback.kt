/*
 * Acts as a one-argument callback that feeds a picker or camera result into the chat composer view
 * model, with kind choosing how the argument is read. Kind 0 treats it as a camera save flag and
 * takes the pending image Uri from valueState. Any other kind treats it as text. Both paths hide
 * the picker by setting pickerVisibleState to false.
 */
package ezpm.aichat2

import android.net.Uri
import androidx.compose.runtime.MutableState
import chat.composer.state.AttachmentPicked
import chat.composer.state.TextChanged
import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

internal class ChatComposerCallback(val viewModel: ChatComposerViewModel, val valueState: MutableState<Any?>, val pickerVisibleState: MutableState<Boolean>, val kind: Int) : (Any?) -> Unit {

  override fun invoke(it: Any?) {
    when (kind) {
      // Camera capture result: attach the captured image if it was saved.
      0 -> {
        val saved = it as Boolean
        // The Uri is read before valueState is cleared, and the clearing happens even when saving
        // failed, so a failed capture also drops it.
        val uri = valueState.value as Uri?
        valueState.value = null
        pickerVisibleState.value = false
        if (saved && uri != null) {
          // The id is made distinct by appending the current time in milliseconds; no encoded
          // bytes are sent, only the local Uri string.
          val payload = AIChatAttachmentPayload(id = "captured-" + System.currentTimeMillis(), kind = "image", localReference = uri.toString(), mimeType = "image/jpeg", encodedData = "", fallbackText = "[image]")
          viewModel.handleIntent(AttachmentPicked(payload = payload))
        }
      }
      else -> {
        // For any kind other than 0 the argument must be a String, or the cast throws; the text is
        // also written back into valueState.
        val value = it as String
        valueState.value = value
        viewModel.handleIntent(TextChanged(text = value))
        pickerVisibleState.value = false
      }
    }
  }
}

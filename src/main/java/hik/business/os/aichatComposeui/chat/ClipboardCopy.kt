package hik.business.os.aichatComposeui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.toast.ToastManager

/**
 * Copies a message's text to the clipboard and shows the confirmation toast: the copy popup of
 * UnsupportedMessageContent and the copy button of AssistantFeedbackActions call it;
 * UserTextContent takes the same steps inline.
 */
internal fun copyTextToClipboard(
    context: Context,
    text: String,
    toastManager: ToastManager,
    successToastMessage: String,
) {
    // If the clipboard service is unavailable, the copy is skipped but the toast still shows.
    context.getSystemService(ClipboardManager::class.java)
        ?.setPrimaryClip(ClipData.newPlainText(successToastMessage, text))
    toastManager.show(successToastMessage)
}

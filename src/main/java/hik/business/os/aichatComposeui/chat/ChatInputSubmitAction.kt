/*
 * Chooses the text to send from the composer and refuses to send while any picture is mid-upload.
 * Otherwise it writes the pending text, empties the displayed text and sets the hold flag, all
 * before the page callback receives the text and the finished picture keys.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import app.voiceinput.PictureItem
import app.voiceinput.VoiceInputHolder
import ezpm.aichat2.AiChatPageCallbacks

/**
 * 提交输入内容。有已上传完成的图片时只去除首尾空白，否则文本为空时回退到已显示文本；
 * 有图片仍在上传时不提交；清除焦点、清空输入框和图片列表后发送文本与已上传图片的 key。
 */
internal fun submitChatInput(
    pictureItems: SnapshotStateList<PictureItem>,
    currentText: String,
    focusManager: FocusManager,
    effectiveVoiceInputController: VoiceInputHolder,
    callbacks: AiChatPageCallbacks,
    displayedText: MutableState<String>,
    lastNonBlankDisplayedText: MutableState<String>,
    pendingSubmittedText: MutableState<String>,
    holdClearedComposerDuringResponse: MutableState<Boolean>,
) {
    // An uploadProgress above 100 marks a finished upload, and 0 to 100 inclusive means still
    // uploading. A negative progress counts as neither, so that picture's key is not sent.
    val hasUploadedPicture = pictureItems.any { it.uploadProgress > 100f }
    val submittedText =
        if (hasUploadedPicture) {
            currentText.trim()
        } else if (currentText.isBlank()) {
            // Blank input falls back to displayedText, then to lastNonBlankDisplayedText; for
            // example, input "  " with displayedText "" and a last value of "hi" sends "hi".
            displayedText.value.ifBlank { lastNonBlankDisplayedText.value }
        } else {
            currentText
        }
    if (submittedText.isBlank() && !hasUploadedPicture) return
    if (pictureItems.any { it.uploadProgress in 0f..100f }) return
    focusManager.clearFocus(true)
    pendingSubmittedText.value = submittedText
    displayedText.value = ""
    holdClearedComposerDuringResponse.value = true
    // Keys are collected before clear(), because clearing empties the list they come from.
    val validKeys = pictureItems.filter { it.uploadProgress > 100f }.map { it.key }
    pictureItems.clear()
    effectiveVoiceInputController.session?.invoke()
    callbacks.onSendClick(submittedText, validKeys)
}

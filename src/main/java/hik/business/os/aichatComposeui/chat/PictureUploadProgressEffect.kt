/*
 * Copies per-key upload progress from the UI state into the matching picture items, then passes a
 * copy of the list to the controller's recognizer callback. Matching items are replaced with new
 * PictureItem objects rather than changed in place, so the state list holds a new element for each
 * update.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.runtime.snapshots.SnapshotStateList
import ezpm.aichat2.AiChatComposerUiState
import app.voiceinput.PictureItem
import app.voiceinput.VoiceInputHolder as VoiceInputController

/**
 * 图片上传进度通知效果
 *
 * 将上传进度写入对应的图片项，并把更新后的列表
 * 交给语音输入控制器的回调。
 */
internal class PictureUploadProgressEffect(
    private val state: AiChatComposerUiState,
    private val pictureItems: SnapshotStateList<PictureItem>,
    private val voiceInputController: VoiceInputController
) {
    operator fun invoke() {
        val progressMap = state.pictureUploadProgress
        // With no progress entries, no item changes and the callback is not called.
        if (progressMap.isEmpty()) return

        // 按索引遍历，替换有进度更新的图片项
        for (index in 0 until pictureItems.size) {
            val item = pictureItems[index]
            val progress = progressMap[item.key]
            if (progress != null) {
                // Progress 40 for key k becomes an uploadProgress of 40.0f, and the other fields
                // are copied from the old item.
                pictureItems[index] = PictureItem(
                    key = item.key,
                    source = item.source,
                    uploadProgress = progress.toFloat(),
                    onDeleteClick = item.onDeleteClick,
                    onRetryClick = item.onRetryClick
                )
            }
        }
        val newList = pictureItems.toList()
        voiceInputController.recognizer?.invoke(newList)
    }
}

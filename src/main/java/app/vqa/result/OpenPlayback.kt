package app.vqa.result

import ezpm.interaction.ViewIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.VqaClickSource

/**
 * Emitted when playback page should open.
 * 打开回放页所需参数。
 */
data class OpenPlayback(
    val request: VqaPlaybackRequest,
    val source: VqaClickSource
) : ViewIntent

package app.vqa.result

import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.VqaClickSource

/**
 * User clicks one event row.
 * 用户点击列表事件行。
 */
data class EventClicked(
    val eventId: String,
    val source: VqaClickSource
) : VqaAction()

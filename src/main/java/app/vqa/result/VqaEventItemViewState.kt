package app.vqa.result

import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState

/**
 * Row model for one search result event.
 * 搜索结果事件的行模型。
 */
data class VqaEventItemViewState(
    val eventId: String,
    val eventTitle: String,
    val alarmTimeText: String,
    val cameraId: String,
    val cameraName: String,
    val imageReference: ChatSearchImageReferenceViewState,
    val playbackRequest: VqaPlaybackRequest
) {

    /**
     * Composite key built from event id and event title.
     */
    val compositeKey: String = "${eventId}-$eventTitle"
}

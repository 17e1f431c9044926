package app.vqa.result

import hik.business.os.aichatviewmodel.entity.ChatSearchImageReferenceViewState

/**
 * Row model for one event of a VQA search result.
 */
data class EventItemViewState(
    val eventId: String,
    val eventTitle: String,
    val alarmTimeText: String,
    val cameraId: String,
    val cameraName: String = "",
    val imageUrl: String = "",
    val imageReference: ChatSearchImageReferenceViewState,
    val playbackRequest: VqaPlaybackRequest
) {
    /** List key: event id and title together. */
    val uniqueId: String = "$eventId-$eventTitle"
}

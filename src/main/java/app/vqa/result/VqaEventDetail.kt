package app.vqa.result

/**
 * Detail model for one event.
 * 事件详情模型。
 */
data class VqaEventDetail(
    val eventId: String,
    val eventTitle: String,
    val imageUrl: String?,
    val alarmTimeText: String,
    val cameraId: String,
    val imageEncrypt: Int
)

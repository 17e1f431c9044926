package app.vqa.result

/**
 * Playback payload for result module.
 * 结果页回放请求参数对象。
 */
data class VqaPlaybackRequest(
    val eventId: String,
    val cameraId: String,
    val deviceSerial: String,
    val channelNo: Int?,
    val alarmTime: String,
    val cameraName: String,
    val imageUrl: String?,
    val imageEncrypt: Int
)

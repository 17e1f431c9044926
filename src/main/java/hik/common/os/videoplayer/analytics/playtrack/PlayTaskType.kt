package hik.common.os.videoplayer.analytics.playtrack

/**
 * The steps of one play session, in the order DefaultPlayTaskValidator accepts them. taskName is
 * the key a finished task is reported under (PlayTask.toMap, PlaySessionContainer's task info).
 */
enum class PlayTaskType(val taskName: String) {
    START_PLAY("start_play"),
    PLAY_PARAM_PREPARING("play_param_preparing"),
    WAKE_UP("wake_up"),
    REQUEST_SEGMENT("request_segment"),
    REQUEST_EVENT("request_event"),
    RESOURCE_MERGE("resource_merge"),
    START_REQUEST_PLAY("start_request_play"),
    PLAY_SUCCESS("play_success"),
    PLAY_FAILED("play_failed"),
    PLAY_END("play_end")
}

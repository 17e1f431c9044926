package hik.common.os.videoplayer.view.access

/**
 * Access-control scene mode.
 */
enum class OSVPAccessSceneMode {
    PREVIEW,
    NO_PREVIEW,
}

package hik.common.os.ezdevicemgr.model.camera

/**
 * One video level a channel offers and the stream type that plays it.
 */
data class VideoQuality(
    var videoLevel: Int = 0,
    var streamType: Int = 0
)

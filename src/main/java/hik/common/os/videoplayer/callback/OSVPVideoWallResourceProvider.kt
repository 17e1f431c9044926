package hik.common.os.videoplayer.callback

import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * Supplies play resources for the video wall asynchronously through [Callback].
 */
interface OSVPVideoWallResourceProvider {
    interface Callback {
        fun onPlayResources(resources: List<IOSVPPlayResource>)
    }

    /**
     * Resources come back through callback, not a return value, so callers should not expect them
     * when this returns.
     */
    fun requestPlayResources(
        position: Int,
        currentResources: List<IOSVPPlayResource>,
        callback: Callback,
    )
}

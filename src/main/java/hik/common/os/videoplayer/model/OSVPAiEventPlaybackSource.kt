/*
 * Pairs a preferred storage type with local and optional cloud playback info.
 */
package hik.common.os.videoplayer.model

data class OSVPAiEventPlaybackSource(
    val preferredStorageType: Int,
    val localPlaybackInfo: IOSVPPlaybackInfo,
    val cloudPlaybackInfo: IOSVPPlaybackInfo? = null
)

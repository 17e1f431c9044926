/*
 * Holds the resolution, frame rate and bitrate that CameraData converts.
 */
package hik.common.os.playersdk.model

data class ConvertStreamParam(
    var resolution: Int = 255,
    var frameRate: Int = -1,
    var bitrate: Int = -1
)

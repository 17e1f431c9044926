package com.cydalin.param.model

/**
 * The settings a camera's stream is converted to before it is sent: resolution, frame rate and
 * bit rate, as the camera's ConvertStreamParam gives them (255 and -1 meaning unchanged).
 */
class PlayConvertStreamParam(
    val resolution: Int,
    val frameRate: Int,
    val bitrate: Int
)

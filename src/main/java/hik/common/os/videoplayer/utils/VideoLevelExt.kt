/*
 * Converts between the quality codes 1, 2, 4, 8 and 16 and the player SDK's VideoLevel.
 */
package hik.common.os.videoplayer.utils

import hik.common.os.playersdk.stream.VideoLevel

/**
 * An unknown code becomes BALANCED.
 */
fun Int.getVideoLevel(): VideoLevel {
    return when (this) {
        1 -> VideoLevel.HD
        2 -> VideoLevel.BALANCED
        4 -> VideoLevel.FLUENT
        8 -> VideoLevel.SUPER_HD
        16 -> VideoLevel.ULTRA_HD
        else -> VideoLevel.BALANCED
    }
}


/**
 * Maps an evzVideoLevel value back to the same codes; an unmatched value gives 2, the BALANCED
 * code.
 */
fun Int.toOSVPQuality(): Int {
    return when (this) {
        VideoLevel.ULTRA_HD.evzVideoLevel -> 16
        VideoLevel.SUPER_HD.evzVideoLevel -> 8
        VideoLevel.HD.evzVideoLevel -> 1
        VideoLevel.BALANCED.evzVideoLevel -> 2
        VideoLevel.FLUENT.evzVideoLevel -> 4
        else -> {
            2
        }

    }
}

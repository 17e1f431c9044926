package hik.common.os.playersdk.internal

import com.cydalin.stream.StreamConst

import hik.common.os.playersdk.Type

/**
 * The player SDK's playback speeds (Type.PLAYBACK_SPEED_*) and the middleware controller's play
 * rates (StreamConst.PLAY_RATE_*) name the same ten speeds, normal to 32x. An unknown speed plays
 * at normal speed.
 */
internal fun playSpeed2Rate(@Type.PlaybackSpeed speed: Int): Int {
    return when (speed) {
        Type.PLAYBACK_SPEED_2 -> StreamConst.PLAY_RATE_2
        Type.PLAYBACK_SPEED_1_2 -> StreamConst.PLAY_RATE_1_2
        Type.PLAYBACK_SPEED_4 -> StreamConst.PLAY_RATE_4
        Type.PLAYBACK_SPEED_1_4 -> StreamConst.PLAY_RATE_1_4
        Type.PLAYBACK_SPEED_8 -> StreamConst.PLAY_RATE_8
        Type.PLAYBACK_SPEED_1_8 -> StreamConst.PLAY_RATE_1_8
        Type.PLAYBACK_SPEED_16 -> StreamConst.PLAY_RATE_16
        Type.PLAYBACK_SPEED_1_16 -> StreamConst.PLAY_RATE_1_16
        Type.PLAYBACK_SPEED_32 -> StreamConst.PLAY_RATE_32
        else -> StreamConst.PLAY_RATE_0
    }
}

/**
 * The playback speed of a controller play rate; an unknown rate reads as normal speed.
 */
@Type.PlaybackSpeed
internal fun Int.playRate2Speed(): Int {
    return when (this) {
        StreamConst.PLAY_RATE_2 -> Type.PLAYBACK_SPEED_2
        StreamConst.PLAY_RATE_1_2 -> Type.PLAYBACK_SPEED_1_2
        StreamConst.PLAY_RATE_4 -> Type.PLAYBACK_SPEED_4
        StreamConst.PLAY_RATE_1_4 -> Type.PLAYBACK_SPEED_1_4
        StreamConst.PLAY_RATE_8 -> Type.PLAYBACK_SPEED_8
        StreamConst.PLAY_RATE_1_8 -> Type.PLAYBACK_SPEED_1_8
        StreamConst.PLAY_RATE_16 -> Type.PLAYBACK_SPEED_16
        StreamConst.PLAY_RATE_1_16 -> Type.PLAYBACK_SPEED_1_16
        StreamConst.PLAY_RATE_32 -> Type.PLAYBACK_SPEED_32
        else -> Type.PLAYBACK_SPEED_1
    }
}

/**
 * The controller's fast-play mode for a play rate: full-speed playback
 * (StreamConst.FAST_PLAY_MODE_DEFAULT), the mode its one-rate setPlayRate uses as well; nothing in
 * the program asks for frame extraction or full-frame playback at any rate.
 */
internal fun frameMode(playRate: Int): Int {
    return StreamConst.FAST_PLAY_MODE_DEFAULT
}

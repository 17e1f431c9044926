package com.cydalin.stream

/**
 * The container that a download or conversion writes: [transType] is the converter's code for
 * it (the same codes as the player SDK's Type.TRANS_FORMAT_*: PS 0, MP4 1, none 2). NO keeps the
 * stream as it arrives.
 */
enum class TransFormat(val transType: Int) {
    PS(0),
    MP4(1),
    NO(2)
}

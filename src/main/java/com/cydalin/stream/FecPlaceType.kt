package com.cydalin.stream

/**
 * How a fisheye camera is mounted; [sdkValue] is the code that the fisheye player takes (the
 * player SDK's Type.FEC_PLACE_*). NULL: no fisheye correction.
 */
enum class FecPlaceType(val sdkValue: Int) {
    NULL(0),
    WALL(1),
    FLOOR(2),
    CEILING(3)
}

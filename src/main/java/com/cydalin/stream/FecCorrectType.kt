package com.cydalin.stream

/**
 * The fisheye correction; [sdkValue] is the code that the fisheye player takes (the player SDK's
 * Type.FEC_CORRECT_*: PTZ is its 4-PTZ view 0, ORIG the original picture 11). NULL: no correction.
 * ARC_TO_LAT is the arc view on its way to the latitude view, whose animation counts up.
 */
enum class FecCorrectType(val sdkValue: Int) {
    NULL(-1),
    PTZ(0),
    P180(1),
    P360(2),
    LAT(3),
    SEM(4),
    CYC(5),
    PLA(6),
    CYC_SPL(7),
    ARC(8),
    ARC_V(9),
    PSPHERE(10),
    ORIG(11),
    ARC_TO_LAT(8)
}

/*
 * Tests an integer play mode: two checks look for the 0x100 or 0x1000 bits, and two match exact
 * codes.
 */
package hik.common.os.videoplayer.utils

internal fun Int.isLiveView(): Boolean = (this and 0x100) == 0x100
internal fun Int.isPlayback(): Boolean = (this and 0x1000) == 0x1000

internal fun Int.isBinocularPlay(): Boolean =
        this == 257 || this == 4098

internal fun Int.isEventPlayback() =
        this == 4097 ||
                this == 4099 ||
                this == 4103

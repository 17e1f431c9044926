/*
 * Returns the four move positions for one source, keyed "deviceSerial-channelNo" in the shared
 * fecMovePositionsMap. A stored entry is reused; otherwise default corner points are created and
 * stored under that key.
 */
package com.cydalin.stream.core.function

import com.cydalin.stream.source.internal.PlaySource

/**
 * Get default move positions value.
 * 1→2
 * ______
 * |     |
 * |_____|
 * 3→4
 */
internal class FecMovePositionsDefault(private val source: PlaySource) :
    () -> Array<Array<Float>> {
    override fun invoke(): Array<Array<Float>> {
        // The array held in the map is returned as it is, so any change to it also changes the map
        // entry.
        val oldPosition = FecFunction.fecMovePositionsMap["${source.deviceSerial}-${source.channelNo}"]
        if (oldPosition != null) {
            return oldPosition
        }
        // Indexes 0 to 3 match points 1 to 4 of the diagram above. With a size of 4, the else
        // branch is never reached.
        val newPosition = Array(4) { index ->
            when (index) {
                0 -> arrayOf(0.3f, 0.3f)
                1 -> arrayOf(0.7f, 0.3f)
                2 -> arrayOf(0.3f, 0.7f)
                3 -> arrayOf(0.7f, 0.7f)
                else -> arrayOf(0.4999f, 0.4999f)
            }
        }
        // Storing the defaults lets later calls and saveFecMovePositions see the same array.
        FecFunction.fecMovePositionsMap["${source.deviceSerial}-${source.channelNo}"] = newPosition
        return newPosition
    }
}

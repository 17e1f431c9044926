package com.cydalin.stream

/**
 * A picture post-processing effect of the player with the range of its value; [getInnerType] is
 * the player's code for it. NONE clears every effect that was set.
 */
enum class PlayEffect(private val innerType: Int, val minValue: Float, val maxValue: Float) {
    NONE(-1, 0f, 0f);

    fun getInnerType(): Int = innerType
}

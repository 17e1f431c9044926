/*
 * Formats the zoom-move debug line with the play id, both deltas and the adjusted zoom rect in
 * RectF short-string form.
 */
package com.cydalin.stream.core

import android.graphics.RectF

internal class ZoomMoveLog(
    private val playId: Int,
    private val deltaX: Float,
    private val deltaY: Float,
    private val zoomRect: RectF
) : () -> String {
    override fun invoke(): String {
        return "zoomMove playId=$playId dx=$deltaX dy=$deltaY rect=${zoomRect.toShortString()}"
    }
}

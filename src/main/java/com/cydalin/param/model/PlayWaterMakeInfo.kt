/*
 * Bitmap plus display rectangle; clone returns a new holder that shares both same instances.
 */
package com.cydalin.param.model

import android.graphics.Bitmap
import android.graphics.RectF

class PlayWaterMakeInfo(
    val bitmap: Bitmap,
    val displayRect: RectF
) : Cloneable {
    public override fun clone() = PlayWaterMakeInfo(bitmap = this.bitmap, displayRect = this.displayRect)
}

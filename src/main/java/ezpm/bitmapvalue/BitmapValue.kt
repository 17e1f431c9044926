/*
 * Pairs a bitmap with a map of extras; toString labels it Value.
 */
package ezpm.bitmapvalue

import android.graphics.Bitmap

data class BitmapValue(val bitmap: Bitmap, val extras: Map<*, *>) {
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}

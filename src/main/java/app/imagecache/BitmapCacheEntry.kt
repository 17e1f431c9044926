/*
 * Pairs a cached bitmap drawable with a flag for whether it came from memory, and compares entries
 * by the value of both fields.
 */
package app.imagecache

import android.graphics.drawable.BitmapDrawable

class BitmapCacheEntry(val bitmap: BitmapDrawable, val fromMemory: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapCacheEntry) return false

        if (bitmap != other.bitmap) return false
        if (fromMemory != other.fromMemory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        // Combines both fields with the usual 31 multiplier, which keeps the hash consistent with
        // equals.
        result = 31 * result + fromMemory.hashCode()
        return result
    }
}

/*
 * Holds a process-wide SparseArray of ImageCompressor instances, keyed by each one's getType()
 * value, filled through register.
 */
package app.registry

import android.util.SparseArray
import app.compress.ImageCompressor

abstract class HandlerRegistry {
    companion object {
        @JvmField
        val handlers = SparseArray<ImageCompressor>()

        @JvmStatic
        fun register(handler: ImageCompressor) {
            handlers.append(handler.getType(), handler)
        }

    }
}

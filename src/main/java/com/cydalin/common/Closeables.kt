package com.cydalin.common

import java.io.Closeable

/**
 * Closes [closeable], ignoring any failure: used on streams whose data is already written or no
 * longer wanted.
 */
internal fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: Exception) {
        LogHelper.w("PlayerMW", e)
    }
}

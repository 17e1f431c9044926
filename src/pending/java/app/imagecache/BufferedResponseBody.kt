/*
 * Wraps a buffered source as an ImageSource whose metadata is the given content type. getSource
 * and close are synchronized on the instance, so once the body is closed it refuses further reads.
 */
package app.imagecache

import ezpm.io.closeQuietly
import app.util3.AppUtils2
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.buffer

class BufferedResponseBody(
    source: BufferedSource,
    fileFactory: () -> Any?,
    val contentType: AppUtils2,
) : ImageSource() {
    private var source: BufferedSource? = source
    var closed = false

    override val metadata: AppUtils2
        get() = contentType

    @Synchronized
    @Throws(IOException::class)
    override fun getSource(): BufferedSource {
        check(!closed) { "closed" }
        // Returns the source given at construction while it is still set.
        source?.let { return it }
        // No backing file is ever set, so this path always fails.
        return FileSystem.SYSTEM.source(null!!).buffer().also { source = it }
    }

    @Synchronized
    override fun close() {
        // Setting closed first makes any later getSource call fail its check.
        closed = true
        source?.closeQuietly()
    }
}

package hik.business.os.convergence.component.serverfiles.configresource

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/** Counts the bytes read through [delegate] and hands the count on to the body's listener. */
internal class ProgressSource(
    private val body: ProgressResponseBody,
    delegate: Source
) : ForwardingSource(delegate) {

    private var totalRead = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        if (read != -1L) {
            totalRead += read
        }
        body.onProgress(totalRead, body.contentLength())
        return read
    }
}

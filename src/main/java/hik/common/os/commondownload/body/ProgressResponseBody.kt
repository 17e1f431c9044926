/*
 * Response body decorator that passes length and type through from the delegate and counts bytes
 * as they pass through a forwarding source. It writes the totals into one shared ProgressInfo and
 * hands that to the Listener. The counting source is built lazily, once. Reports are throttled by
 * refreshTime, but they also fire at end of stream or when the total reaches the known content
 * length. Every callback receives the same instance, so a listener that keeps it will see later
 * changes.
 */
package hik.common.os.commondownload.body

import android.os.SystemClock
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import okio.buffer

/**
 * 带下载进度回调的 ResponseBody
 * @param delegate ResponseBody 原始响应体
 * @param refreshTime Long 回调最小间隔(毫秒)
 * @param progressInfo ProgressInfo 进度信息
 * @param listener Listener 进度回调
 */
class ProgressResponseBody(
    private val delegate: ResponseBody,
    private val refreshTime: Long,
    private val progressInfo: ProgressInfo = ProgressInfo(id = System.currentTimeMillis()),
    private val listener: Listener
): ResponseBody() {

    /**
     * Cached so that repeated source() calls share one stream and one set of counters.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = (source(delegate.source())).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source) = object : ForwardingSource(source) {
        // Starts at 0 while elapsedRealtime counts from boot, so the first read always reports,
        // with a large intervalTime.
        private var lastRefreshTime = 0L
        private var totalBytesRed = 0L
        private var tempSize = 0L
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)
            // Copied from the delegate on the first read; an unknown length of -1 then stays -1.
            if (progressInfo.contentLength == 0L) progressInfo.contentLength = contentLength()
            // A result of -1 marks end of stream and is not added to either count.
            totalBytesRed += if (bytesRead != -1L) bytesRead else 0L
            tempSize += if (bytesRead != -1L) bytesRead else 0L
            val curTime = SystemClock.elapsedRealtime()
            // With refreshTime 1000, reads at 1000 ms and 1600 ms report only once, unless the
            // second read completes the known length.
            if (curTime - lastRefreshTime >= refreshTime || bytesRead == -1L || totalBytesRed == progressInfo.contentLength) {
                val size = tempSize
                val totalBytes = totalBytesRed
                val intervalTime = curTime - lastRefreshTime
                progressInfo.apply {
                    eachBytes = if (bytesRead == -1L) bytesRead else size
                    currentBytes = totalBytes
                    this.intervalTime = intervalTime
                    // finish can become true only on the end-of-stream read, and only if the total
                    // equals contentLength.
                    finish =  if (bytesRead == -1L) totalBytes == contentLength else false
                }
                listener.onProgress(progressInfo)
                lastRefreshTime = curTime
                // Reset so that the next eachBytes covers only the bytes read since this report.
                tempSize = 0
            }
            return bytesRead
        }
    }

    interface Listener {
        fun onProgress(progressInfo: ProgressInfo)
    }
}

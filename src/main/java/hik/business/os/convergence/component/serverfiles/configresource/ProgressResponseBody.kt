package hik.business.os.convergence.component.serverfiles.configresource

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * A response body that reports how many bytes of [realResponseBody] have been read so far
 * (the total is -1 when the server gives no length).
 */
internal class ProgressResponseBody(
    val realResponseBody: ResponseBody,
    val onProgress: (read: Long, total: Long) -> Unit
) : ResponseBody() {

    private val bufferedSource: BufferedSource by lazy(ProgressResponseBodySourceLambda(this))

    override fun contentType(): MediaType? = realResponseBody.contentType()

    override fun contentLength(): Long = realResponseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}

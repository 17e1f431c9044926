/*
 * Contract for recording an OkHttp request together with its response or failure, which may throw
 * IOException.
 */
package hik.common.os.isapiclient.record

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

interface IRequestRecord {
    @Throws(IOException::class)
    fun record(request: Request, response: Response?, throwable: Throwable? = null)
}

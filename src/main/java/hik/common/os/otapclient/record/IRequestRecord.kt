/*
 * Contract for logging either an HTTP exchange, with an optional response and error, or a
 * free-text message.
 */
package hik.common.os.otapclient.record

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

interface IRequestRecord {

    @Throws(IOException::class)
    fun record(request: Request, response: Response?, throwable: Throwable? = null)

    fun record(message: String, throwable: Throwable? = null)

}

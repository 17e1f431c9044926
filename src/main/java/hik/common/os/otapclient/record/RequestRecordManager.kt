/*
 * Process-wide logger that forwards every call to a single RequestRecord2File and catches any
 * Throwable, so logging failures are only printed.
 */
package hik.common.os.otapclient.record

import okhttp3.Request
import okhttp3.Response

object RequestRecordManager : IRequestRecord {

    /**
     * Stays null if construction fails in init, and then both record calls do nothing.
     */
    private var mRequestFileLogger: IRequestRecord? = null

    init {
        try {
            mRequestFileLogger = RequestRecord2File()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun record(request: Request, response: Response?, throwable: Throwable?) {
        try {
            mRequestFileLogger?.record(request, response, throwable)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun record(message: String, throwable: Throwable?) {
        try {
            mRequestFileLogger?.record(message, throwable)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}

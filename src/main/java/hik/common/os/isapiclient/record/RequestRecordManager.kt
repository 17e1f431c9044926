/*
 * Process-wide IRequestRecord that delegates to a RequestRecord2File. If creating it throws, the
 * recorder stays null and record does nothing. record also catches every Throwable from recording,
 * so callers never get an exception from it.
 */
package hik.common.os.isapiclient.record

import okhttp3.Request
import okhttp3.Response

object RequestRecordManager : IRequestRecord {

    private var mRequestFileLogger: IRequestRecord? = null

    init {
        try {
            mRequestFileLogger = RequestRecord2File()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun record(request: Request, response: Response?, throwable: Throwable?) {
        try {
            mRequestFileLogger?.record(request, response, throwable)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}

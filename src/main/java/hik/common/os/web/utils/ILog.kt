/*
 * Defines a tagged logging hook whose shared default implementation discards every message until a
 * caller replaces it.
 */
package hik.common.os.web.utils

/**
 * @Description: 日志工具
 */
interface ILog {
    fun log(tag: String, message: String, throwable: Throwable? = null)

    companion object {
        const val TAG = "HttpsILog"

        var default: ILog = object : ILog {
            override fun log(tag: String, message: String, throwable: Throwable?) {
                //ignore
            }
        }
    }
}

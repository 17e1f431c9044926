/*
 * Declares how H5 pages are opened from a context: locally, by online URL or by full path, each
 * with an optional request code and result key.
 */
package hik.common.os.universalrouter.callback

import android.content.Context

interface IH5Delegate {
    fun pushLocal(context: Context, url: String, requestCode: Int? = null, resultKey: String? = null)
    fun pushOnlineWithUrl(context: Context, url: String, requestCode: Int? = null, resultKey: String? = null)

    /**
     * 加载带全路径的H5，可以做任何事情
     */
    fun pushOnlineWithFullPath(context: Context, fullPath: String, requestCode: Int? = null, resultKey: String? = null)
}

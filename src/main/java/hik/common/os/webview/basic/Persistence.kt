/*
 * Storage backend that PersistentProtocol forwards its cache and file calls to.
 */
package hik.common.os.webview.basic

import java.io.File

interface Persistence {

    fun setCache(data: List<JsCache>)

    fun getCache(data: List<String>): List<JsCache>

    fun clearCache()

    fun saveFile(data: FileCache): File?
}

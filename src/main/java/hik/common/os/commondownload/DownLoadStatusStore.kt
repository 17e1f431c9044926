/*
 * Keeps one shared store that maps download URLs to their last reported status. Reads and writes
 * both take the same lock, so concurrent callers see whole entries.
 */
package hik.common.os.commondownload

import androidx.annotation.MainThread
import java.util.WeakHashMap

class DownLoadStatusStore private constructor() {

    private val lock: Any = Any()
    /**
     * Keys are held weakly, so an entry can be dropped once nothing else references that URL
     * string.
     */
    private val _resultStatusMap = WeakHashMap<String, DownloadStatus>()
    private val _typeResultStatusMap = WeakHashMap<DownloadType, HashMap<String, DownloadStatus>>()

    fun addResultStatus(url: String, downloadStatus: DownloadStatus) {
        synchronized(lock) {
            _resultStatusMap[url] = downloadStatus
        }
    }

    fun getResultStatus(url: String): DownloadStatus? {
        synchronized(lock) {
            return _resultStatusMap[url]
        }
    }

    companion object {

        private var instance: DownLoadStatusStore? = null

        @JvmStatic
        @MainThread
        fun getInstance(): DownLoadStatusStore {
            if (instance == null) {
                instance = DownLoadStatusStore()
            }
            return instance!!
        }
    }

}

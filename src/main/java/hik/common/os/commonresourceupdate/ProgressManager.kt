package hik.common.os.commonresourceupdate

import hik.common.os.commondownload.DownloadState
import hik.common.os.commonresourceupdate.listener.CommonResourceUpdateListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Process-wide singleton that hands each common-resource module's download state to its
 * listeners (the twin of flutterwebviewupdate.ProgressManager for CommonResourceUpdateListener).
 * A listener answers true once it has seen its module's end state (Completed, Failed,
 * UnZipError) and is then dropped.
 */
class ProgressManager private constructor() {

    companion object {
        private val INSTANCE: ProgressManager by lazy { ProgressManager() }

        @JvmStatic
        fun getInstance(): ProgressManager = INSTANCE
    }

    /** A set, so a listener added twice still gets one callback per update. */
    private val listeners = CopyOnWriteArraySet<CommonResourceUpdateListener>()

    fun addListener(listener: CommonResourceUpdateListener) {
        listeners.add(listener)
    }

    fun notifyUpdate(moduleName: String, downloadState: DownloadState) {
        listeners.forEach {
            if (it.onUpdateState(moduleName, downloadState)) {
                listeners.remove(it)
            }
        }
    }

    fun removeListener(listener: CommonResourceUpdateListener) {
        listeners.remove(listener)
    }
}

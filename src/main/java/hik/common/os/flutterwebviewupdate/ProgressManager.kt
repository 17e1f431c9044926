/*
 * A lazily created, process-wide singleton that keeps the latest DownloadState per module name and
 * passes each state change to every registered FlutterUpdateListener.
 */
package hik.common.os.flutterwebviewupdate

import hik.common.os.commondownload.DownloadState

import java.util.HashMap
import java.util.HashSet

class ProgressManager private constructor() {

    companion object {
        @JvmStatic
        val instance: ProgressManager by lazy {
            ProgressManager()
        }
    }

    /**
     * A HashSet, so adding the same listener twice still notifies it only once.
     */
    private val listeners = HashSet<FlutterUpdateListener>()

    var flutterUpdateState: HashMap<String, DownloadState> = hashMapOf()

    fun addListener(listener: FlutterUpdateListener) {
        listeners.add(listener)
    }

    fun notifyUpdate(moduleName: String, downloadState: DownloadState) {
        listeners.forEach {
            it.onUpdateState(moduleName, downloadState)
        }
    }


    fun removeListener(listener: FlutterUpdateListener) {
        listeners.remove(listener)
    }

}

/*
 * Receives a module's download state, keyed by module name.
 */
package hik.common.os.flutterwebviewupdate

import hik.common.os.commondownload.DownloadState

interface FlutterUpdateListener {
    fun onUpdateState(moduleName: String, downloadState: DownloadState)
}

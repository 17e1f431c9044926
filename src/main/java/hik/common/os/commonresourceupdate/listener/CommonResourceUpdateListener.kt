/*
 * Callback that receives a module name with its download state and returns a Boolean.
 */
package hik.common.os.commonresourceupdate.listener

import hik.common.os.commondownload.DownloadState

interface CommonResourceUpdateListener {
    fun onUpdateState(moduleName: String, downloadState: DownloadState): Boolean
}

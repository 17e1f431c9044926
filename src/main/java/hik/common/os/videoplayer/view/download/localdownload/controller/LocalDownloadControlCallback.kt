/*
 * Callback for the local download component; onDownloadEvent does nothing unless overridden.
 */
package hik.common.os.videoplayer.view.download.localdownload.controller

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface LocalDownloadControlCallback : BaseCompControlCallback {
    fun onDownloadEvent() {}
}

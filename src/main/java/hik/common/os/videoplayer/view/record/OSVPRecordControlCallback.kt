/*
 * Callback for recording events; all hooks default to no-ops, and the finish hook gets nullable
 * thumbnail and record paths plus a byUser flag.
 */
package hik.common.os.videoplayer.view.record

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPRecordControlCallback : BaseCompControlCallback {

    fun onRecordStart() {}

    fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {}

    fun onRecordFailed() {}

}

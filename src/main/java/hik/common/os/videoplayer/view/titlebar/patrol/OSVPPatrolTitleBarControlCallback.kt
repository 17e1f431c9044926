package hik.common.os.videoplayer.view.titlebar.patrol

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * Callback of the patrol title bar: OSVPPatrolTitleBarController passes the editing state on to
 * the title bar page, which enables its save button while there are unsaved changes.
 */
interface OSVPPatrolTitleBarControlCallback : BaseCompControlCallback {

    fun refreshSaveBtn(enable: Boolean)
}

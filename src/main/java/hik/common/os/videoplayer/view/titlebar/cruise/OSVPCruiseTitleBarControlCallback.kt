package hik.common.os.videoplayer.view.titlebar.cruise

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * Callback of the cruise title bar: OSVPCruiseTitleBarController passes the editing state on to
 * the title bar page, which enables its save button while there are unsaved changes.
 */
interface OSVPCruiseTitleBarControlCallback : BaseCompControlCallback {

    fun refreshSaveBtn(enable: Boolean)
}

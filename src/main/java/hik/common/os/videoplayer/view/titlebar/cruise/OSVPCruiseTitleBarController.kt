/*
 * Relays refreshSaveBtn to each registered callback. The safe cast skips any callback that does
 * not implement OSVPCruiseTitleBarControlCallback.
 */
package hik.common.os.videoplayer.view.titlebar.cruise

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

class OSVPCruiseTitleBarController(playControl: OSVPBasePlayControl) : BaseCompControl(playControl), OSVPCruiseTitleBarControlCallback {

    override fun refreshSaveBtn(enable: Boolean) {
        callbacks.forEach {
            (it as? OSVPCruiseTitleBarControlCallback)?.refreshSaveBtn(enable)
        }
    }

}

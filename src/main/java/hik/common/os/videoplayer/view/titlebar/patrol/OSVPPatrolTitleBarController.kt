/*
 * Forwards save-button refresh requests to every registered callback that implements
 * OSVPPatrolTitleBarControlCallback, skipping callbacks of other types through a safe cast.
 */
package hik.common.os.videoplayer.view.titlebar.patrol

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 *Description：巡航标题栏交互处理
 */
class OSVPPatrolTitleBarController(playControl: OSVPBasePlayControl) :
    BaseCompControl(playControl), OSVPPatrolTitleBarControlCallback {

    override fun refreshSaveBtn(enable: Boolean) {
        callbacks.forEach {
            (it as? OSVPPatrolTitleBarControlCallback)?.refreshSaveBtn(enable)
        }
    }
}

/*
 * A control for landscape handling. fullScreen forces landscape on the hosting OSVPVideoActivity,
 * and does nothing when no component is attached or when the activity is of another type.
 */
package hik.common.os.videoplayer.view.tools.landscape

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.OSVPVideoActivity
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 横向状态下的播放逻辑控制器
 */
internal class OSVPLandscapeControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl) {
    fun fullScreen() {
        val component = component ?: return
        (component.fragment.activity as? OSVPVideoActivity)?.forceLandscape()
    }
}

package hik.common.os.videoplayer.view.fullscreen.play

import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton

/**
 *@desc  :对讲.
 */
class OSVPFullscreenWalkieButton(private val component: BaseViewComp) :
        OSVPWalkieEditableButton(component) {
}

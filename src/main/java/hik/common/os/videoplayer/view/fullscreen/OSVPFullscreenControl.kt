/*
 * Lets other code show or hide the fullscreen component's play view. showView applies the
 * component's rule and displays only on a non-pad device in single-window mode, while hideView
 * always hides. With no component attached, both calls do nothing.
 */
package hik.common.os.videoplayer.view.fullscreen

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * OSVP全屏播放控件控制类
 *
 */
open class OSVPFullscreenControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    fun showView() {
        if(component?.isPad() == true) {
            return
        } else if(component?.windowMode != WindowSplitMode.ONE) {
            return
        }

        component?.displayPlayView(component?.curPlayResource)
    }

    fun hideView() {
        component?.hidePlayView(component?.curPlayResource)
    }
}

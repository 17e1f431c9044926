/*
 * Play-button control that runs the base startPlay and then, if the window state reports that a
 * secret key is needed, marks the play window to show the password dialog.
 */
package hik.common.os.videoplayer.view.tools.play

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 播放按钮 Control
 */
class OSVPPlayButtonControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    override fun startPlay() {
        super.startPlay()
        //需要密码时，标记需要弹出密码框
        if (playControl.windowState.isNeedSecretKey) {
            playControl.playWindow.shouldShowPwdDialog = true
        }
    }

}

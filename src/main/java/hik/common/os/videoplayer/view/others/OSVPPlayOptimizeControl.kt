/*
 * Reacts to a changed device password by saving it as the secret key for the current resource's
 * device serial, then restarting playback of the current page when the fragment is a multi-window
 * play page.
 */
package hik.common.os.videoplayer.view.others

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage

/**
 * 播放优化组件控制层
 */
class OSVPPlayOptimizeControl(playController: OSVPBasePlayControl) : BaseCompControl(playController) {

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
        // The super call always runs, but with no component or no current resource nothing is
        // saved and playback is not restarted.
        val resource = component?.curPlayResource ?: return
        OSVPCacheMgr.saveSecretKey(resource.deviceSerial, pwd)
        (component?.fragment as? IMultiWindowPlayPage)?.startPlayCurPage()
    }

}

/*
 * Answers four inherited live-view hooks with constants. The capture-on-stop and stream-limit play
 * modes are both 256, start progress updates are declined, and waiting for the walkie start
 * callback is requested.
 */
package hik.common.os.videoplayer.business.videowall

import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.business.OSVPLiveViewControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow

/**
 * The class is open, so subclasses can replace these constants again.
 */
open class OSVPVideoWallLiveViewControl(
    playResource: IOSVPPlayResource,
    playWindow: IOSVPComponentPlayWindow,
    playParam: PlayParam
) : OSVPLiveViewControl(playResource, playWindow, playParam) {

    override fun getCaptureOnStopPlayMode(): Int {
        return 256
    }

    override val streamLimitPlayMode: Int get() {
        return 256
    }

    override fun shouldUpdateStartProgress(): Boolean {
        return false
    }

    override fun shouldWaitForWalkieStartCallback(): Boolean {
        return true
    }
}

package hik.common.os.videoplayer.view.walkie

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface OSVPWalkieControlCallback : BaseCompControlCallback {

    fun onIntercomSuccess() {}

    fun onIntercomFailed() {}

    fun onIntercomStop() {}

    /**
     * The intercom is being started (before success or failure is known).
     */
    fun onIntercomStarting() {}
}

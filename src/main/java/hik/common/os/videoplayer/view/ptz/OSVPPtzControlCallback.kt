package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * @description: PTZ控制的回调
 */
interface OSVPPtzControlCallback : BaseCompControlCallback {

    /**
     * 已经开始PTZ控制。
     */
    fun onPtzSetStart() {}

    /**
     * 已经停止PTZ控制。
     */
    fun onPtzSetStop() {}

    /**
     * PTZ 设置失败
     */
    fun onPtzSetFailed(command: Int, action: Int, errorCode: Any? = null) {}

    /**
     * PTZ 设置成功
     */
    fun onPtzSetSuccess(command: Int, action: Int) {}

    /**
     * A PTZ command was sent (isStop tells a stop from a start); OSVPPtzControl.ptzControl passes
     * it on to every callback.
     */
    fun onPtzOperation(operation: Int, isStop: Boolean) {}

    /**
     * The PTZ operation view should be refreshed.
     */
    fun onPtzOperationViewRefresh() {}

}

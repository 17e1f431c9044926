/*
 * Per-player callback for playback lifecycle, stream switching, password change and retry. Every
 * method has an empty default body, so implementers override only the events they need. Unlike the
 * global play callback, no resource or play mode is passed.
 */
package hik.common.os.videoplayer.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type

interface IOSVPPlayCallback {

    /**
     * 开始播放
     */
    fun onPlayStart() {}

    /**
     * 取流成功
     */
    fun onPlaySuccess() {}

    /**
     * 取流失败
     */
    fun onPlayFailure(entity: ErrorEntity?) {}

    /**
     * 暂停播放
     */
    fun onPlayPause() {}

    /**
     * 恢复播放
     */
    fun onPlayResume() {}

    /**
     * 停止播放
     */
    fun onPlayStop() {}

    /**
     * 码流切换
     * @param streamType 码流类型
     */
    fun onStreamChanged(@Type.FetchStream streamType: Int) {}

    /**
     * 密码变更回调
     */
    fun onPwdChanged(pwd: String) {}

    /**
     * 重新播放
     */
    fun onPlayRetry() {}
}

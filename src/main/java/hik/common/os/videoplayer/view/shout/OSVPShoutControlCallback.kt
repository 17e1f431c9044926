/*
 * Callback for the result of each RTC shout step (create, invite, cancel, hang up, dismiss room,
 * bell timeout). Every method does nothing by default, so an implementer overrides only the steps
 * it handles.
 */
package hik.common.os.videoplayer.view.shout

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 喊话（RTC 呼叫）各步骤结果的回调，默认不处理。
 */
interface OSVPShoutControlCallback : BaseCompControlCallback {

    fun onCreateRTCCallSuccess() {}

    fun onCreateRTCCallFailed() {}

    fun onInviteRTCCallSuccess() {}

    fun onInviteRTCCallFailed() {}

    fun onCancelRTCCallSuccess() {}

    fun onCancelRTCCallFailed() {}

    fun onHangUpSuccess() {}

    fun onHangUpFailed() {}

    fun onDismissRoomSuccess() {}

    fun onBellTimeoutSuccess() {}

    fun onBellTimeoutFailed() {}
}

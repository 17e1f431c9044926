/*
 * Extends the play control with live-view actions: switching stream quality, mirror flipping with
 * success and failure callbacks, and walkie talk with microphone control.
 */
package hik.common.os.videoplayer.business

import hik.common.os.errorcode.management.ErrorEntity

public interface IOSVPLiveViewControl : IOSVPPlayControl {
    fun changeStream(quality: Int, isUserAction: Boolean)

    fun mirrorFlip(type: Int, onSuccess: () -> Unit, onFailure: (error: ErrorEntity) -> Unit)

    fun separatePlayWalkie()

    fun setOperateType(operateType: Int)

    fun setVoiceTalkMicrophone(open: Boolean)

    fun startWalkie(operateType: Int = 0)

    fun stopWalkie()
}

package hik.common.os.videoplayer.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 取流状态回调
 */
interface IOSVPGlobalPlayCallback {

    /**
     * 开始播放
     */
    fun onPlayStart(playResource: IOSVPPlayResource, playMode: Int) {}

    /**
     * 取流成功
     */
    fun onPlaySuccess(playResource: IOSVPPlayResource, playMode: Int) {}

    /**
     * 取流失败
     */
    fun onPlayFailure(playResource: IOSVPPlayResource, playMode: Int, entity: ErrorEntity?) {}

    /**
     * 暂停播放
     */
    fun onPlayPause(playResource: IOSVPPlayResource, playMode: Int) {}

    /**
     * 恢复播放
     */
    fun onPlayResume(playResource: IOSVPPlayResource, playMode: Int) {}

    /**
     * 停止播放
     */
    fun onPlayStop(playResource: IOSVPPlayResource, playMode: Int) {}
}

package hik.common.os.playersdk.stream.frame.media

import android.graphics.SurfaceTexture

import hik.common.os.errorcode.management.ErrorEntity

/**
 * 播放回调
 */
interface IMediaCallback {

    /**
     * 通过id获取窗口
     */
    fun getSurfaceTexture(id: Int): SurfaceTexture?

    /**
     * 播放失败回调
     */
    fun didStartPlayErrorOccurred(error: ErrorEntity)

    /**
     * 回放结束
     */
    fun fileEndCallBack()

    /**
     * 解密错误
     */
    fun didEncryptErrorCallBack(error: ErrorEntity)

    /**
     * 首帧回调
     */
    fun displayCallBack(media: Media)

}

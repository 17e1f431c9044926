/*
 * Callback an SMControl uses to get its next stream, a surface texture by id and an optional file
 * path, and to report the end of play with an optional error.
 */
package hik.common.os.playersdk.stream.frame.control

import android.graphics.SurfaceTexture
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.stream.frame.stream.Stream

/**
 * Describe:SMControl播放回调接口
 *
 */
interface ISMControlCallback {

    val nextStream:Stream?

    fun getSurfaceTexture(id: Int) : SurfaceTexture?

    val streamFilePath:String?
        get() =null

    fun didFinishPlay(control: SMControl, error: ErrorEntity?)

}

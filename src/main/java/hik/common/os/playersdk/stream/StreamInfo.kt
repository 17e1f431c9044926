/*
 * Reads the picture size and current frame rate of a PlayM4 port into a StreamInfo, returning null
 * when the port is null or the size query fails.
 */
package hik.common.os.playersdk.stream

import org.MediaPlayer.PlayM4.Player

/**
 * <p>描述：视频流信息</p>
 */
class StreamInfo(var width: Int = 0, var height: Int = 0, var frameRate: Int = 0) {
    companion object {
        internal fun getFromPort(port: Int?): StreamInfo? {
            if (port != null) {
                // The two holders receive width and then height as out-parameters.
                val mpint = Player.MPInteger()
                val mpint2 = Player.MPInteger()
                if (Player.getInstance().getPictureSize(port, mpint, mpint2)) {
                    val frameRate = Player.getInstance().getCurrentFrameRate(port)
                    return StreamInfo(mpint.value, mpint2.value, frameRate)
                }
            }
            return null
        }
    }
}

/*
 * Hands the captured file path to the player's listener, if one is set.
 */
package hik.common.os.playersdk.stream.ez.device.abs

/**
 * Describe:抓图回调
 *
 */
internal class CaptureOnStopRunnable(private val player: AbsEzDevicePlayer,
                                     private val filePath: String) :Runnable{
    override fun run() {
        player.listener?.onCaptureOnStop(filePath)
    }
}

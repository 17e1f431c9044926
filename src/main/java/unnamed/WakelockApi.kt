/*
 * Registers handlers for the two wakelock channels, toggle and isEnabled, both using
 * WakelockMessageCodec; a null api unregisters them.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

object WakelockApi {

    /**
     * Lazy wrapper around the codec singleton, so every channel shares one instance.
     */
    val codec: MessageCodec<Any?> by lazy {
        WakelockMessageCodec
    }

    /** Sets up an instance of `WakelockApi` to handle messages through the `binaryMessenger`. */
    @JvmStatic
    fun setUp(binaryMessenger: BinaryMessenger, api: ConstantsHolder?) {
        run {
            val channel = BasicMessageChannel(
                binaryMessenger, "dev.flutter.pigeon.WakelockPlusApi.toggle", codec)
            if (api != null) {
                // The index tells WakelockMessageHandler which branch to run: 0 toggles, while 1
                // reports whether the screen is kept on.
                channel.setMessageHandler(WakelockMessageHandler(api, 0))
            } else {
                channel.setMessageHandler(null)
            }
        }
        run {
            val channel = BasicMessageChannel(
                binaryMessenger, "dev.flutter.pigeon.WakelockPlusApi.isEnabled", codec)
            if (api != null) {
                channel.setMessageHandler(WakelockMessageHandler(api, 1))
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
}

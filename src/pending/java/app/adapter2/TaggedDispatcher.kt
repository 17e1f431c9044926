package app.adapter2

import app.flutter.bridge.FlutterRenderBridge
import io.flutter.plugin.common.BinaryMessenger

/**
 * Attaches the app's Flutter channel bridges to an engine's messenger, and detaches them again.
 */
class TaggedDispatcher {
    companion object {
        /**
         * Each bridge opens its channel on the messenger and keeps it under that messenger.
         */
        @JvmStatic
        fun setUpChannels(bridges: List<FlutterRenderBridge>, messenger: BinaryMessenger) {
            for (bridge in bridges) {
                bridge.attachMessenger(messenger)
            }
        }

        /**
         * Each bridge drops the channel it opened on the messenger, so no later dispatch reaches
         * the engine that is going away, and stops handling calls on it.
         */
        @JvmStatic
        fun tearDownChannels(bridges: List<FlutterRenderBridge>, messenger: BinaryMessenger) {
            for (bridge in bridges) {
                bridge.channels.remove(messenger)?.setMethodCallHandler(null)
            }
        }
    }
}

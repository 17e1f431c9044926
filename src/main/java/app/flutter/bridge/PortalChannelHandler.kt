/*
 * Keeps one native-to-Flutter MethodChannel per attached messenger, with no handler for incoming
 * calls. It pushes the current portal state to Flutter through dispatch and logs how long the
 * dispatch took.
 */
package app.flutter.bridge

import android.os.SystemClock
import app.log.Logger2
import app.text2.Helpers
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object PortalChannelHandler : FlutterRenderBridge() {
    override fun attachMessenger(messenger: BinaryMessenger) {
        val methodChannel = MethodChannel(messenger, "ep2_public_method_channel_native_2_flutter")
        channels[messenger] = methodChannel
    }

    fun notifyPortalState(isNewPortalState: Boolean) {
        // Elapsed realtime is monotonic, so wall-clock changes do not affect the cost logged
        // below.
        val start = SystemClock.elapsedRealtime()
        Logger2.debug(
            "FlutterRender",
            "onUpdateCurrentPortalState isShow=$isNewPortalState elapsed=$start channelMapSize=${channels.size}"
        )
        // The cost logged next covers only this dispatch call.
        dispatch(isNewPortalState, "update_current_portal_state")
        Helpers.logLong(
            SystemClock.elapsedRealtime() - start,
            "onUpdateCurrentPortalState invoke done cost=",
            "FlutterRender"
        )
    }
}

/*
 * Serves calls from Flutter on the "ep_point_service_channel" MethodChannel, one channel per
 * attached messenger. Each handled call looks up IHPCEntry through ServiceLocator and acts on it,
 * sometimes passing the current activity from ActivityHolder, before it answers the result.
 */
package app.flutter.bridge

import ezpm.activitystack.ActivityHolder
import ezpm.service.ServiceLocator
import hik.business.os.convergence.entry.IHPCEntry
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object PointServiceChannelHandler : FlutterRenderBridge(), MethodChannel.MethodCallHandler {
    override fun attachMessenger(messenger: BinaryMessenger) {
        val methodChannel = MethodChannel(messenger, "ep_point_service_channel")
        // The channel is kept in the shared channels map, keyed by its messenger.
        channels[messenger] = methodChannel
        methodChannel.setMethodCallHandler(this)
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        // Each known method answers the result; unknown names are marked not implemented.
        when (methodCall.method) {
            "alert_company_not_authenticated" -> {
                // The cast throws if the arguments are not a map.
                val args = methodCall.arguments as Map<*, *>
                // The value is turned into text first, so only "true" in any letter case enables
                // HPC; a missing key becomes "null", which parses to false.
                val uiVisibility = args["hasPermission"].toString().trim().toBoolean()
                val IHPCEntry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                IHPCEntry.setHpcEnabled(uiVisibility)
                result.success(null)

            }

            "should_hide_points" -> {
                val IHPCEntry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                // This call always replies false.
                result.success(false)
            }

            "add_device_from_point_mall" -> {
                val currentActivity = ActivityHolder.current()
                val IHPCEntry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                IHPCEntry.openHpcStatistics(currentActivity)
                result.success(null)
            }

            "show_sign_success_toast" -> {
                val args = methodCall.arguments as Map<*, *>
                // A missing key becomes the text "null", and that text is passed on as the path.
                val filePath = args["signToastInfo"].toString().trim()
                val currentActivity = ActivityHolder.current()
                val IHPCEntry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                IHPCEntry.openHpcFile(currentActivity, filePath)
                result.success(null)
            }

            else -> result.notImplemented()
        }

    }

}

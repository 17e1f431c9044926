package ezpm.callbacks

import ezpm.apconfig.ApNetworkConfigPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * Error callback of an AP-config HTTP request (HttpRequester.request). Kind 3 is the failure of
 * "requestSecurityAndAccessPointV1": [p1] is HttpRequester's reason text ("networkTimeoutError",
 * "passError" or the failure message), answered once on the Flutter result.
 */
class ErrorHandler2(
    @JvmField val kind: Int,
    @JvmField val plugin: ApNetworkConfigPlugin,
    @JvmField val result: MethodChannel.Result
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val error = p1 as String
        // -1009 is the default code; only a timeout with an activity present gives -1001, as for
        // the other AP requests.
        var code = "-1009"
        val activity = plugin.activity
        val message = if (activity != null) {
            if (error == "networkTimeoutError") {
                code = "-1001"
                ApNetworkConfigPlugin.getStringResourceByName(activity, "ap_request_timeout_msg")
            } else {
                ApNetworkConfigPlugin.getStringResourceByName(activity, "ap_net_exception_msg")
            }
        } else {
            // Without an activity no string resource can be read.
            "Unknown Error"
        }
        result.error(code, message, null)
    }
}

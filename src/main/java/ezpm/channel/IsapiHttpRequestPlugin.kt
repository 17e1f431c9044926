/*
 * Registers the isapi_http_request_channel method channel and turns each "request" call into a
 * device ISAPI request on the CommonService from ServiceLocator. attachMessenger must run before
 * Dart can reach onMethodCall. The reply goes back to Flutter through a OnceResult that wraps the
 * channel result, so the service answers Dart directly.
 */
package ezpm.channel

import app.flutter.bridge.FlutterRenderBridge
import app.flutter.bridge.OnceResult
import app.core.GsonUtils
import ezpm.service.ServiceLocator
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object IsapiHttpRequestPlugin :  FlutterRenderBridge(),
    MethodChannel.MethodCallHandler {
    override fun attachMessenger(messenger: BinaryMessenger) {
        // The name must match the channel name the Dart side opens, or its calls never reach this
        // handler.
        val channel = MethodChannel(messenger, "isapi_http_request_channel")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "request" -> {
                val arguments = call.arguments
                // Non-map arguments and any method other than "request" fall through, and result
                // is never answered.
                if (arguments is Map<*, *>) {
                    // These casts throw if a key is missing or has another type. Only param may be
                    // absent.
                    val method = arguments["method"] as String
                    val url = arguments["url"] as String
                    val jsonBody = arguments["param"] as? Map<*, *>
                    // A map param is re-encoded as a JSON string with Gson. A missing or non-map
                    // param stays null.
                    val param =
                        if (jsonBody == null) null else GsonUtils.getGson().toJson(jsonBody)
                    val isXML = arguments["isXML"] as Boolean
                    val serialNo = arguments["serialNo"] as String
                    val siteId = arguments["siteId"] as String
                    (ServiceLocator.getService(CommonService::class.java) as CommonService)
                        .requestIsapi(
                            serialNo,
                            siteId,
                            isXML,
                            method,
                            url,
                            param,
                            OnceResult(result)
                        )
                }
            }
        }
    }
}

/*
 * Bridges Flutter calls on the hc_axiom2_plugin method channel to native services fetched from
 * ServiceLocator. The engine callbacks install and remove the channel handler. The activity
 * callbacks keep the current Activity and its Lifecycle, which onMethodCall reads before it
 * dispatches by method name. Most branches hand the Flutter result to a MethodResultCallback
 * tagged with a per-call number and leave the reply to that wrapper. getErrorDescription and
 * getLanguages answer directly, and unknown names get notImplemented.
 */
package ezpm.axiom2flutter

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import ezpm.axiom2.Axiom2Session
import ezpm.apconfig.ResultHandler2 as MethodResultCallback
import ezpm.service.ServiceLocator
import hik.common.os.hc.ax2.api.AlarmModuleFlutterService
import hik.common.os.hc.ax2.api.Ax2FlutterService
import hik.common.os.hc.ax2.api.IsapiFlutterService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class Axiom2Plugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private lateinit var methodChannel: MethodChannel

    private var activity: Activity? = null
    private var lifecycleReference: HiddenLifecycleReference? = null

    private lateinit var session: Axiom2Session

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The cast assumes the embedding supplies a HiddenLifecycleReference; its lifecycle is
        // what isapiRequest receives.
        lifecycleReference = binding.lifecycle as HiddenLifecycleReference
        activity = binding.activity
    }

    /**
     * Leaves activity and lifecycle as they are; the reattach callback overwrites both.
     */
    override fun onDetachedFromActivityForConfigChanges() {

    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        lifecycleReference = binding.lifecycle as HiddenLifecycleReference
        activity = binding.activity
    }

    /**
     * Clearing both makes any later method call fail at the !! checks in onMethodCall.
     */
    override fun onDetachedFromActivity() {
        activity = null
        lifecycleReference = null
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // A fresh session and channel are created on each engine attachment; the channel name has
        // to match the one used on the Dart side.
        session = Axiom2Session()
        methodChannel = MethodChannel(binding.binaryMessenger, "hc_axiom2_plugin")
        methodChannel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is cleared, so calls that arrive afterwards find no handler on this
        // channel.
        methodChannel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Every call needs an attached activity, including calls that never use it; otherwise the
        // !! throws before the when runs.
        val currentActivity = activity!!
        val lifecycle: Lifecycle = lifecycleReference!!.lifecycle
        when (call.method) {
            "addVideoChannel" -> {
                // The argument map itself is required, but missing or mistyped entries fall back
                // to empty strings and channel 0. channelId accepts any Number, so 2.0 from Dart
                // becomes 2.
                val args = call.arguments<Map<String, Any?>>()!!
                val deviceSerial = args["deviceSerial"] as? String ?: ""
                val childDevId = args["childDevID"] as? String ?: ""
                val channelId = (args["channelId"] as? Number)?.toInt() ?: 0
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .addVideoChannel(deviceSerial, childDevId, channelId, MethodResultCallback(20, result))
            }
            "isapiRequest" -> {
                // method, deviceSerial and url must be present or the !! throws; siteId and param
                // may be null and are passed through as they are.
                val method = call.argument<String>("method")!!
                val siteId = call.argument<String>("siteId")
                val deviceSerial = call.argument<String>("deviceSerial")!!
                val param = call.argument<String>("param")
                val url = call.argument<String>("url")!!
                // The activity and lifecycle go along with the request, and result is reachable
                // only through the kind 14 wrapper.
                ServiceLocator.getService(IsapiFlutterService::class.java)
                    .isapiRequest(
                        currentActivity, lifecycle, method, url, deviceSerial, siteId, param,
                        MethodResultCallback(14, result)
                    )
            }
            "addSubDevice" -> {
                // Arguments may be null here and are forwarded unchecked; this branch never
                // touches result directly.
                val args = call.arguments<Map<String, Any?>>()
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .addSubDevice(args, MethodResultCallback(17, result))
            }
            "closePage" -> {
                val args = call.arguments<Map<String, Any?>>()
                // Only the activity and the raw arguments are passed; result is not used in this
                // branch.
                ServiceLocator.getService(Ax2FlutterService::class.java).closePage(currentActivity, args)
            }
            "sendAddSubDeviceNotification" -> {
                val args = call.arguments<Map<String, Any?>>()
                // ezpm.subdevice.SubDeviceNotificationCallback(15) is in no file: kind 15 of the same
                // Result forwarder that openGatewaySearch hands over.
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .sendAddSubDeviceNotification(currentActivity, args, MethodResultCallback(15, result))
            }
            "openGatewaySearch" -> {
                val args = call.arguments<Map<String, Any?>>()
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .openGatewaySearch(args, MethodResultCallback(15, result))
            }
            "getPircamCaptureResult" -> {
                val args = call.arguments<Map<String, Any?>>()
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .getPircamCaptureResult(currentActivity, args, MethodResultCallback(16, result))
            }
            "getAvailableChannels" -> {
                // Serial and child id use the same defaults as addVideoChannel; no channel id is
                // read.
                val args = call.arguments<Map<String, Any?>>()!!
                val deviceSerial = args["deviceSerial"] as? String ?: ""
                val childDevId = args["childDevID"] as? String ?: ""
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .getAvailableChannels(deviceSerial, childDevId, MethodResultCallback(19, result))
            }
            "getErrorDescription" -> {
                // errorCode is read outside the try, so a missing code throws from onMethodCall
                // instead of becoming result.error; a Number such as 404.0 truncates to 404.
                val errorCode = call.argument<Number>("errorCode")!!.toInt()
                val subStatusCode = call.argument<String>("subStatusCode")
                try {
                    result.success(
                        ServiceLocator.getService(Ax2FlutterService::class.java)
                            .getErrorDes(currentActivity, errorCode, subStatusCode)
                    )
                } catch (e: Exception) {
                    // The exception message serves as the error code, or an empty string when
                    // there is none, and the stack trace goes in the details.
                    result.error(e.message ?: "", e.localizedMessage, Log.getStackTraceString(e))
                }
            }
            "searchDeviceBindResult" -> {
                val args = call.arguments<Map<String, Any?>>()
                ServiceLocator.getService(AlarmModuleFlutterService::class.java)
                    .searchDeviceBindResult(currentActivity, args, MethodResultCallback(18, result))
            }
            "getLanguages" -> {
                // A null argument list becomes an empty list, and the service's return value is
                // sent back synchronously.
                val languages = call.arguments<List<String>>() ?: emptyList()
                result.success(
                    ServiceLocator.getService(Ax2FlutterService::class.java).getLanguages(currentActivity, languages)
                )
            }
            "chooseDeviceLanguage" -> {
                val args = call.arguments<Map<String, Any?>>()
                // Forwards the activity and arguments to AlarmModuleFlutterService.closePage; no
                // reply goes through result.
                ServiceLocator.getService(AlarmModuleFlutterService::class.java).closePage(currentActivity, args)
            }
            else -> result.notImplemented()
        }
    }


}

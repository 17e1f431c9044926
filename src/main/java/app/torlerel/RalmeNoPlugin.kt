/*
 * Registers a Flutter method channel and dispatches each incoming call by method name to the
 * provider found through RouterFacade. Attaching creates the channel and sets this plugin as its
 * handler, and detaching clears the handler. Each handled call casts its arguments to the shape it
 * expects, invokes the provider, then replies with null. The exceptions are getPlatformVersion,
 * which replies with the Android release string, and unknown methods, which report not
 * implemented.
 */
package app.torlerel

import android.os.Build
import app.router.RouterFacade
import hik.pm.business.ralmeno.api.IRalmeNoProvider
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** Flutter plugin that forwards LAN upgrade calls to the [IRalmeNoProvider] service. */
class RalmeNoPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "component_b_lanupgradeplugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // The lookup and cast run on every call, even for getPlatformVersion and unknown methods.
        val provider = RouterFacade.findProvider(IRalmeNoProvider::class.java) as IRalmeNoProvider
        when (call.method) {
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            "updateAllStatus" -> {
                provider.updateAllStatus()
                result.success(null)
            }
            "resetStatusIfNeed" -> {
                val arg = call.arguments as List<String>
                provider.resetStatusIfNeed(arg)
                result.success(null)
            }
            "startUpgrade" -> {
                val arg = call.arguments as Map<String, Any>
                provider.startUpgrade(arg)
                result.success(null)
            }
            "stopUpgrade" -> {
                val arg = call.arguments as Map<*, *>
                // Expects a map with a String under deviceSerialNo; a missing key or another type
                // makes this cast throw.
                val deviceSerialNo: String = arg["deviceSerialNo"] as String
                provider.stopUpgrade(deviceSerialNo)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}

/*
 * Exposes a Flutter method channel through which Dart asks for the Android release string or the
 * router's route map. The handler is bound when the engine attaches and unbound on detach, and
 * unknown method names get notImplemented.
 */
package app.router2

import android.os.Build
import hik.common.os.universalrouter.UniversalRouter
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** RouterPlugin */
class RouterPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set in onAttachedToEngine; reading it before then throws.
     */
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_routerplugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Every branch answers result once, which completes the Dart caller's future.
        when(call.method){
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            "getInitRoutePath" -> result.success(UniversalRouter.getRouteMap())
            else -> result.notImplemented()
        }

    }

}

package app.teltedor

import android.os.Build
import hik.common.os.errorcode.management.ErrorManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TelteDor : FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding){
        // The Dart side must open a channel with exactly this name, or its calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_teltedor")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else if (call.method == "getMessage") {
            // call.arguments must be a String error code. Any other type, including null, makes
            // the cast throw.
            val msg = ErrorManager.getInstance().getErrorString(call.arguments as String)
            result.success(msg)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops calls reaching this plugin once the engine has detached.
        channel.setMethodCallHandler(null)
    }
}

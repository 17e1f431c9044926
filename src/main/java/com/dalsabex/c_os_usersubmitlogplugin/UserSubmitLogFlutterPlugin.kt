/*
 * Bridges a Flutter method channel to UserSubmitLog. onAttachedToEngine registers this object as
 * the channel handler, and onMethodCall dispatches on the method name. The four log methods read
 * tag and msg from the argument map, forward them, and reply success at once. The upload method
 * uses the activity and lifecycle reference that the activity-aware callbacks store and clear, so
 * it can work only between an attach and the next detach.
 */
package com.dalsabex.c_os_usersubmitlogplugin

import android.app.Activity
import androidx.lifecycle.coroutineScope
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSubmitLogFlutterPlugin : FlutterPlugin, MethodCallHandler, ActivityAware  {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel: MethodChannel

  /**
   * Set from the activity binding; its lifecycle's coroutineScope runs the upload, so that job is
   * cancelled when this lifecycle is destroyed.
   */
  private var lifecycleReference: HiddenLifecycleReference? = null

  private var activity: Activity?=null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_usersubmitlogplugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "log_debug" -> {
        // The arguments must be a map. A missing tag skips logging but still replies success, and
        // a null msg is logged as an empty string, so {"tag":"A"} logs "A" with "".
        val map = call.arguments as HashMap<String, Any>
        val tag = map["tag"]
        val msg = map["msg"]
        if (tag != null) {
          UserSubmitLog.d(tag as String, msg as String? ?: "")
        }
        result.success(null)
      }
      "log_error" -> {
        val map = call.arguments as HashMap<String, Any>
        val tag = map["tag"]
        val msg = map["msg"]
        if (tag != null) {
          UserSubmitLog.e(tag as String, msg as String? ?: "")
        }
        result.success(null)
      }
      "log_fatal" -> {
        val map = call.arguments as HashMap<String, Any>
        val tag = map["tag"]
        val msg = map["msg"]
        if (tag != null) {
          UserSubmitLog.f(tag as String, msg as String? ?: "")
        }
        result.success(null)
      }
      "log_warning" -> {
        val map = call.arguments as HashMap<String, Any>
        val tag = map["tag"]
        val msg = map["msg"]
        if (tag != null) {
          UserSubmitLog.w(tag as String, msg as String? ?: "")
        }
        result.success(null)
      }
      "uploadCurrentAppLaunchLogs" -> {
        // A missing lifecycle or a missing activity both reply with the same error code and return
        // before anything is launched.
        val coroutineScope = lifecycleReference?.lifecycle?.coroutineScope ?: run {
          result.error("LAP004002", null, null)
          return
        }

        if (activity == null) {
          result.error("LAP004002", null, null)
          return
        }

        // Result is not answered here; it is handed to both handler objects, and the upload call
        // itself runs on the IO dispatcher.
        coroutineScope.launch {
          withContext(Dispatchers.IO) {
            UserSubmitLog.uploadCurrentAppLaunchLogs(
              activity!!,
              SubmitLogPairHandler(result),
              SubmitLogStringHandler(result)
            )
          }
        }
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    // The cast requires the binding's lifecycle to be a HiddenLifecycleReference.
    lifecycleReference = binding.lifecycle as HiddenLifecycleReference
    activity = binding.activity
  }

  /**
   * The references are cleared on config changes and taken from the new activity on reattach.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  /**
   * Once both are null, later upload calls reply with the error until a reattach sets them again.
   */
  override fun onDetachedFromActivity() {
    lifecycleReference = null
    activity = null
  }
}

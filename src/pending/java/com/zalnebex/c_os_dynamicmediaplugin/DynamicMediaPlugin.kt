/*
 * Serves the "c_os_dynamicmediaplugin" Flutter method channel, answering four method names and
 * reporting any other as not implemented. Engine attachment stores the application context that
 * gates downloads, image reads and cache clearing. Image reads run in the attached activity's
 * lifecycle scope and end with it, while downloads run in the plugin's own scope and are cancelled
 * on engine detach.
 */
package com.zalnebex.c_os_dynamicmediaplugin

import android.content.Context
import androidx.annotation.NonNull
import androidx.lifecycle.coroutineScope
import ezpm.coroutine.channel.CoroutineScopeImpl
import hik.common.os.dynamicmedia.store.StoreManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** DynamicMediaPlugin */
class DynamicMediaPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Assigned only in onAttachedToEngine, so an engine detach before any attach throws
   * UninitializedPropertyAccessException.
   */
  lateinit var channel : MethodChannel

  /**
   * Null until an activity attaches and again after it detaches; while null, readImageByKey
   * replies with an error.
   */
  private var lifecycleRef: HiddenLifecycleReference? = null

  private val scope = CoroutineScopeImpl()

  /**
   * Holds only the latest download, so engine detach cancels just that one.
   */
  private var job: Job? = null

  private var context : Context? = null

  override fun onAttachedToEngine(
    @NonNull flutterPluginBinding: FlutterPluginBinding
  ) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_dynamicmediaplugin")
    channel.setMethodCallHandler(this)
    this.context = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(
    @NonNull call: MethodCall,
    @NonNull result: Result
  ) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "downloadFile" -> {
        context?.let {
          // Passes the captured non-null context, so the body keeps it even if the field is
          // cleared later.
          job = scope.launch { downloadFileBody(it, call, result) }
        }
      }
      "readImageByKey" -> {
        // This local shadows the scope field, tying image reads to the activity lifecycle instead
        // of the plugin scope.
        val scope = lifecycleRef?.lifecycle?.coroutineScope
        if (context == null || scope == null) {
          result.error("OSCVG000099", null, null)
          return
        }
        scope.launch { readImageByKeyBody(call, this@DynamicMediaPlugin, result) }
      }
      "clearCache" -> {
        // Success is reported even when no context is held and the cache is left untouched.
        context?.let { StoreManager.clearDiskCache() }
        result.success(null)
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    context = null
    job?.cancel()
    job = null
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    // The cast throws ClassCastException if the binding supplies any other lifecycle type.
    lifecycleRef = binding.lifecycle as HiddenLifecycleReference
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Intentionally left blank
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    lifecycleRef = binding.lifecycle as HiddenLifecycleReference
  }

  override fun onDetachedFromActivity() {
    lifecycleRef = null
  }
}

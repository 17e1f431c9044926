/*
 * Runs the default Dart entrypoint on its engine and wires channels: the TaggedDispatcher
 * channels, "hpc_page_method_channel" handled by this fragment, the generated plugins and a
 * NativeChannelHandler. On that channel, "pushToFlutterPage" fills PresentFlutterActivity's static
 * fields and starts it with request code 1001. The Flutter result is held until onActivityResult
 * answers it. Every other method goes to FlutterMethodHandler. onDetach tears down the
 * TaggedDispatcher channels that onCreate set up.
 */
package hik.business.os.ep2.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import app.adapter2.TaggedDispatcher
import app.flutter.bridge.FlutterMethodHandler
import app.flutter.bridge.NativeChannelHandler
import app.flutter.bridge.PluginConfig
import callback.ResultCallback
import ezpm.composewrappers.SwitchLambda
import ezpm.flutter2.FlutterPreviewChannel
import ezpm.flutterresult.ActivityResultCallback
import hik.business.os.ep2.activity.PresentFlutterActivity
import hik.common.os.universalrouter.AbsRouteFlutterFragment
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class Ep2FlutterFragment : AbsRouteFlutterFragment(), MethodChannel.MethodCallHandler ,
  ResultCallback {

  companion object {

    /**
     * Static, so one listener serves all instances, and only the last one assigned is notified.
     */
    var flutterUiListener: FlutterPreviewChannel? = null
  }

  /**
   * Assigned at the end of onCreate; a method call arriving earlier would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var unificationMethodCall: FlutterMethodHandler
  /**
   * Set by the latest "pushToFlutterPage" call and invoked and cleared by onActivityResult; a newer
   * push replaces an earlier one.
   */
  private var pendingResult: ActivityResultCallback? = null

  override fun onResult(methodKey: String?, code: String?, result: SwitchLambda) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // 配置 FlutterEngine
    flutterEngine?.let { engine ->
      engine.getDartExecutor().executeDartEntrypoint(
        DartExecutor.DartEntrypoint.createDefault()
      )
      // Channels are bound to this engine's executor and must be torn down with the same list in
      // onDetach.
      TaggedDispatcher.setUpChannels(
        PluginConfig.instance.channels,
        engine.getDartExecutor()
      )

      // HPC 的 methodChannel 通过 "MethodChannel(engine.getDartExecutor(), "hpc_page_method_channel").setMethodCallHandler(this);" 方式来注册回调
      MethodChannel(
        engine.getDartExecutor(),
        "hpc_page_method_channel"
      ).setMethodCallHandler(this)

      GeneratedPluginRegister.registerGeneratedPlugins(engine)
      // 配置 channel 监听
      NativeChannelHandler(
        this@Ep2FlutterFragment,
        engine.getDartExecutor(), requireActivity()
      )
    }
    // Created even when no engine is present, so the method-call fallback always has a handler.
    unificationMethodCall = FlutterMethodHandler(requireActivity())
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 1001 matches the request code in onMethodCall. The pending channel result is answered once:
    // with the page's data on RESULT_OK, else with null for a cancelled page.
    if (requestCode == 1001) {
      pendingResult?.invoke(if (resultCode == Activity.RESULT_OK) data else null)
      pendingResult = null
    }
  }

  override fun shouldAttachEngineToActivity(): Boolean {
    return true
  }

  /**
   * Channels are removed before super.onDetach releases the engine. An exception from super is
   * only printed, so detaching continues.
   */
  override fun onDetach() {
    flutterEngine?.dartExecutor?.let { dartExecutor ->
      TaggedDispatcher.tearDownChannels(PluginConfig.instance.channels, dartExecutor)
    }
    try {
      super.onDetach()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  override fun onFlutterUiDisplayed() {
    flutterUiListener?.onFlutterUiDisplayed()
    LogUtils.log(Log.DEBUG, "onFlutterUiDisplayed")
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Only "pushToFlutterPage" is handled here; unknown methods reach the unified handler.
    if (call.method == "pushToFlutterPage") {
      // Arguments must arrive as a HashMap; null or any other type answers error code "1".
      when (val arguments = (call.arguments as? HashMap<*, *>)) {
        null -> {
          result.error("1", "param error", "param is error")
        }
        else -> {
          val route = arguments["route"] as? String
          val params = arguments["params"] as? Map<String, Any?>
          val showMasking = arguments["showMasking"] as? Boolean

          if (route == null) {
            result.error("1", "param error", "route is null")
          } else {
            val activity = requireContext()
            route.let {
              PresentFlutterActivity.route = route
              // A missing params becomes an empty map, so the hosted activity always reads
              // isAnimation from a non-null map.
              PresentFlutterActivity.params = params ?: HashMap()
              PresentFlutterActivity.showMasking = showMasking
              //打开新Activity承载目标FlutterFragment
              startActivityForResult(
                Intent(
                  activity,
                  PresentFlutterActivity::class.java
                ), 1001
              )

              // Replaces any earlier pending result, so only the latest push is answered when
              // request 1001 returns.
              pendingResult = ActivityResultCallback(result)
            }


          }
        }
      }
    } else {

      // 处理统一会话消息
      unificationMethodCall.handleMethodCall(call, result)
    }
  }
}

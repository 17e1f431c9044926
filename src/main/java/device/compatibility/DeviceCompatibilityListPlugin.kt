/*
 * Flutter method-channel plugin that answers three calls: the Android version, a device image
 * lookup delegated to a routed provider, and cropping a picture by url. A url-to-result JSON map
 * kept in GetDeviceInfoAction is loaded from SharedPreferences on the first activity attach, read
 * by cutPicture as a cache, and written back on every detach. onAttachedToEngine must run first to
 * register the handler, and cutPicture needs an attached activity and lifecycle.
 */
package device.compatibility

import android.app.Activity
import android.content.Context
import android.os.Build

import com.bumptech.glide.Glide

import com.example.b_os_device_compatibility_list_plugin.CroppedBitmapTarget

import device.compatibility.list.plugin.api.IDeviceCompatibilityListProvider

import app.callbacks2.SwitchFunction2
import app.router.RouterFacade

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class DeviceCompatibilityListPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Set in onAttachedToEngine; onDetachedFromEngine uses it, so engine attach must come first.
   */
  private lateinit var channel : MethodChannel

  /**
   * Set together on attach and cleared together on detach; cutPicture reads both after checking
   * only activity.
   */
  private var lifecycleRef: HiddenLifecycleReference? = null
  private var activity: Activity? = null

  override fun onAttachedToActivity(activityBinding: ActivityPluginBinding) {
    activity = activityBinding.activity
    // The lifecycle from this reference is handed to the crop target in cutPicture.
    lifecycleRef = activityBinding.lifecycle as HiddenLifecycleReference
    val context: Context = activity!!
    // Load the stored picture map once, on the first attach
    if (GetDeviceInfoAction.prefs == null) {
      val sharedPreferences = context.applicationContext
        .getSharedPreferences("device_compatibility_list_plugin", Context.MODE_PRIVATE)
      GetDeviceInfoAction.prefs = sharedPreferences
      // A missing key reads as "{}", so the map starts empty.
      GetDeviceInfoAction.picMap = JSONObject(sharedPreferences.getString("picMap", "{}").toString())
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "b_os_device_compatibility_list_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromActivity() {
    activity = null
    lifecycleRef = null

    // Saves whatever the map holds now; apply writes asynchronously.
    val sharedPreferences = GetDeviceInfoAction.prefs
    if (sharedPreferences != null) {
      val editor = sharedPreferences.edit()
      editor.putString("picMap", GetDeviceInfoAction.picMap.toString())
      editor.apply()
    }
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // A config change also saves the map and clears the activity;
    // onReattachedToActivityForConfigChanges then sets them again.
    onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onReattachedToActivityForConfigChanges(activityBinding: ActivityPluginBinding) {
    onAttachedToActivity(activityBinding)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Looked up on every call, though only the device-image branch uses it; the !! there throws if
    // no provider is registered.
    val deviceListProvider = RouterFacade.findProvider(IDeviceCompatibilityListProvider::class.java) as IDeviceCompatibilityListProvider?
    val args = call.arguments
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "fetchImageLocalPathWithDeviceType" -> {
        // The type sits in a Ref holder so the same holder can go to SwitchFunction2 along with
        // result; a bare String or a map's "deviceType" entry fills it, and any other argument
        // leaves "".
        val deviceType = Ref.ObjectRef<String>()
        deviceType.element = ""
        if (args is String) {
          deviceType.element = args as String
        } else if (args is Map<*, *>) {
          // A map without the key gives the text "null" through toString.
          deviceType.element = args["deviceType"].toString()
        }
        // The provider gets a one-element list, and SwitchFunction2 is the callback that replies
        // on result.
        deviceListProvider!!.loadCompatibilityList(
          listOf(deviceType.element),
          SwitchFunction2(2, deviceType, result)
        )
      }
      "cutPicture" -> {
        // 如果activity不存在 直接跳过
        if (activity == null) {
          result.success(null)
          return
        }
        var url = ""
        if (args is String) {
          url = args as String
        } else if (args is Map<*, *>) {
          // A map without "url" gives the text "null", which is then used as both cache key and
          // load url.
          url = args["url"].toString()
        }
        val currentActivity = activity!!
        val lifecycle = lifecycleRef!!.lifecycle
        // Answer from the stored map when this url was already handled
        val cached = GetDeviceInfoAction.picMap.optJSONObject(url)
        if (cached != null) {
          // A cache hit is answered from the stored JSONObject, unwrapped into plain map values,
          // with no image load.
          result.success(JSONUtil.unwrap(cached))
          return
        }
        // On a miss Glide loads the url as a bitmap into CroppedBitmapTarget, which holds result
        // and the lifecycle and is left to answer the call.
        Glide.with(currentActivity).asBitmap().load(url)
          .into(CroppedBitmapTarget(lifecycle, currentActivity, url, result))
      }
      else -> {
        // Unknown method names get the channel's standard not-implemented reply.
        result.notImplemented()
      }
    }

  }
}

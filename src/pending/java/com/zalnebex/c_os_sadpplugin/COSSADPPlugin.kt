/*
 * Exposes the SadpFlutterApi device operations to Flutter over the "c_os_sadpplugin" method
 * channel. Attaching to the engine registers this object as the channel handler. The activity
 * callbacks store the current ActivityPluginBinding, and the activity and lifecycle getters read
 * from it, so any call that passes them needs an attached activity. Each incoming call looks up
 * the API through ARouter, checks its arguments and forwards them. Callback-based methods answer
 * Flutter from inside the API callback, while start, stop and notify methods answer null at once.
 */
package com.zalnebex.c_os_sadpplugin

import android.app.Activity

import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.launcher.ARouter
import hik.pm.business.sadp.api.SadpFlutterApi

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** COSSADPPlugin */
class COSSADPPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  // / The MethodChannel that will the communication between Flutter and native Android
  // /
  // / This local reference serves to register the plugin with the Flutter Engine and unregister it
  // / when the Flutter Engine is detached from the Activity
  private lateinit var channel: MethodChannel
  /**
   * Set on attach and reattach and cleared on detach; while it is null, the activity and lifecycle
   * getters throw a NullPointerException.
   */
  private var binding: ActivityPluginBinding? = null

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_sadpplugin")
    // Routes every call on this channel to onMethodCall until onDetachedFromEngine clears the
    // handler.
    channel.setMethodCallHandler(this)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.binding = binding
  }

  /**
   * Keeps the old binding; onReattachedToActivityForConfigChanges then replaces it with the new
   * one.
   */
  override fun onDetachedFromActivityForConfigChanges() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    this.binding = binding
  }

  override fun onDetachedFromActivity() {
    this.binding = null
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
    // Resolved through ARouter again on every call, not cached.
    val api = ARouter.getInstance().navigation(SadpFlutterApi::class.java)

    when (call.method) {
      "modifyNetConfig" -> {
        val configJson: String? = call.argument("configJson")
        val deviceJson: String? = call.argument("deviceJson")
        val pwd: String? = call.argument("password")
        // All three arguments are required; if any is missing, Flutter gets an error and the API
        // is not called.
        if (configJson != null && deviceJson != null && pwd != null) {
          api.modifyNetConfig(activity, lifecycle, configJson, deviceJson, pwd) {
            // The safe casts turn a missing or wrongly typed field into null instead of throwing.
            val success = it["success"] as? Boolean
            val errorCode = it["errorCode"] as? String
            val message = it["message"] as? String
            val errorExtra = it["errorDetail"] as? Map<*, *>

            var lockDetailMap: MutableMap<String, Int?>? = null
            // "lock" is filled only when both keys are present; a value that is not an Int becomes
            // a null entry.
            if (errorExtra != null && errorExtra["surplusLockTime"] != null && errorExtra["retryLoginTime"] != null) {
              lockDetailMap = mutableMapOf(
                "surplusLockTime" to (errorExtra["surplusLockTime"] as? Int),
                "retryLoginTime" to (errorExtra["retryLoginTime"] as? Int)
              )
            }
            // toString() on a null String gives the text "null", so a missing message or errorCode
            // reaches Flutter as "null".
            val map = mutableMapOf(
              "success" to success,
              "lock" to lockDetailMap,
              "message" to message.toString(),
              "errorCode" to errorCode.toString()
            )
            result.success(map)
          }
        } else {
          result.error("modifyNetConfig param error", null, null)
        }
      }
      "activeDevice" -> {
        val deviceSerial: String? = call.argument("deviceSerial")
        val pwd: String? = call.argument("password")
        if (deviceSerial != null && pwd != null) {
          api.activeDevice(activity, lifecycle, deviceSerial, pwd) {
            result.success(it)
          }
        } else {
          result.error("activeDevice param error", null, null)
        }
      }
      "fetchResetPwdKey" -> {
        val serialNo: String? = call.argument("serialNo")
        if (serialNo != null) {
          api.fetchResetPwdKey(
            activity,
            lifecycle,
            serialNo
          ) {
            // The reply map must hold a Boolean under "success"; on failure, "message" is used as
            // both the error message and its details.
            if (it["success"]!! as Boolean) {
              result.success(it["key"]!!)
            } else {
              result.error(
                it["errorCode"] as String,
                it["message"] as String,
                it["message"] as String
              )
            }
          }
        } else {
          result.error("fetchResetPwdKey param error", null, null)
        }
      }

      "resetPwd" -> {
        val password: String? = call.argument("password")
        val key: String? = call.argument("key")
        val serialNo: String? = call.argument("serialNo")
        if (password != null && key != null && serialNo != null) {
          api.resetPwd(activity, lifecycle, password,
            key,
            serialNo) {
            if (it["success"]!! as Boolean) {
              result.success(true)
            } else {
              result.error(
                it["errorCode"] as String,
                it["message"] as String,
                it["message"] as String
              )
            }
          }
        } else {
          result.error("resetPwd param error", null, null)
        }
      }
      "openHikConnect" -> {
        // A missing key becomes an empty string rather than an error; only an argument that is not
        // a map is rejected.
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val password = map["password"]?.toString() ?: ""
          api.openConnectApp(deviceSerial, password) {
            result.success(it)
          }
        } else {
          result.error("openHikConnect param error", null, null)
        }
      }
      "unbindDevice" -> {
        // No argument check here: absent values are passed on as empty strings.
        val deviceSerial: String = call.argument("deviceSerial") ?: ""
        val pwd: String = call.argument("password") ?: ""
        api.unbindDevice(deviceSerial, pwd) {
          result.success(it)
        }
      }
      "updateDeviceName" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val devicename = map["deviceName"]?.toString() ?: ""
          // The name comes before the serial in this call.
          api.updateDeviceName(devicename, deviceSerial) {
            result.success(it)
          }
        } else {
          result.error("updateDeviceName param error", null, null)
        }
      }

      "setVerifyCode" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          // 处理 Map 中的数据
          val verifyCode = map["verityCode"]?.toString() ?: ""
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val password = map["password"]?.toString() ?: ""
          api.setVerityCode(verifyCode, deviceSerial, password) {
            result.success(it)
          }
        } else {
          result.error("setVerifyCode param error", null, null)
        }
      }

      "searchSadpDevice" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          api.searchSadpDevice(deviceSerial) {
            result.success(it)
          }
        } else {
          result.error("searchSadpDevice param error", null, null)
        }
      }
      "startSadpWithRefreshInterval" -> {
        // A non-Int argument skips the start, but Flutter still gets a null success.
        if (call.arguments is Int) {
          val refreshInterval = call.arguments as Int
          api.startSadpWithRefreshInterval(refreshInterval)
        }
        // Replies before any scan result exists; devices are read later through getAllSadpDevices.
        result.success(null)
      }
      "startSadpIfNeed" -> {
        api.startSadpIfNeed()
        result.success(null)
      }
      "refreshSadp" -> {
        api.refreshSadp(activity, lifecycle) {
          result.success(it)
        }
      }
      "stopSadp" -> {
        api.stopSadp()
        result.success(null)
      }
      "getAllSadpDevices" -> {
        // Answers synchronously with whatever the API currently holds.
        val list = api.getAllSadpDevices()
        result.success(list)
      }
      "notifyRemoveDevice" -> {
        // serialNo is required; without it, the !! throws before any reply is sent.
        api.notifyRemoveDevice(call.argument<String>("serialNo")!!)
        result.success(null)
      }
      else -> {
        // Unknown method names answer notImplemented, so the Dart side sees a
        // MissingPluginException.
        result.notImplemented()
      }
    }
  }

  /**
   * Unwraps the embedding's HiddenLifecycleReference to reach the activity's Lifecycle; it needs a
   * non-null binding.
   */
  private val lifecycle: Lifecycle
    get() = (binding!!.lifecycle as HiddenLifecycleReference).lifecycle

  private val activity: Activity
    get() = binding!!.activity
}

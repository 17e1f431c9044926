package com.zalnebex.c_os_sadpplugin

import android.app.Activity

import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle

import hik.pm.business.sadp.api.SadpFlutterApi

import ol.a_2

import wl.j_2
import wl.l_2

/** COSSADPPlugin */
class COSSADPPlugin : a_2, l_2.c, pl.a_2 {
  // / The MethodChannel that will the communication between Flutter and native Android
  // /
  // / This local reference serves to register the plugin with the Flutter Engine and unregister it
  // / when the Flutter Engine is detached from the Activity
  private lateinit var channel: l_2
  private var binding: pl.b_2? = null

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: a_2.b_2) {
    // The name must match the channel name used on the Flutter side.
    channel = l_2(flutterPluginBinding.c, "c_os_sadpplugin")
    channel.b(this)
  }

  override fun onAttachedToActivity(binding: pl.b_2) {
    this.binding = binding
  }

  /**
   * The old binding is kept until onReattachedToActivityForConfigChanges replaces it.
   */
  override fun onDetachedFromActivityForConfigChanges() {

  }

  override fun onReattachedToActivityForConfigChanges(binding: pl.b_2) {
    this.binding = binding
  }

  override fun onDetachedFromActivity() {
    this.binding = null
  }

  override fun onDetachedFromEngine(binding: a_2.b_2) {
    channel.b(null)
  }

  override fun onMethodCall(@NonNull call: j_2, @NonNull result: l_2.d_2) {
    val api = j.a_2.b().c(SadpFlutterApi::class.java)

    when (call.a) {
      "modifyNetConfig" -> {
        val configJson: String? = call.a("configJson")
        val deviceJson: String? = call.a("deviceJson")
        val pwd: String? = call.a("password")
        if (configJson != null && deviceJson != null && pwd != null) {
          api.modifyNetConfig(activity, lifecycle, configJson, deviceJson, pwd) {
            val success = it["success"] as? Boolean
            val errorCode = it["errorCode"] as? String
            val message = it["message"] as? String
            val errorExtra = it["errorDetail"] as? Map<*, *>

            var lockDetailMap: MutableMap<String, Int?>? = null
            // Lock details are sent only when both keys are present; a value that is not an Int
            // becomes null.
            if (errorExtra != null && errorExtra["surplusLockTime"] != null && errorExtra["retryLoginTime"] != null) {
              lockDetailMap = mutableMapOf(
                "surplusLockTime" to (errorExtra["surplusLockTime"] as? Int),
                "retryLoginTime" to (errorExtra["retryLoginTime"] as? Int)
              )
            }
            // A missing message or errorCode arrives as the text "null", because toString() is
            // called on a nullable value.
            val map = mutableMapOf(
              "success" to success,
              "lock" to lockDetailMap,
              "message" to message.toString(),
              "errorCode" to errorCode.toString()
            )
            result.a(map)
          }
        } else {
          result.b("modifyNetConfig param error", null, null)
        }
      }
      "activeDevice" -> {
        val deviceSerial: String? = call.a("deviceSerial")
        val pwd: String? = call.a("password")
        if (deviceSerial != null && pwd != null) {
          api.activeDevice(activity, lifecycle, deviceSerial, pwd) {
            result.a(it)
          }
        } else {
          result.b("activeDevice param error", null, null)
        }
      }
      "fetchResetPwdKey" -> {
        val serialNo: String? = call.a("serialNo")
        if (serialNo != null) {
          api.fetchResetPwdKey(
            activity,
            lifecycle,
            serialNo
          ) {
            // The success flag must be present and Boolean. On failure, the message is passed as
            // both the error message and the details.
            if (it["success"]!! as Boolean) {
              result.a(it["key"]!!)
            } else {
              result.b(
                it["errorCode"] as String,
                it["message"] as String,
                it["message"] as String
              )
            }
          }
        }
      }

      "resetPwd" -> {
        val password: String? = call.a("password")
        val key: String? = call.a("key")
        val serialNo: String? = call.a("serialNo")
        if (password != null && key != null && serialNo != null) {
          api.resetPwd(activity, lifecycle, password,
            key,
            serialNo) {
            if (it["success"]!! as Boolean) {
              result.a(true)
            } else {
              result.b(
                it["errorCode"] as String,
                it["message"] as String,
                it["message"] as String
              )
            }
          }
        }
      }
      "openHikConnect" -> {
        // Only a map argument is handled, and absent entries become empty strings.
        if (call.b is Map<*, *>) {
          val map = call.b as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val password = map["password"]?.toString() ?: ""
          api.openConnectApp(deviceSerial, password) {
            result.a(it)
          }
        }
      }
      "unbindDevice" -> {
        // Missing arguments default to empty strings rather than returning a param error.
        val deviceSerial: String = call.a("deviceSerial") ?: ""
        val pwd: String = call.a("password") ?: ""
        api.unbindDevice(deviceSerial, pwd) {
          result.a(it)
        }
      }
      "updateDeviceName" -> {
        if (call.b is Map<*, *>) {
          val map = call.b as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val devicename = map["deviceName"]?.toString() ?: ""
          // The API takes the name before the serial.
          api.updateDeviceName(devicename, deviceSerial) {
            result.a(it)
          }
        }
      }

      "setVerifyCode" -> {
        if (call.b is Map<*, *>) {
          val map = call.b as Map<*, *>
          // 处理 Map 中的数据
          val verifyCode = map["verityCode"]?.toString() ?: ""
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          val password = map["password"]?.toString() ?: ""
          api.setVerityCode(verifyCode, deviceSerial, password) {
            result.a(it)
          }
        }
      }

      "searchSadpDevice" -> {
        if (call.b is Map<*, *>) {
          val map = call.b as Map<*, *>
          // 处理 Map 中的数据
          val deviceSerial = map["deviceSerial"]?.toString() ?: ""
          api.searchSadpDevice(deviceSerial) {
            result.a(it)
          }
        }
      }
      "startSadpWithRefreshInterval" -> {
        // The interval is applied only when the argument is an Int.
        if (call.b is Int) {
          val refreshInterval = call.b as Int
          api.startSadpWithRefreshInterval(refreshInterval)
        }
      }
      "startSadpIfNeed" -> {
        api.startSadpIfNeed()
      }
      "refreshSadp" -> {
        api.refreshSadp(activity, lifecycle) {
          result.a(it)
        }
      }
      "stopSadp" -> {
        api.stopSadp()
      }
      "getAllSadpDevices" -> {
        // This is answered synchronously, unlike the callback-based calls.
        val list = api.getAllSadpDevices()
        result.a(list)
      }
      "notifyRemoveDevice" -> {
        // serialNo is required, and this throws if it is absent.
        api.notifyRemoveDevice(call.a<String>("serialNo")!!)
      }
      else -> {
      }
    }
  }

  /**
   * Read from the current binding on each call, so this throws when no activity is attached.
   */
  private val lifecycle: Lifecycle
    get() = (binding!! as kl.b_2.b_3).b.lifecycle

  /**
   * Same lookup as lifecycle; it throws after onDetachedFromActivity clears the binding.
   */
  private val activity: Activity
    get() = (binding!! as kl.b_2.b_3).a
}

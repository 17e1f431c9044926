/*
 * Answers calls on one Flutter method channel with Android device and network facts, settings-page
 * launches, Wi-Fi connection, picture lookups and small per-installer secret files. Attaching to
 * the engine creates the channel and registers it in the shared PluginChannelRegistry, so
 * "sendEventNotificaitonByNative" can forward params to every other registered channel; detaching
 * removes that entry. Attaching to an activity stores the activity and its lifecycle, which many
 * branches force-unwrap, and loads the picture cache from shared preferences when it is not loaded
 * yet; detaching clears both and saves the cache back. Longer checks run as coroutines on the
 * activity's lifecycle scope, and Wi-Fi connection and picture loading hand the Result to callback
 * objects that reply later.
 */
package com.hikvision.component_c_foundation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import ezpm.config3.WifiConnector
import ezpm.wifi.NetworkState
import com.hikvision.component_c_foundation.NetworkHelper2
import ezpm.wifi.PicCacheStore
import shared.wifi.PluginChannelRegistry
import ezpm.wifi.WifiConnectCallback
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * channel and applicationContext are lateinit and set in onAttachedToEngine, so any use before the
 * engine attaches throws UninitializedPropertyAccessException.
 */
class ComponentCFoundationPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel
  private lateinit var applicationContext: Context
  /**
   * Null between onDetachedFromActivity and the next attach; the scope getter below casts it to
   * LifecycleOwner, so reading scope with no activity attached throws.
   */
  internal var activity: Activity? = null
  internal var lifecycleReference: HiddenLifecycleReference? = null
  // 绑定在当前 Activity 生命周期上的协程作用域
  private val scope: LifecycleCoroutineScope get() = (activity as LifecycleOwner).lifecycleScope

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    // The channel name must match the name used on the Dart side, or no calls arrive here.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "component_c_foundation_method_channel")
    channel.setMethodCallHandler(this)
    // Keyed by plugin instance, so each engine's plugin keeps its own entry until
    // onDetachedFromEngine removes it.
    PluginChannelRegistry.channels[this] = channel
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      "go2SwitchWifi" -> {
        // Opens the Wi-Fi settings page only when an activity is attached, but replies null in
        // both cases.
        activity?.run {
          val wifiSetting = Intent()
          wifiSetting.action = "android.settings.WIFI_SETTINGS"
          wifiSetting.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          startActivity(wifiSetting)
        }
        result.success(null)
      }
      "isLocationServiceEnabled" -> {
        val locationManager =
          applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //是否支持网络定位
        val isNetLocation =
          locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        //是否支持GPS定位
        val isGpsLocation =
          locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // True when either the network or the GPS provider is enabled, false only when both are
        // off.
        result.success(isNetLocation || isGpsLocation)
        return
      }
      "connectWifi" -> {
        // Missing arguments fall back to an empty SSID, an empty password and alreadyConnect
        // false.
        val wifiName = call.argument<String>("wifiName") ?: ""
        val password = call.argument<String>("password") ?: ""
        val alreadyConnect = call.argument<Boolean>("alreadyConnect") ?: false
        // Throws if no activity is attached, before any reply is sent.
        val topAc = activity!!
        // When the caller says it is already connected, 1 is returned without checking the current
        // network.
        if (alreadyConnect) {
          result.success(1)
          return
        }
        val ssid = NetworkHelper2.getWifiSsid(topAc)
        // The platform may report the SSID wrapped in quotes, e.g. "\"Home\"" becomes Home before
        // the comparison.
        val clearname = ssid.replace("\"", "") // 去掉"",SSID可能是“NETGEAR80”
        // Replies 1 without reconnecting when the current SSID matches and NetworkHelper2 judges
        // Wi-Fi usable, given the Wi-Fi transport flag as its starting value.
        if (wifiName == clearname && NetworkHelper2.isWifiAvailable(topAc, NetworkHelper2.hasTransport(topAc, NetworkCapabilities.TRANSPORT_WIFI))) {
          result.success(1)
          return
        }
        // Otherwise the connector gets the SSID and password, and the reply is left to
        // WifiConnectCallback, which holds the Result.
        val wifiConnector = WifiConnector(topAc)
        wifiConnector.ssid = wifiName
        wifiConnector.password = password
        wifiConnector.listener =
          WifiConnectCallback(result)
        wifiConnector.connect()
        return

      }
      "checkBackgroundMobileDataAllowed" -> {
        try {
          // Replies with the raw integer setting; a missing setting or any other exception is
          // logged and answered with -1 instead.
          val backDataAllow = Settings.Global.getInt(
            activity?.contentResolver,
            "mobile_data_always_on"
          )
          UserSubmitLog.d(
            "dev_phone_cellular_status",
            "backDataAllow = $backDataAllow"
          )
          result.success(backDataAllow)
        } catch (e: Exception) {
          UserSubmitLog.d("dev_phone_cellular_status", "backDataAllow err: $e")
          result.success(-1)
        }
      }
      "checkDeveloperModeEnabled" -> {
        try {
          // Same pattern as above: the setting's integer on success, -1 on any exception.
          val developOpen = Settings.Global.getInt(
            activity?.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
          )
          UserSubmitLog.d(
            "dev_phone_cellular_status",
            "developOpen = $developOpen"
          )
          result.success(developOpen)
        } catch (e: Exception) {
          UserSubmitLog.d("dev_phone_cellular_status", "developOpen err: $e")
          result.success(-1)
        }
      }
      "closePage" -> {
        // With no activity the class name and finishing state both log as null, and the reply is
        // still null.
        UserSubmitLog.d("component_c_foundation_closePage", "activity=" + activity?.javaClass?.simpleName + ", finishing=" + activity?.isFinishing.toString())
        activity?.finish()
        result.success(null)
        return
      }
      "getNetWorkConnectivityInfo" -> {
        // Builds one map describing Wi-Fi, wired and cellular state; it throws if no activity is
        // attached.
        val topAc = activity!!
        val manager =
          topAc.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val networkState: NetworkState =
          if (manager == null) {
            NetworkState(false, false, false)
          } else {
            var cellular = false
            var wired = false
            var wifi = false
            // Any Wi-Fi or Ethernet network counts by transport alone, while cellular also needs
            // the internet capability.
            val networks = manager.allNetworks
            for (network in networks) {
              val capabilities = manager.getNetworkCapabilities(network) ?: continue
              if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                wifi = true
              }
              if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                wired = true
              }
              if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                cellular = true
              }
            }
            // The raw transport flag is kept only for the log, because
            // NetworkHelper2.isWifiAvailable may turn it false.
            val rawWifi = wifi
            // NetworkHelper2.isWifiAvailable can turn a Wi-Fi transport into false, so usedType
            // and wifiStatus follow the refined value.
            wifi = NetworkHelper2.isWifiAvailable(topAc, wifi)
            UserSubmitLog.d(
              "getNetWorkInfo",
              "transport snapshot rawWifi=$rawWifi, wifi=$wifi, ethernet=$wired, cellular=$cellular",
            )
            NetworkState(wifi, wired, cellular)
          }
        val isMobileDataEnable = networkState.cellular
        val isLanAvailable = networkState.wired
        val isWifiAvailable = networkState.wifi
        // Priority is Wi-Fi 1, wired 3, cellular 2, none 0; with Wi-Fi and cellular both up,
        // usedType is 1.
        var usedType = 0
        if (isWifiAvailable) {
          usedType = 1
        } else if (isLanAvailable) {
          usedType = 3
        } else if (isMobileDataEnable) {
          usedType = 2
        }
        val resultMap: MutableMap<String, Any> = HashMap()
        resultMap["usedType"] = usedType
        // Each status is 2 when that link is available and 1 otherwise.
        resultMap["wifiStatus"] = if (isWifiAvailable) 2 else 1
        resultMap["cellularStatus"] = if (isMobileDataEnable) 2 else 1
        resultMap["wiredStatus"] = if (isLanAvailable) 2 else 1
        val wifiInfoMap: MutableMap<String, Any?> = HashMap()
        val ssid = NetworkHelper2.getWifiSsid(topAc)
        wifiInfoMap["ssid"] = ssid
        wifiInfoMap["netMask"] = NetworkHelper2.getInterfaceNetmask(topAc, "wlan")
        wifiInfoMap["ipAddress"] = NetworkHelper2.getInterfaceIpAddress(topAc, "wlan")
        val wifiManager = topAc.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        var dhcpInfo = wifiManager?.dhcpInfo
        val gateway = dhcpInfo?.gateway
        var gatewayStr = "${gateway?.and(0xFF)}.${gateway?.shr(8)?.and(0xFF)}.${gateway?.shr(16)?.and(0xFF)}.${gateway?.shr(24)?.and(0xFF)}"
        wifiInfoMap["gateway"] = gatewayStr
        val wifiManager1 = topAc.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val wifiInfo = wifiManager1?.connectionInfo
        var singalLevel = 0
        // Throws if there is no Wi-Fi manager or connection info. Open ranges give 3 for (-50,0),
        // 2 for (-75,-50) and 1 for (-100,-75); the exact values -50 and -75, anything at or below
        // -100, and 0 or above all give 0, e.g. -60 gives 2.
        val level = wifiInfo!!.rssi
        if (level > -50 && level < 0) {
          singalLevel = 3
        } else if (level > -75 && level < -50) {
          singalLevel = 2
        } else if (level > -100 && level < -75) {
          singalLevel = 1
        }
        wifiInfoMap["wifiSignalStrength"] = singalLevel
        resultMap["wifiInfo"] = wifiInfoMap
        val wiredInfoMap: MutableMap<String, Any?> = HashMap()
        // The wired entry uses the fixed label ETHERNET in place of an SSID, and reads "eth"
        // interfaces.
        wiredInfoMap["ssid"] = "ETHERNET"
        wiredInfoMap["netMask"] = NetworkHelper2.getInterfaceNetmask(topAc, "eth")
        wiredInfoMap["ipAddress"] = NetworkHelper2.getInterfaceIpAddress(topAc, "eth")
        var ethernetGateway = ""
        val connectivityManager = topAc.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = connectivityManager.getAllNetworks()
        // Takes the first route gateway on any Ethernet network that passes isValidIpv4; the
        // labelled break leaves both loops, and an empty string remains when none is found.
        networks@ for (network in allNetworks) {
          val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
          if (networkCapabilities?.hasTransport(
              NetworkCapabilities.TRANSPORT_ETHERNET
            ) == true) {
            val linkProperties = connectivityManager.getLinkProperties(network)
            val routeInfoList = linkProperties?.routes
            if (routeInfoList?.isEmpty() == false) {
              for (routeInfo in routeInfoList) {
                val gateway1 = routeInfo.gateway
                val gateway1HostAddress = gateway1?.hostAddress
                // A null host address becomes the text "null" here and is passed to isValidIpv4 as
                // such.
                if (NetworkHelper2.isValidIpv4(gateway1HostAddress.toString())) {
                  ethernetGateway = gateway1HostAddress.toString()
                  break@networks
                }
              }
            }
          }
        }

        wiredInfoMap["gateway"] = ethernetGateway
        resultMap["wiredInfo"] = wiredInfoMap
        // Checks the fine and coarse location permissions together in one PermissionUtils call.
        resultMap["locationPermission"] = PermissionUtils.isGranted(
          Manifest.permission.ACCESS_FINE_LOCATION,
         Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // True when either Wi-Fi or wired is available; cellular alone does not count.
        resultMap["lanConnected"] = isWifiAvailable || isLanAvailable
        result.success(resultMap)
      }
      "bindGivenNetworkCard" -> {
        return
      }
      "testPhoneCellularHasNet" -> {
        // The flag and the Result are handed to NetCheckTask, which is left to send the reply.
        val checkSuccess = AtomicBoolean(false)
        // Runs on the activity's lifecycle scope, so the task is cancelled when that lifecycle is
        // destroyed; with no activity, reading scope throws.
        scope.launch { NetCheckTask(checkSuccess, result).run() }
      }
      "sendEventNotificaitonByNative" -> {
        // The calling plugin's own channel is skipped, so only other engines receive
        // cross_engine_method with the params.
        for (channel in PluginChannelRegistry.channels.filterKeys { it != this }.values) {
          channel.invokeMethod("cross_engine_method", call.argument<Any>("params"))
        }
        result.success(null)
      }
      "writeInstallSecret" -> {
        // The ID is trimmed, and a missing ID becomes empty, which getSecretFile maps to the
        // default file.
        val installerId = call.argument<String>("installerId")?.trim().orEmpty()
        val value = call.argument<String>("value")
        // A missing or empty value is rejected before any file is touched.
        if (value.isNullOrEmpty()) {
          result.error("invalid_argument", "value is invalid", null)
        } else {
          // Any exception from creating the folder or writing is reported as io_error with its
          // message.
          runCatching {
            val secretFile = getSecretFile(applicationContext, installerId)
            secretFile.parentFile?.mkdirs()
            // writeText replaces the whole file, so a second write for the same installer
            // overwrites the first.
            secretFile.writeText(value, Charsets.UTF_8)
            result.success(mapOf("success" to true))
          }.onFailure { throwable ->
            result.error("io_error", "failed to write install secret", throwable.message)
          }
        }
        return
      }
      "readInstallSecret" -> {
        val installerId = call.argument<String>("installerId")?.trim().orEmpty()
        runCatching {
          val secretFile = getSecretFile(applicationContext, installerId)
          // Replies with a null value when no file exists for this installer.
          result.success(mapOf("value" to if (secretFile.exists()) secretFile.readText(Charsets.UTF_8) else null))
        }.onFailure { throwable -> result.error("io_error", "failed to read install secret", throwable.message) }
        return
      }
      "deleteInstallSecret" -> {
        val installerId = call.argument<String>("installerId")?.trim().orEmpty()
        runCatching {
          val secretFile = getSecretFile(applicationContext, installerId)
          // Replies success also when no file existed for this installer.
          if (secretFile.exists()) {
            secretFile.delete()
          }
          result.success(mapOf("success" to true))
        }.onFailure { throwable ->
          result.error("io_error", "failed to delete install secret", throwable.message)
        }
        return
      }
      "getWifiEnableState" -> {
        // Throws if no activity is attached.
        result.success((activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled)
        return
      }
      "cutPicture" -> {
        // The activity, its lifecycle reference and the url argument are all forced, so a missing
        // one throws before any reply.
        val topAc = activity!!
        val lifecycle = lifecycleReference!!.lifecycle
        val url = call.argument<String>("url")!!

        // 检查缓存中是否已存在
        val cachedData = PicCacheStore.picMap.optJSONObject(url)

        // A cached entry for the url is returned as a plain map with no network load; on a miss
        // Glide loads the bitmap and DevicePicLoadTarget, given the lifecycle, activity, url and
        // Result, sends the reply.
        if (cachedData != null) {
          result.success(JSONUtil.unwrap(cachedData))
          return
        }

        // 使用Glide加载网络图片
        Glide.with(topAc)
          .asBitmap()
          .load(url)
          .into(DevicePicLoadTarget(lifecycle, topAc, url, result))

        return
      }
      "checkWifiUnAvailable" -> {
        UserSubmitLog.d("checkWifiUnAvailable", "checkNet check begin")
        // The early false reply is needed because scope cannot be built without an activity.
        if (activity == null) {
          UserSubmitLog.d("checkWifiUnAvailable", "checkNet activity == null")
          result.success(false)
          return
        }
        // The task receives this plugin, the call and the Result, and is left to reply.
        scope.launch { CheckWifiUnAvailableTask(this@ComponentCFoundationPlugin, call, result).run() }
      }
      "checkNetAvailable" -> {
        UserSubmitLog.d("checkNetAvailable", "checkNet check begin")
        if (activity == null) {
          UserSubmitLog.d("checkNetAvailable", "checkNet activity == null")
          result.success(false)
          return
        }
        // As above, the task holds the Result and replies when its check ends.
        scope.launch { CheckNetAvailableTask(this@ComponentCFoundationPlugin, result).run() }
      }
      "openURL" -> {
        activity?.run {
          val url = call.argument<String?>("url") ?: ""
          val inApp = call.argument<Boolean?>("inApp")

          // The special value settings/wifiList opens the system Wi-Fi picker instead of a
          // browser.
          if (url == "settings/wifiList") {
            val intent = Intent()
            intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
            startActivity(intent)
          } else {
            val uri = Uri.parse(if (url.startsWith("http")) url else "http://${url}")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
          }
        }
        // Replies null even when no activity is attached and nothing opened.
        result.success(null)
      }
      "openAppSystemSetting" -> {
        // Type 1 opens Wi-Fi settings, 2 opens location settings, and any other or missing type
        // opens this app's details page.
        when (call.argument<Int?>("type") ?: -1) {
          1 -> {
            activity?.run {
              val toWifiIntent = Intent()
              toWifiIntent.action = "android.settings.WIFI_SETTINGS"
              toWifiIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              startActivity(toWifiIntent) }
          }
          2-> {
            activity?.run {
              val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
              locationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              // The location page opens only if some activity can handle it; otherwise the general
              // settings page is shown.
              if (locationIntent.resolveActivity(packageManager) != null) {
                startActivity(locationIntent)
              } else {
                // 如果没有找到定位设置页面，尝试打开通用设置
                startActivity(Intent(Settings.ACTION_SETTINGS))
              }
            }
          }
          else -> {
            activity?.run {
              val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
              intent.data = Uri.parse("package:" + applicationContext.packageName)
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              startActivity(intent)
            }
          }
        }
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Removing the handler and the registry entry stops calls and forwarded events from reaching
    // this detached plugin.
    channel.setMethodCallHandler(null)
    PluginChannelRegistry.channels.remove(this)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    // The cast assumes the engine passes a HiddenLifecycleReference; any other lifecycle object
    // throws here.
    lifecycleReference = binding.getLifecycle() as HiddenLifecycleReference
    val context: Context = activity!!
    // 首次绑定时从本地恢复图片缓存
    if (PicCacheStore.preferences == null) {
      val preferences = context.applicationContext.getSharedPreferences("component_c_foundation", Context.MODE_PRIVATE)
      PicCacheStore.preferences = preferences
      // An absent key reads as an empty JSON object; stored text that is not valid JSON makes the
      // constructor throw.
      PicCacheStore.picMap = JSONObject(preferences.getString("picMap", "{}").toString())
    }
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // A configuration change is handled as a full detach, so the cache is saved here and the
    // activity is restored by the following reattach.
    onDetachedFromActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivity() {
    activity = null
    lifecycleReference = null
    //退出时保存
    PicCacheStore.preferences?.let {
      val editor = it.edit()
      editor.putString("picMap", PicCacheStore.picMap.toString())
      editor.apply()
    }
  }

  companion object {
    /**
     * Files live in noBackupFilesDir, which Android leaves out of automatic backup; an empty ID
     * maps to default, and abc maps to common_password_abc.secret.
     */
    private fun getSecretFile(context: Context, installerId: String): File {
      val normalizedInstallerId = installerId.ifEmpty { "default" }
      return File(context.noBackupFilesDir, "common_password_$normalizedInstallerId.secret")
    }
  }
}

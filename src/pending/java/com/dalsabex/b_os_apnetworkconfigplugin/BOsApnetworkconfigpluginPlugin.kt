/*
 * Bridges the Flutter method channel "b_os_apnetworkconfigplugin" to Android Wi-Fi and
 * connectivity calls that join a device's access point and send Wi-Fi settings to it over HTTP.
 * onMethodCall branches on the method name, reads its arguments from a HashMap and replies through
 * Result, often later from a callback or a delayed main-thread task. The attached Activity in
 * activity supplies the Context for most branches. The RSA private key saved by
 * requestSecurityAndAccessPoint must exist before requestWifiConfig encrypts a password. A single
 * NetworkConnectHandler watches network changes from registerNetworkListener until
 * unRegisterNetworkListener or engine detach.
 */
package com.dalsabex.b_os_apnetworkconfigplugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.dalsabex.b_os_apnetworkconfigplugin.model.ApWiFiConfig
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode
import hik.common.os.commonencryption.AESEncrypt
import hik.common.os.commonencryption.Base64Util
import hik.common.os.otapclient.util.ByteUtils as ByteUtil
import hik.common.os.commonencryption.RSAEncrypt
import hik.common.os.commonencryption.RandomUtil
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import helper.GsonHolder
import helper.RsaKeyHolder
import helper.WifiHelper

class BOsApnetworkconfigpluginPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var methodChannel: MethodChannel

    /**
     * Set in onAttachedToActivity and onReattachedToActivityForConfigChanges and cleared in
     * onDetachedFromActivity; a config-change detach leaves the old Activity here until reattach.
     */
    private var activity: Activity? = null
    /**
     * Obtained once in onAttachedToEngine and used by backToNative and configNetworkSuccess; when
     * it is null those branches skip the call but still reply success(null).
     */
    private var connectService: IConnectNetworkService? = null
    /**
     * Non-null while a network callback is registered; startNetworkListener returns early while it
     * is set, so it must be cleared before listening can start again.
     */
    private var connectHandler: NetworkConnectHandler? = null
    /**
     * Lazy so the main-looper Handler is only built when a delayed reply or the listener start
     * first needs it.
     */
    private val uiHandler = lazy { Handler(Looper.getMainLooper()) }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "b_os_apnetworkconfigplugin")
        methodChannel.setMethodCallHandler(this)
        // 声明集团Flutter组件通讯通道
        val messenger = flutterPluginBinding.binaryMessenger
        // The second channel is stored under this engine's messenger so the same messenger can be
        // removed again in onDetachedFromEngine.
        OptionPressHandler.instance.channels[messenger] =
            MethodChannel(messenger, "ap_network_config_method_channel_native_2_flutter")
        // 绑定原生接口服务
        j.a_2.b()
        // The cast is nullable, so a missing service leaves connectService null rather than
        // throwing.
        connectService = j.a_2.c(IConnectNetworkService::class.java) as IConnectNetworkService?
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                val res = "Android ${Build.VERSION.RELEASE}"
                result.success(res)
            }
            "backToNative" -> {
                connectService?.backToNative(activity!!)
                result.success(null)
            }

            "isDeviceHotpotConnected" -> {
                // Branches that start with activity ?: return do nothing at all while no Activity
                // is attached.
                val context = activity ?: return
                val ssid = (call.arguments as HashMap<*, *>)["ssid"] as String
                result.success(WifiHelper.isSsidConnected(context.applicationContext, ssid))
            }

            "navigationBarHeight" -> {
                val context = activity ?: return
                val resources = context.resources
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

                // Pixel height is used only when navigation_bar_height exists,
                // config_showNavigationBar is true and config_navBarHidden is not the string "0";
                // in every other case the height is 0.
                val height = if (resourceId > 0) {
                    val showId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                    var hasNav = when {
                        showId != 0 -> resources.getBoolean(showId)
                        else -> false
                    }
                    if (hasNav) {
                        val navHideId = resources.getIdentifier("config_navBarHidden", "string", "android")
                        if (navHideId != 0 && resources.getString(navHideId) == "0") {
                            hasNav = false
                        }
                    }
                    if (hasNav) resources.getDimensionPixelSize(resourceId) else 0
                } else {
                    0
                }
                val density = context.resources.displayMetrics.density
                // Converts pixels to dp rounded to nearest, e.g. 126 px at density 3.0 gives 126 /
                // 3 + 0.5 = 42.5, which truncates to 42.
                result.success((height.toFloat() / density + 0.5f).toInt())
            }

            "fetchSystemWifiStatus" -> {
                val context = activity ?: return
                val wifiManager = context.applicationContext.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                result.success(wifiManager.isWifiEnabled)
            }

            "connectToWifi" -> {
                val context = activity ?: return
                val map = call.arguments as HashMap<*, *>
                val wifiName = map["ssid"] as String
                val wifiPwd = map["password"] as String
                // If the phone is already on the requested SSID, the branch answers true at once
                // and skips the connect attempt.
                if (WifiHelper.isSsidConnected(context.applicationContext, wifiName)) {
                    result.success(true)
                } else {
                    val wifiUtils = qa.f_2(context.applicationContext)
                    wifiUtils.j = wifiName
                    wifiUtils.k = wifiPwd
                    wifiUtils.d = 30 * 1000L
                    // ConnectCallback holds this Result and answers it later, so this branch does
                    // not reply by itself.
                    wifiUtils.m = ConnectCallback(context, result, wifiName)
                    wifiUtils.a()
                }
            }

            "disConnectDeviceApNetwork" -> {
                val context = activity ?: return
                val wifiUtils = qa.f_2(context.applicationContext)

                // Every failure path, whatever its errorCode, posts an ErrorResultTask with a 3000
                // ms delay, matching the delay used on success.
                fun onDisconnectFailed(errorCode: DisconnectionErrorCode) {
                    uiHandler.value.postDelayed(ErrorResultTask(result, 0), 3000)
                }

                if (wifiUtils.b == null) {
                    onDisconnectFailed(DisconnectionErrorCode.COULD_NOT_GET_CONNECTIVITY_MANAGER)
                    return
                }
                val wifiManager = wifiUtils.a
                if (wifiManager == null) {
                    onDisconnectFailed(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER)
                    return
                }
                if (ra.b_2.a()) {
                    // 解除进程与网络的绑定后断开
                    val connectivityManager = sa.b_2.b().b
                    // bindProcessToNetwork(null) drops any binding that routes this process's
                    // traffic to one network, so traffic goes back to the default network.
                    if (connectivityManager != null) {
                        connectivityManager.bindProcessToNetwork(null)
                    } else {
                        qa.f_2.b("ConnectivityManager is null. Did you call addNetworkCallback method first?")
                    }
                    sa.b_2.b().a()
                    uiHandler.value.postDelayed(SuccessResultTask(result, 0), 3000)
                    return
                }
                // disconnect() returning false is reported to Flutter as a failure after the same
                // 3000 ms delay.
                if (wifiManager.disconnect()) {
                    uiHandler.value.postDelayed(SuccessResultTask(result, 0), 3000)
                } else {
                    onDisconnectFailed(DisconnectionErrorCode.COULD_NOT_DISCONNECT)
                }
            }
            "requestSecurityAndAccessPoint" -> {
                val map = call.arguments as HashMap<*, *>
                // 需要请求的接口url
                val url = map["url"] as String

                val rsaInstance = RSAEncrypt
                rsaInstance.getRSAPublicAndPrivateKeys().let {
                    if (it != null) {
                        // The private key is kept in RsaKeyHolder because buildEncryptedWifiInfo
                        // later uses it with !! to decrypt the device challenge.
                        RsaKeyHolder.privateKey = rsaInstance.loadPrivateKey(it.second)

                        // 拼接请求参数
                        val body = "{\"publicKey\":\"${rsaInstance.getRSAModulus(it.first)}\"}"
                        // The response body is parsed with Gson into a Map and returned as the
                        // result; the error string "networkTimeoutError" maps to code "-1001" and
                        // anything else to "-1009", each with a localized message.
                        ResultCallback.sendPostRequest(url, body, "POST", { success ->
                            // 请求成功回调
                            result.success(
                                GsonHolder.get()
                                    .fromJson(success, Map::class.java)
                            )
                        }, { error ->
                            // 请求失败回调
                            val message =
                                if (error == "networkTimeoutError")
                                    resolveStringResource(activity!!, "ap_request_timeout_msg") to "-1001" else
                                        resolveStringResource(activity!!, "ap_net_exception_msg") to "-1009"
                            result.error(message.second, message.first, null)
                        })
                    }
                }
            }
            // 注册网络监听
            "registerNetworkListener" -> {
                // Starts the listener after a 1000 ms delay on the main thread; this branch sends
                // no reply.
                uiHandler.value.postDelayed({ startNetworkListener(this, call) }, 1000)
            }
            // 解除注册网络监听
            "unRegisterNetworkListener" -> {
                // 释放资源
                connectHandler?.networkCallback?.let {
                    // 解除注册的网络回调接口
                    connectHandler?.connectivityManager?.unregisterNetworkCallback(it)
                }
                // Clearing the handler lets a later registerNetworkListener register a new
                // callback.
                connectHandler = null
            }
            // 请求设备Wi-Fi配置
            "requestWifiConfig" -> {
                try {
                    val map = call.arguments as HashMap<*, *>
                    // The cast to Int throws when type is missing or not an Int, which the outer
                    // catch turns into an "errorCode" error.
                    val configType = map["type"] as Int
                    var url = map["url"] as String
                    val wifiName = map["ssid"] as String?
                    val wifiPQW = map["password"] as String?
                    var userToken = map["userToken"] as String?
                    var userDomain = map["oblatixDomain"] as String?
                    val key = map["challenge"] as String? ?: ""
                    // 随机生成16位字符串，作为IV并拼接到url
                    val aesKey = RandomUtil.generateRandomStringWithLength(16)

                    // Type 2 always encrypts; other types send no WiFiInfo when the SSID is null
                    // or empty, send the SSID with its empty or null password unencrypted, and
                    // encrypt only when a password is present.
                    val encryptInfo: ApWiFiConfig.WiFiInfo?
                    if (configType == 2) {
                        url += aesKey
                        encryptInfo = buildEncryptedWifiInfo(key, wifiName ?: "", wifiPQW, aesKey)
                        // type 2 不上传账号token和域名
                        userToken = null
                        userDomain = null
                    } else {
                        if (wifiName != null && wifiName.isNotEmpty()) {
                            if (wifiName.isNotEmpty() && (wifiPQW == null || wifiPQW.isEmpty())) {
                                encryptInfo = ApWiFiConfig.WiFiInfo(wifiName, wifiPQW)
                            } else {
                                url += aesKey
                                encryptInfo = buildEncryptedWifiInfo(key, wifiName, wifiPQW, aesKey)
                            }
                        } else {
                            encryptInfo = null
                        }
                    }
                    // Gson builds the body from encryptInfo, userToken and userDomain; for type 2
                    // the last two are nulls.
                    val body = GsonHolder.get().toJson(
                        ApWiFiConfig(
                            encryptInfo, userToken, userDomain
                        )
                    )
                    // Both the success and the failure callbacks first unbind the process from any
                    // network, so later traffic no longer goes only through the device's access
                    // point.
                    ResultCallback.sendPostRequest(url, body, "PUT", { success ->
                        activity?.apply {
                            try {
                                (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        result.success(
                            GsonHolder.get()
                                .fromJson(success, Map::class.java)
                        )
                    }, { error ->
                        activity?.apply {
                            try {
                                (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(
                                    null
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val message = if (error == "networkTimeoutError") {
                            resolveStringResource(activity!!, "ap_request_timeout_msg") to "-1001"
                        } else if (error == "passError") {
                            // "passError" gets its own code and message; timeouts and all other
                            // errors share the same mapping as requestSecurityAndAccessPoint.
                            resolveStringResource(activity!!, "ap_incorrect_password_msg") to "1073746151"
                        } else {
                            resolveStringResource(activity!!, "ap_net_exception_msg") to "-1009"
                        }
                        result.error(message.second, message.first, null)
                    })
                } catch (exception: Exception) {
                    // Exceptions from casts or from building the encrypted info are caught here
                    // and answered as an error carrying the exception message.
                    exception.printStackTrace()
                    result.error("errorCode", exception.message, null)
                }
            }
            // 跳转系统定位设置界面
            "jumpToApplicationPermission" -> {
                (activity ?: return).startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            "jumpToSystemWifi" -> {
                val context = activity ?: return
                context.startActivity(Intent().apply {
                    action = WifiManager.ACTION_PICK_WIFI_NETWORK
                })
            }

            "configNetworkSuccess" -> {
                // 入参
                val map = (call.arguments as HashMap<*, *>)
                val type = map["type"] as Int
                val deviceSerial = map["deviceSerial"] as String
                // 回调通知native
                connectService?.configNetworkSuccess(activity!!, deviceSerial)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Answers the pending connectToWifi call from the connect callbacks; the value is a Boolean in
     * most cases but the string "could_not_scan" for that one error code.
     */
    class ConnectCallback(
        private val activity: Activity, private val result: Result, private val ssid: String
    ) : sa.a_2 {
        override fun success() {
            WifiHelper.onConnectSuccess(activity)
            result.success(true)
        }

        override fun a(errorCode: ConnectionErrorCode) {
            // Before reporting a failure it checks the SSID again, so an error raised while the
            // phone is in fact on the target network still answers true.
            val success = WifiHelper.isSsidConnected(activity.applicationContext, ssid)
            if (success) {
                WifiHelper.onConnectSuccess(activity)
                result.success(true)
                return
            }
            if (errorCode == ConnectionErrorCode.COULD_NOT_SCAN) {
                result.success("could_not_scan")
                return
            }
            result.success(false)
        }
    }

    /**
     * Mirrors the unRegisterNetworkListener cleanup so no network callback outlives the engine,
     * and drops this engine's entry from the shared channel map.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
        OptionPressHandler.instance.channels.remove(binding.binaryMessenger)
        connectHandler?.networkCallback?.let {
            connectHandler?.connectivityManager?.unregisterNetworkCallback(it)
        }
        connectHandler = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        this.activity = null
    }

    companion object {
        @JvmStatic
        private fun startNetworkListener(plugin: BOsApnetworkconfigpluginPlugin, call: MethodCall) {
            val activity = plugin.activity
            // A second registerNetworkListener while one handler is active is ignored, so at most
            // one callback is registered at a time.
            if (activity == null || plugin.connectHandler != null) return
            // 入参
            val map = call.arguments as HashMap<*, *>
            val handler = NetworkConnectHandler(map["ssid"] as String)
            handler.activity = activity
            // 注册系统网络变化回调
            handler.activity?.let { context ->
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    handler.connectivityManager = connectivityManager
                    handler.networkCallback = NetworkConnectHandler.NetworkCallback(
                        handler.ssid, context
                    ) { connected: Boolean ->
                        // 在主线程通知Flutter网络连接状态
                        val action = InvokeFlutterMethodTask(OptionPressHandler.instance, connected)
                        // The callback may run on a connectivity thread, so the Flutter
                        // notification is run directly only on the main looper and otherwise
                        // posted to it.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            action.run()
                        } else {
                            MainThreadHandler.handler.post(action)
                        }
                    }
                    connectivityManager.registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        handler.networkCallback!!
                    )
                }
            }
            // The handler is stored even when no ConnectivityManager was found, which still blocks
            // later registrations until it is cleared.
            plugin.connectHandler = handler
        }

        @JvmStatic
        private fun resolveStringResource(activity: Activity, resName: String): String {
            var msg = resName
            try {
                msg = activity.getString(
                    activity.resources.getIdentifier(
                        resName,
                        "string",
                        activity.packageName
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return msg
        }

        @JvmStatic
        private fun buildEncryptedWifiInfo(
            key: String, wifiName: String, wifiPQW: String?, iv: String
        ): ApWiFiConfig.WiFiInfo? {
            // Expects key as Base64 of a hex string; the hex is the RSA-encrypted challenge,
            // decrypted with the key saved by requestSecurityAndAccessPoint.
            val bKey = Base64Util.decodeBase64(key)
            return if (bKey != null) {
                val encryptChallenge = ByteUtil.hexStringToBytes(String(bKey, Charsets.UTF_8))
                var challenge = RSAEncrypt.decrypt(RsaKeyHolder.privateKey!!, encryptChallenge)
                // The AES key bytes come from the full decrypted challenge, read as hex, before it
                // is shortened below.
                val aes = ByteUtil.hexStringToBytes(challenge)
                // Only the first 16 characters of the challenge are put before the password, e.g.
                // a 32-character challenge adds 16 characters and the password follows.
                if (challenge.length > 16) {
                    challenge = challenge.substring(0, 16)
                }
                ApWiFiConfig.WiFiInfo(
                    wifiName, AESEncrypt.encrypt2HexAndBase64(
                        challenge + (wifiPQW ?: ""), aes, String(
                            ByteUtil.hexStringToBytes(iv),
                            Charsets.UTF_8
                        )
                    )
                )
            } else {
                // A key that does not decode as Base64 yields null, so the request is sent with no
                // Wi-Fi info even though the url already ends with the random string.
                null
            }
        }
    }
}

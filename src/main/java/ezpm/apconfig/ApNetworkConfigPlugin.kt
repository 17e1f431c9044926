/*
 * Connects a Flutter app to native Android so that a device can be put onto Wi‑Fi through its own
 * access point. It answers calls on the "b_os_apnetworkconfigplugin" channel, and it keeps a
 * second, native-to-Flutter channel for each messenger in SingletonStore. Engine attach sets up
 * both channels and looks up an IConnectNetworkService through ARouter, and the activity callbacks
 * keep the current Activity, which many handlers need and silently skip when it is null. The
 * request handlers build a JSON body from the call arguments, encrypt Wi‑Fi credentials by one of
 * several schemes, and hand the body to HttpRequester with callback objects that hold the Flutter
 * result. "requestSecurityAndAccessPoint" must run before an encrypting "requestWifiConfig",
 * because encryptWifiInfo decrypts the challenge with the private key that call stores in
 * BannerUtils.privateKey.
 */
package ezpm.apconfig

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import app.telephony.WifiUtils as WifiConnectCompat
import com.blankj.utilcode.util.PermissionUtils
import com.dalsabex.b_os_apnetworkconfigplugin.IConnectNetworkService
import com.dalsabex.b_os_apnetworkconfigplugin.model.ApWiFiConfig
import com.dalsabex.b_os_apnetworkconfigplugin.model.ApWiFiV1Config
import com.dalsabex.b_os_apnetworkconfigplugin.model.ApWiFiV2Config
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode
import ezpm.audio4.ModeHandler
import ezpm.callbacks.ErrorHandler2
import ezpm.channel3.ResultRunnable
import ezpm.compat.SdkVersions
import ezpm.config3.WifiConnector
import ezpm.dispatch14.DispatchRunnable
import ezpm.functions.DispatchLambda
import app.timepicker.DispatchHolder as ConnectivityHolder
import ezpm.router.BannerUtils
import ezpm.utils.AppUtils2
import hik.common.os.commonencryption.AESEncrypt
import hik.common.os.commonencryption.Base64Util
import hik.common.os.otapclient.util.ByteUtils
import hik.common.os.commonencryption.RSAEncrypt
import hik.common.os.commonencryption.RandomUtil
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.Locale

/**
 * One instance is both the channel handler and the activity listener, so the fields below are
 * shared by every call on one engine.
 */
class ApNetworkConfigPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    lateinit var channel: MethodChannel

    /**
     * Stays null until onAttachedToEngine runs, and stays null if ARouter finds no implementation;
     * calls through ?. then do nothing and send no reply.
     */
    var connectService: IConnectNetworkService? = null

    /**
     * Set on attach and reattach and cleared on final detach, but not during a
     * configuration-change detach, so calls arriving in that gap still see the previous Activity.
     */
    var activity: Activity? = null

    /**
     * This file only reads it and resets it to null in "unRegisterNetworkListener".
     */
    var networkCallbackHolder: NetworkCallbackHolder? = null
    /**
     * Bound to the main looper, so the runnables posted with a delay below run on the main thread,
     * where Flutter expects Result replies.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    /**
     * Left empty on purpose: activity keeps the old value until
     * onReattachedToActivityForConfigChanges replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        // From here on, handlers wrapped in activity?.let return without calling result at all.
        activity = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The name must match the Dart-side channel, or no calls arrive here.
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "b_os_apnetworkconfigplugin")
        channel.setMethodCallHandler(this)

        val channelStore = SingletonStore.INSTANCE
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        // Keyed by the messenger, so each engine gets its own native-to-Flutter channel;
        // onDetachedFromEngine removes it with the same key.
        channelStore.map[binaryMessenger] = MethodChannel(
            binaryMessenger,
            "ap_network_config_method_channel_native_2_flutter"
        )
        ARouter.getInstance()
        // The cast to a nullable type turns a null lookup into null instead of an exception.
        connectService = ARouter.getInstance().navigation(IConnectNetworkService::class.java) as IConnectNetworkService?
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)

        val channelStore = SingletonStore.INSTANCE
        // Uses the same messenger key as onAttachedToEngine, so only this engine's channel is
        // dropped.
        channelStore.map.remove(binding.binaryMessenger)
    }

    /**
     * Dispatches on the method name; any name not listed falls to notImplemented at the end.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${android.os.Build.VERSION.RELEASE}")
            }
            "isLocationEnable" -> {
                activity?.let {
                    val locationEnabled = try {
                        // Any non-zero location mode counts as enabled, and a missing setting
                        // counts as disabled.
                        Settings.Secure.getInt(it.contentResolver, "location_mode") != 0
                    } catch (e: Settings.SettingNotFoundException) {
                        e.printStackTrace()
                        false
                    }
                    result.success(locationEnabled)
                }
            }
            "nativeToast" -> {
                activity?.let {
                    val args = call.arguments as HashMap<*, *>
                    // When msg is absent or null, an empty toast is shown; this handler sends no
                    // reply.
                    val msg = args["msg"] as String?
                    ToastEx.showLong(it, msg ?: "")
                }
            }
            "backToNative" -> {
                connectService?.openNetworkConfig(activity!!)
            }

            "configNetworkSuccess" -> {
                val arguments = call.arguments as HashMap<*, *>
                // The standard codec delivers Dart ints that fit in 32 bits as Int, so this cast
                // holds for small type codes.
                val type = arguments["type"] as Int
                val deviceSerial = arguments["deviceSerial"] as String
                connectService?.configureNetwork(activity!!, type, deviceSerial)
            }

            "jumpToSystemWifi" -> {
                activity?.let {
                    //跳转到wifi连接界面
                    val pickWiFiIntent = Intent()
                    // Opens the system Wi‑Fi picker; nothing is reported back to Flutter.
                    pickWiFiIntent.action = WifiManager.ACTION_PICK_WIFI_NETWORK
                    it.startActivity(pickWiFiIntent)
                }
            }
            "jumpToApplicationPermission" -> {
                activity?.let {
                    // Opens the system location-source settings screen; no reply is sent.
                    it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
            "requestWifiConfig" -> {
                // Wrapping everything in one try turns cast failures and encryption exceptions,
                // including a missing private key, into result.error("errorCode", message).
                try {
                    val arguments = call.arguments as HashMap<*, *>
                    val type = arguments["type"] as Int
                    var url = arguments["url"] as String
                    val appName = arguments["appName"] as String? ?: ""
                    val ssid = arguments["ssid"] as String?
                    val password = arguments["password"] as String?
                    var userToken = arguments["userToken"] as String?
                    val oblatixDomain = arguments["oblatixDomain"] as String?
                    val challenge = arguments["challenge"] as String? ?: ""
                    //固定16
                    val randomCode =
                        RandomUtil.generateRandomStringWithLength(16)
                    // Stays null when there is no ssid, or when encryptWifiInfo cannot decode the
                    // challenge, and the body then carries only the token and domain.
                    var wiFiInfo: ApWiFiConfig.WiFiInfo? = null

                    // Type 2 always encrypts, even for an empty ssid, and drops the user token.
                    // Otherwise: no ssid gives no Wi‑Fi info, an ssid with no password gives a
                    // plain WiFiInfo with the URL unchanged, and an ssid with a password is
                    // encrypted. For example, type 1 with "Home"/"" sends WiFiInfo("Home", null),
                    // while "Home"/"pw" appends the 16-character code to the URL and sends
                    // encrypted data.
                    if (type == 2) {
                        // The same randomCode goes into the URL and into encryptWifiInfo, so both
                        // must use this one value.
                        url += randomCode
                        wiFiInfo = encryptWifiInfo(challenge, ssid ?: "", password, randomCode)
                        userToken = null


                    } else if (ssid == null || ssid.isEmpty()) {
                        wiFiInfo = null

                    } else {
                        if (ssid.isNotEmpty() && (password == null || password.isEmpty())) {
                            wiFiInfo = ApWiFiConfig.WiFiInfo(ssid, null)

                        } else {
                            url += randomCode
                            wiFiInfo = encryptWifiInfo(challenge, ssid, password, randomCode)
                        }
                    }

                    // A blank oblatixDomain is sent as null rather than as an empty string.
                    val apWiFiConfig = ApWiFiConfig(
                        wiFiInfo,
                        userToken,
                        if (oblatixDomain.isNullOrEmpty()) null else oblatixDomain
                    )
                    val body: String = AppUtils2.getGson().toJson(apWiFiConfig)
                    // body 含密码和 token,不写入日志
                    UserSubmitLog.d("配网", "requestWifiConfig:ssid=$ssid")

                    // PUT with no extra headers; the two callbacks are the same except for their
                    // last argument, 0 and 1.
                    HttpRequester.request(url, body, "PUT", null,
                        NetworkConfigCallback(this, appName, type, result, 0),
                        NetworkConfigCallback(this, appName, type, result, 1)
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    result.error("errorCode", e.message, null)
                }

            }


            "requestWifiConfigV1" -> {
                // Unlike requestWifiConfig, nothing is encrypted: the password goes into the body
                // as given, and oblatixDomain is passed through even when empty.
                try {
                    val arguments = call.arguments as HashMap<*, *>
                    val type = arguments["type"] as Int
                    var url = arguments["url"] as String
                    val appName = arguments["appName"] as String? ?: ""
                    val ssid = arguments["ssid"] as String?
                    val password = arguments["password"] as String?
                    var userToken = arguments["userToken"] as String?
                    val oblatixDomain = arguments["oblatixDomain"] as String?

                    //为null的时候默认为true
                    val shouldRecoveryNetwork = arguments["shouldRecoveryNetwork"] as Boolean? ?: true

                    var wiFiInfo: ApWiFiV1Config.WiFiInfo? = null

                    // Type 2 still drops the token and keeps the ssid even when it is empty; an
                    // empty ssid on other types leaves wiFiInfo null.
                    if (type == 2) {
                        wiFiInfo = ApWiFiV1Config.WiFiInfo(ssid ?: "", password)
                        userToken = null

                    } else if (ssid == null || ssid.isEmpty()) {

                    } else {
                        // Both branches build the same WiFiInfo, except that an empty password is
                        // sent as null.
                        if (ssid.isNotEmpty() && (password.isNullOrEmpty())) {
                            wiFiInfo = ApWiFiV1Config.WiFiInfo(ssid, null)

                        } else {
                            wiFiInfo = ApWiFiV1Config.WiFiInfo(ssid, password)


                        }
                    }

                    val apWiFiConfig = ApWiFiV1Config(
                        wiFiInfo,
                        userToken,
                        oblatixDomain
                    )
                    val body: String = AppUtils2.getGson().toJson(apWiFiConfig)
                    // body 含明文密码和 token,不写入日志
                    UserSubmitLog.d("配网", "requestWifiConfigV1:ssid=$ssid")

                    // The callbacks also carry shouldRecoveryNetwork, and they use the last
                    // arguments 2 and 3 rather than the 0 and 1 of requestWifiConfig.
                    HttpRequester.request(url, body, "PUT", null,
                        NetworkCallback(shouldRecoveryNetwork, this, appName, type, result, 2),
                        NetworkCallback(shouldRecoveryNetwork, this, appName, type, result, 3)
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    result.error("errorCode", e.message, null)
                }

            }

            "requestWifiConfigV2" -> {
                // V2 has no type branching: the user token is always sent, and the credentials
                // always go through AppUtils2.encryptWifiConfig using the randomCode, challenge,
                // salt and iterations supplied from Dart.
                try {
                    val arguments = call.arguments as HashMap<*, *>
                    val type = arguments["type"] as Int
                    var url = arguments["url"] as String
                    val appName = arguments["appName"] as String? ?: ""
                    var ssid = arguments["ssid"] as String?
                    val password = arguments["password"] as String?
                    val userToken = arguments["userToken"] as String?
                    val oblatixDomain = arguments["oblatixDomain"] as String?

                    val shouldRecoveryNetwork = arguments["shouldRecoveryNetwork"] as Boolean? ?: true
                    // Missing values fall back to an empty string, and iterations to 1, before
                    // they reach encryptWifiConfig.
                    val randomCode = arguments["randomCode"] as String? ?: ""
                    val challenge = arguments["challenge"] as String? ?: ""
                    val iterations = arguments["iterations"] as Int? ?: 1
                    val salt = arguments["salt"] as String? ?: ""

                    val config = AppUtils2.encryptWifiConfig(
                        iterations,
                        randomCode,
                        salt,
                        ssid ?: "",
                        password ?: "",
                        challenge,
                    )

                    // A null config is reported as error "-1010" before any request is made.
                    if (config == null){
                        result.error( "-1010", "info == null", null)
                        return
                    }

                    val authorization = config.authorization

                    // The ssid is put into the body as given, possibly null, while the encryption
                    // above used "" in place of a null ssid.
                    val wifiInfo = ApWiFiV2Config.WiFiInfo(ssid, config.password)
                    val apWiFiConfig = ApWiFiV2Config(
                        authorization,
                        wifiInfo,
                        userToken,
                        if (oblatixDomain.isNullOrEmpty()) null else oblatixDomain
                    )
                    val body: String = AppUtils2.getGson().toJson(apWiFiConfig)
                    // The iv is appended to the url, and the body's password and the Authorization
                    // header come from the same config. All three must come from this one
                    // encryptWifiConfig call.
                    url += config.iv
                    // body 含密码和 token,不写入日志
                    UserSubmitLog.d("配网", "requestWifiConfigV2:ssid=$ssid")
                    // The logged URL already has the iv appended.
                    UserSubmitLog.d("配网", "requestWifiConfigV2:finalUrl:$url")

                    val requestProperties = LinkedHashMap<String, String>()
                    // The header carries the same authorization value that is also written into
                    // the body.
                    requestProperties["Authorization"] = authorization
                    HttpRequester.client

                    // PUT with the Authorization header, using callbacks 0 and 1, which also carry
                    // shouldRecoveryNetwork.
                    HttpRequester.request(url, body, "PUT",  requestProperties,

                        NetworkCallback(shouldRecoveryNetwork, this, appName, type, result, 0),
                        NetworkCallback(shouldRecoveryNetwork, this, appName, type, result, 1)
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    result.error("errorCode", e.message, null)
                }

            }

            "connectToWifi" -> {
                // Non-null casts, so a missing ssid or password throws here; isRetry defaults to
                // false when it is absent or not a Boolean.
                activity?.let {
                    val arguments = call.arguments as HashMap<*, *>
                    val ssid = arguments["ssid"] as String
                    val password = arguments["password"] as String
                    val isRetry = (arguments["isRetry"] as? Boolean) ?: false

                    UserSubmitLog.d("connectToWifi", "ssid=$ssid, isRetry=$isRetry")

                    // Only a first attempt checks the current network. A retry always reconnects,
                    // even when the phone is already on the target.
                    if (!isRetry) {
                        // 判断当前连接的 wifi 是否就是目标热点
                        val wifiManager = it.applicationContext.applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        val connectionInfo: WifiInfo? =
                            if (wifiManager != null && wifiManager.isWifiEnabled) wifiManager.connectionInfo else null
                        val isCurrentWifi = if (connectionInfo != null && connectionInfo.ssid != null) {
                            // getSSID returns UTF-8 names wrapped in double quotes, and contains
                            // with ignoreCase still matches that form: "\"Cam_AB12\"" contains
                            // "cam_ab12" is true.
                            connectionInfo.ssid.contains(ssid, ignoreCase = true)
                        } else {
                            false
                        }
                        if (isCurrentWifi) {
                            UserSubmitLog.d("connectToWifi", "isCurrentWifi=true, skip connect")
                            result.success(true)
                            // Exits only the let block, which ends this handler after the true
                            // reply.
                            return@let
                        }
                    }

                    EventStatisticsAgent.beginTime("AP_CONFIG_CONNECT_DEVICE_HOSTSPOTS")//连接wifi耗时
                    val manufacturer = Build.MANUFACTURER
                    // Locale.ROOT keeps the lowercase mapping independent of the user's locale.
                    // Huawei phones connect through WifiConnectCompat with WifiConnectHelper, and
                    // all other phones use WifiConnector with WifiConnectListener.
                    if ("huawei" == manufacturer.lowercase(Locale.ROOT)) {
                        WifiConnectCompat.connect(
                            it.applicationContext,
                            ssid,
                            password,
                            WifiConnectHelper(it, ssid, result)
                        )
                    } else {
                        // Inside run, this.ssid is the connector's property and the bare ssid is
                        // the local, while it is still the Activity from let. ssid, password and
                        // listener must all be set before connect().
                        WifiConnector(it.applicationContext).run {
                            this.ssid = ssid
                            this.password = password
                            this.listener = WifiConnectListener(it, result)
                            connect()
                        }
                    }
                }
            }

            "disConnectDeviceApNetwork" -> {
                // Checks run in order: no ConnectivityManager, then no WifiManager, each reported
                // through disconnectHandler.failed. On Android Q and later, the process binding is
                // cleared and ConnectivityHolder disconnects. Earlier releases call
                // WifiManager.disconnect. Each success path posts ResultRunnable(1, result) to run
                // 3000 ms later.
                activity?.let {
                    val wifiConnector = WifiConnector(it.applicationContext)
                    val disconnectHandler = WifiDisconnectHandler(this@ApNetworkConfigPlugin, result)
                    if (wifiConnector.connectivityManager == null) {
                        disconnectHandler.failed(DisconnectionErrorCode.COULD_NOT_GET_CONNECTIVITY_MANAGER)
                    } else {
                        val wifiManager = wifiConnector.wifiManager
                        if (wifiManager == null) {
                            disconnectHandler.failed(DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER)
                        } else if (SdkVersions.isAndroidQOrLater()) {
                            val connectivityManager =
                                ConnectivityHolder.getInstance().connectivityManager as ConnectivityManager?
                            if (connectivityManager != null) {
                                // Clearing the process-wide binding sends new sockets back over
                                // the system default network.
                                connectivityManager.bindProcessToNetwork(null)
                            } else {
                                WifiConnector.log("ConnectivityManager is null. Did you call addNetworkCallback method first?")
                            }
                            ConnectivityHolder.getInstance().disconnect()
                            // On Q and later this is scheduled even when the ConnectivityManager
                            // lookup above returned null.
                            mainHandler.postDelayed(ResultRunnable(1, result), 3000)
                        } else if (wifiManager.disconnect()) {
                            mainHandler.postDelayed(ResultRunnable(1, result), 3000)
                        } else {
                            disconnectHandler.failed(DisconnectionErrorCode.COULD_NOT_DISCONNECT)
                        }
                    }

                }
            }
            "isDeviceHotpotConnected" -> {
                activity?.let {
                    val arguments = call.arguments as HashMap<*, *>
                    val ssid = arguments["ssid"] as String
                    val wifiManager = it.applicationContext.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                    val connectionInfo: WifiInfo? =
                        if (wifiManager != null && wifiManager.isWifiEnabled) wifiManager.connectionInfo else null
                    // Uses the same case-insensitive substring check as connectToWifi; if Wi‑Fi is
                    // off or the manager is missing, the answer is false.
                    val isConnected = if (connectionInfo != null && connectionInfo.ssid != null) {
                        connectionInfo.ssid.contains(ssid, ignoreCase = true)
                    } else {
                        false
                    }
                    result.success(isConnected)
                }
            }
            "fetchSystemWifiStatus" -> {
                activity?.let {
                    val wifiManager = it.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // Reports only whether the Wi‑Fi radio is on, not whether it is connected.
                    result.success(wifiManager.isWifiEnabled)
                }
            }

            "requestLocationPermission" -> {
                activity?.let {
                    // If permission is already granted, the reply is true at once; otherwise
                    // PermissionResultHandler receives result and answers after the user decides.
                    if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        result.success(true)
                    } else {
                        val permissionRequest = PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        permissionRequest.rationale(ModeHandler(9))
                        permissionRequest.callback(PermissionResultHandler(result))
                        permissionRequest.request()
                    }
                }

            }


            "requestSecurityAndAccessPointV1" -> {
                val arguments = call.arguments as HashMap<*, *>
                val url = arguments["url"] as String
                val appName = if (arguments["appName"] != null) arguments["appName"] as String else ""

                val rsaPublicAndPrivateKeys = RSAEncrypt.getRSAPublicAndPrivateKeys()

                // The GET is sent only when key generation returns non-null; otherwise this call
                // gets no reply.
                if (rsaPublicAndPrivateKeys != null) {
                    HttpRequester.request(url, null, "GET", null,
                        ResultHandler2(0, result),
                        ErrorHandler2(3, this, result)
                    )

                }
            }

            "requestSecurityAndAccessPoint" -> {
                val arguments = call.arguments as HashMap<*, *>
                val url = arguments["url"] as String
                val appName = if (arguments["appName"] != null) arguments["appName"] as String else ""

                val rsaPublicAndPrivateKeys = RSAEncrypt.getRSAPublicAndPrivateKeys()

                // Each call generates a fresh key pair and overwrites the stored private key, so a
                // later challenge must come from the device's answer to this latest public key.
                if (rsaPublicAndPrivateKeys != null) {
                    // 保存本次保存的私钥
                    BannerUtils.privateKey = RSAEncrypt.loadPrivateKey(rsaPublicAndPrivateKeys.second)

                    HttpRequester.request(url,
                        "{\"publicKey\":\"${RSAEncrypt.getRSAModulus(rsaPublicAndPrivateKeys.first)}\"}",
                        "POST",
                        null,
                        ResponseDispatcher(appName, result),
                        DispatchLambda(this, 23, appName, result)
                    )
                }
            }

            "disConnectAp" -> {
                UserSubmitLog.d("断开ap", "disConnectAp")
                // Exceptions from the lookup or the unbinding are only printed, and no reply is
                // sent either way.
                activity?.let {
                    try {
                        val connectivityManager =
                            it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        connectivityManager.bindProcessToNetwork(null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }

            "navigationBarHeight" -> {
                activity?.let {
                    // The height stays 0 unless the nav-bar dimension exists,
                    // config_showNavigationBar is true, and config_navBarHidden is not "0".
                    var navBarHeight = 0
                    val res: Resources = it.resources
                    val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        //检查虚拟按键是否打开
                        var hasNav = false
                        val navRes: Resources = it.resources
                        val resourceId2 = navRes.getIdentifier("config_showNavigationBar", "bool", "android")
                        if (resourceId2 != 0) {
                            hasNav = navRes.getBoolean(resourceId2)
                            if (hasNav) {
                                val resourceId3 = navRes.getIdentifier("config_navBarHidden", "string", "android")
                                if (resourceId3 != 0 && navRes.getString(resourceId3) == "0") {
                                    hasNav = false
                                }
                            }
                        }

                        //如果虚拟按键开启的
                        if (hasNav) {
                            navBarHeight = res.getDimensionPixelSize(resourceId)
                        }
                    }
                    // Converts pixels to dp, rounded: 126 px at density 3.0 gives 42.0 + 0.5,
                    // which truncates to 42.
                    val result2 = (navBarHeight / it.resources.displayMetrics.density + 0.5f).toInt()
                    result.success(result2)
                }
            }

            "registerNetworkListener" -> {
                // Runs DispatchRunnable(8, this, call) on the main thread after 1000 ms; result is
                // not passed on, so this call gets no reply.
                val nxNetworkChangerHandler = DispatchRunnable(8, this, call)
                mainHandler.postDelayed(nxNetworkChangerHandler, 1000)

            }
            "unRegisterNetworkListener" -> {
                // Unregisters only when both the holder and its callback exist. The holder is
                // cleared in every case, so a second call does nothing.
                networkCallbackHolder?.let {
                    it.networkCallback?.let { callback ->
                        it.connectivityManager?.unregisterNetworkCallback(callback)
                    }
                }

                networkCallbackHolder = null

            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Returns null when the challenge cannot be Base64-decoded; the caller then sends no Wi‑Fi
     * info. Requires BannerUtils.privateKey from requestSecurityAndAccessPoint: if it is null, the
     * !! throws, and the caller's try turns that into result.error.
     */
    private fun encryptWifiInfo(
        challenge: String,
        ssid: String,
        password: String?,
        randomCode: String?
    ): ApWiFiConfig.WiFiInfo? {
        val challengeBase64 = Base64Util.decodeBase64(
            challenge
        ) ?: return null
        // challenge 解码后是十六进制字符串
        val hexStringBase64 = String(challengeBase64)

        // The decoded challenge text is parsed as hex to get the RSA ciphertext.
        val randomCodeBytes1 = ByteUtils.hexStringToBytes(hexStringBase64)

        // 用私钥解密得到 AES 密钥
        var aesKey = RSAEncrypt.decrypt(
            BannerUtils.privateKey!!,
            randomCodeBytes1!!
        )

        // Computed from the full decrypted key before the truncation below, so moving this line
        // after the cut would change the AES key bytes.
        val randomCodeHexStr = ByteUtils.hexStringToBytes(aesKey)
        // Only the first 16 characters prefix the password: a 32-character key with password "pw"
        // gives an 18-character plaintext.
        if (aesKey.length > 16) {
            aesKey = aesKey.substring(0, 16)
        }
        // 构造密码
        val ssidPassword = aesKey + (password ?: "")
        // 加密
        val wifiEncode = AESEncrypt.encrypt2HexAndBase64(
            ssidPassword,
            randomCodeHexStr!!, String(ByteUtils.hexStringToBytes(randomCode))
        )
        return ApWiFiConfig.WiFiInfo(ssid, wifiEncode)
    }

    companion object {


        /**
         * Looks up a string resource by name in the app's own package. A missing name gives id 0,
         * getString then throws, and the name itself is returned: "foo" with no such resource
         * yields "foo".
         */
        fun getStringResourceByName(context: Context, aString: String): String {
            return try {
                val packageName = context.packageName
                val resId = context.resources.getIdentifier(aString, "string", packageName)
                context.getString(resId)
            } catch (ex: Exception) {
                ex.printStackTrace()
                aString
            }
        }
    }

}

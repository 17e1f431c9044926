/*
 * Bridges the Flutter method channel "c_os_sadpplugin" to the SadpFlutterApi provider, which is
 * looked up through RouterFacade. The engine callbacks create the channel, install this object as
 * its handler and share the channel through SetRegistry. The activity callbacks keep the current
 * ActivityPluginBinding, and currentActivity and currentLifecycle are read from it. Each incoming
 * call is matched by method name, and its arguments are read either with call.argument or from a
 * raw Map. The call is then forwarded to one api method, together with a ResultHandler2 built from
 * a number and the channel result. Several branches answer a missing required argument with
 * result.error and make no api call.
 */
package app.ui.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import ezpm.apconfig.ResultHandler2
import app.router.RouterFacade
import hik.pm.business.sadp.api.SadpFlutterApi
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class SadpFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Assigned in onAttachedToEngine, so any use before that throws because the property is
     * lateinit.
     */
    lateinit var channel: MethodChannel
    /**
     * Set on attach and on reattach, and cleared in onDetachedFromActivity, so it is null whenever
     * no activity is bound.
     */
    var activityBinding: ActivityPluginBinding? = null
    /**
     * Force-unwraps the binding, so every branch that reads this needs an attached activity or it
     * throws.
     */
    val currentActivity: Activity get() = activityBinding!!.activity
    /**
     * Unwraps the Lifecycle from Flutter's HiddenLifecycleReference; the cast throws if the
     * binding holds any other lifecycle type.
     */
    val currentLifecycle: Lifecycle
        get() = (activityBinding!!.lifecycle as HiddenLifecycleReference).lifecycle

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_sadpplugin")
        channel.setMethodCallHandler(this)
        // Shares this channel through SetRegistry. onDetachedFromEngine removes it again,
        // so the registry only keeps channels of attached engines.
        SetRegistry.INSTANCE.items.add(channel)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    /**
     * Keeps the old binding while the activity is recreated, and
     * onReattachedToActivityForConfigChanges then replaces it.
     */
    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so that no further calls reach this plugin after the engine detaches.
        channel.setMethodCallHandler(null)
        SetRegistry.INSTANCE.items.remove(channel)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // The provider is looked up again on every call rather than cached, and the cast throws if
        // the lookup yields something that is not a SadpFlutterApi.
        val api = RouterFacade.findProvider(SadpFlutterApi::class.java) as SadpFlutterApi
        // There is no else branch, so method names not listed here are ignored and get no reply.
        when (call.method) {
            "getAllSadpDevices" -> result.success(api.getCurrentDeviceId())
            "searchSadpDevice" -> {
                val firstArg = call.arguments
                // Arguments are expected as a map here; any other shape skips the api call, and a
                // missing deviceSerial becomes an empty string.
                if (firstArg is Map<*, *>) {
                    val deviceSerial = firstArg["deviceSerial"]?.toString() ?: ""
                    api.queryDeviceStatus(deviceSerial, ResultHandler2(7, result))
                }
            }

            "unbindDevice" -> {
                // Missing arguments are replaced with empty strings rather than rejected, so
                // verifyCode always runs.
                var deviceSerial = call.argument<String>("deviceSerial")
                var password = call.argument<String>("password")
                deviceSerial = deviceSerial ?: ""
                password = password ?: ""
                api.verifyCode(deviceSerial, password, ResultHandler2(12, result))
            }

            "loginDiscoveryOnlyDeviceIfNeed" -> {
                var data = call.argument<String>("deviceJson")
                var portManager = call.argument<String>("userName")
                var p = call.argument<String>("password")
                // All three strings are required; any null ends the call with an error and no api
                // call.
                if (data == null || portManager == null || p == null) {
                    result.error("loginDiscoveryOnlyDeviceIfNeed param error", null, null)
                    return
                }
                api.recoverPassword(data, portManager, p, ResultHandler2(5, result))
            }

            "fetchResetPwdKey" -> {
                var serialNO = call.argument<String>("serialNo")
                // Without a serialNo the branch does nothing, and the call also needs an attached
                // activity.
                if (serialNO != null) {
                    api.fetchResetPwdKey(
                        currentActivity, currentLifecycle, serialNO, ResultHandler2(
                            10, result
                        )
                    )
                }
            }

            "resetPwd" -> {
                var pwd = call.argument<String>("password")
                var confirmStr = call.argument<String>("key")
                var serialNO = call.argument<String>("serialNo")
                if (pwd == null || confirmStr == null || serialNO == null) {
                    result.error("resetPwd param error", null, null)
                    return
                }
                api.resetPwd(
                    currentActivity,
                    currentLifecycle,
                    pwd,
                    confirmStr,
                    serialNO,
                    ResultHandler2(11, result)
                )
            }

            "activeDevice" -> {
                val deviceSerialArg = call.argument<String>("deviceSerial")
                val deviceJson = call.argument<String>("deviceJson")
                val devicePwd = call.argument<String>("password")
                // A null or empty deviceJson, or JSON that fails to parse, leaves identity null.
                val identity = deviceJson
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        try {
                            val json = JSONObject(it)
                            // optString returns an empty string for a missing key, so takeIf turns
                            // both absent and empty values into null. uniformDevID is tried before
                            // uniformDevId. discoveryOnly falls back to byDiscoveryOnly and then
                            // to false.
                            SadpDeviceIdentity(
                                serialNo = json.optString("serialNo").takeIf(String::isNotEmpty),
                                uniformDevID = json.optString("uniformDevID")
                                    .takeIf(String::isNotEmpty)
                                    ?: json.optString("uniformDevId")
                                        .takeIf(String::isNotEmpty),
                                discoveryOnly = json.optBoolean(
                                    "discoveryOnly",
                                    json.optBoolean("byDiscoveryOnly", false),
                                ),
                            )
                        } catch (e: Throwable) {
                            null
                        }
                    }
                // Discovery-only devices are addressed by their uniform device id.
                val deviceId = when {
                    // Example: with discoveryOnly true, uniformDevID "U1" and deviceSerial "S1",
                    // the result is "U1". With discoveryOnly false it is "S1". With no
                    // deviceSerial it falls back to the JSON serialNo.
                    identity?.discoveryOnly == true -> identity.uniformDevID
                    !deviceSerialArg.isNullOrEmpty() -> deviceSerialArg
                    else -> identity?.serialNo
                }
                // deviceId is null when a discovery-only identity has no uniform id, or when
                // neither the argument nor the JSON supplies a serial.
                if (deviceId == null || devicePwd == null) {
                    result.error("activeDevice param error", null, null)
                    return
                }
                api.openDeviceSettings(
                    currentActivity, currentLifecycle, deviceId, devicePwd, ResultHandler2(8, result)
                )
            }

            "getDiscoveryOnlyDeviceCapability" -> {
                val json = call.argument<String>("deviceJson")
                val username = call.argument<String>("userName")
                val withPassword = call.argument<String>("password")
                // Follows the same all-or-error check as loginDiscoveryOnlyDeviceIfNeed before
                // forwarding the three strings unchanged.
                if (json == null || username == null || withPassword == null) {
                    result.error("getDiscoveryOnlyDeviceCapability param error", null, null)
                    return
                }
                api.modifyDeviceNetwork(json, username, withPassword, ResultHandler2(4, result))
            }

            "openHikConnect" -> {
                val firstArg = call.arguments
                if (firstArg is Map<*, *>) {
                    val deviceJson = firstArg["deviceJson"]?.toString() ?: ""
                    val deviceSerial = firstArg["deviceSerial"]?.toString()
                    val password = firstArg["password"]?.toString() ?: ""
                    val verifyCode = firstArg["verificationCode"]?.toString()
                    // A non-empty deviceSerial argument wins; otherwise serialNo is read from
                    // deviceJson, and runCatching turns a parse failure into an empty string.
                    // Example: deviceSerial "" and deviceJson {"serialNo":"A1"} resolve to "A1".
                    val resolvedDeviceSerial = when {
                        !deviceSerial.isNullOrEmpty() -> deviceSerial
                        deviceJson.isNotEmpty() -> runCatching {
                            JSONObject(deviceJson).optString("serialNo", "")
                        }.getOrDefault("")
                        else -> ""
                    }
                    // A missing password or verificationCode is passed as an empty string, so this
                    // call runs whenever the arguments are a map.
                    api.resetDevicePassword(
                        deviceJson,
                        resolvedDeviceSerial,
                        password,
                        verifyCode ?: "",
                        ResultHandler2(13, result),
                    )
                }
            }

            "setVerifyCode" -> {
                val firstArg = call.arguments
                if (firstArg is Map<*, *>) {
                    // Reads the key "verityCode" exactly as spelled, and each value defaults to an
                    // empty string, so initDeviceNetwork runs whenever the arguments are a map.
                    val verityCode = firstArg["verityCode"]?.toString() ?: ""
                    val serialNO = firstArg["deviceSerial"]?.toString() ?: ""
                    val userName = firstArg["password"]?.toString() ?: ""
                    api.initDeviceNetwork(
                        verityCode, serialNO, userName, ResultHandler2(2, result)
                    )
                }
            }

            "setUserToken" -> {
                val firstArg = call.arguments
                // Each value defaults to an empty string, and passing currentActivity requires an
                // attached activity.
                if (firstArg is Map<*, *>) {
                    val userToken = firstArg["userToken"]?.toString() ?: ""
                    val deviceSerial = firstArg["deviceSerial"]?.toString() ?: ""
                    val password = firstArg["password"]?.toString() ?: ""
                    api.initDeviceActivation(
                        currentActivity, userToken, deviceSerial, password, ResultHandler2(3, result)
                    )
                }
            }

            "refreshSadp" -> api.registerCallback(
                currentActivity, currentLifecycle, ResultHandler2(1, result)
            )

            "stopSadp" -> api.stopSearch()
            "modifyNetConfig" -> {
                val modifyJson = call.argument<String>("configJson")
                val deviceJson = call.argument<String>("deviceJson")
                val password = call.argument<String>("password")
                // All three strings are required, and the api call that follows also needs an
                // attached activity and lifecycle.
                if (modifyJson == null || deviceJson == null || password == null) {
                    result.error("modifyNetConfig param error", null, null)
                    return
                }
                api.modifyNetConfig(
                    currentActivity,
                    currentLifecycle,
                    modifyJson,
                    deviceJson,
                    password,
                    ResultHandler2(9, result)
                )
            }

            "startSadpIfNeed" -> {
                // Like stopSadp and startSadpWithRefreshInterval, this branch never replies on
                // result.
                api.startSearch()
            }

            "startSadpWithRefreshInterval" -> {
                val searchMode = call.arguments
                // Only an Int argument reaches setSearchMode; any other type is silently ignored.
                if (searchMode is Int) {
                    api.setSearchMode(searchMode)
                }
            }

            "updateDeviceName" -> {
                val firstArg = call.arguments
                if (firstArg is Map<*, *>) {
                    // deviceName and deviceSerial are passed in that order, each defaulting to an
                    // empty string.
                    val rockerYCtrl = firstArg["deviceName"]?.toString() ?: ""
                    val spokeYCtrl = firstArg["deviceSerial"]?.toString() ?: ""
                    api.setDevicePassword(rockerYCtrl, spokeYCtrl, ResultHandler2(6, result))
                }
            }

            "notifyRemoveDevice" -> {
                val msg = call.argument<String>("serialNo")
                // serialNo must be present, since the non-null assertion throws when it is absent.
                api.showToast(msg!!)
            }
        }
    }

}

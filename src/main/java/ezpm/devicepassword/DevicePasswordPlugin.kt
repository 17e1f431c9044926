/*
 * Bridges a Flutter method channel to DeviceAccountManager and AccountCache, saving, reading and
 * clearing credentials kept per device serial, plus one global credential keyed by installer id.
 * onAttachedToEngine must run before any call, since it creates the channel and registers this
 * object as its handler. Most branches answer at once with success(null). getDevicePassword
 * instead hands the Result to ResultHandler2, so its reply comes from that handler. Unknown method
 * names get notImplemented.
 */
package ezpm.devicepassword

import ezpm.apconfig.ResultHandler2
import app.device.account.AccountCache
import app.device.account.DeviceAccountBean
import app.device.account.DeviceAccountManager
import app.device.account.DeviceCredential
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DevicePasswordPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Being lateinit, reading this before onAttachedToEngine throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "component_c_device_password")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "saveDevicePassword" -> {
                // A missing serial becomes the empty string, so the credential is still saved,
                // under that key.
                val serial = call.argument<String>("deviceSerial") ?: ""
                // Password and code may be null and are passed to DeviceCredential as they are.
                val password = call.argument<String>("password")
                val code = call.argument<String>("verificationCode")
                DeviceAccountManager.saveCredential(serial, DeviceCredential(password, code))
                result.success(null)
            }

            "getDevicePassword" -> {
                val serial = call.argument<String>("deviceSerial") ?: ""
                // No reply is sent in this branch; the Result goes into ResultHandler2 along with
                // the value 21.
                DeviceAccountManager.getCredentialAsync(
                    serial, ResultHandler2(
                        21,
                        result
                    )
                )
            }

            "clearDevicePassword" -> {
                val serial = call.argument<String>("deviceSerial") ?: ""
                // Clearing overwrites the entry with empty strings rather than removing it.
                DeviceAccountManager.saveCredential(serial, DeviceCredential("", ""))
                result.success(null)
            }

            "saveGlobalDevicePassword" -> {
                val password = call.argument<String>("password")
                val code = call.argument<String>("verificationCode")
                val cipher = DeviceAccountManager.cipher
                // The installer id ends both storage keys, so each installer has its own global
                // credential.
                val globalId = app.callback6.ResultHandler2.installerId
                // Cache the global credential, then persist each present part encoded
                AccountCache.putAccount(DeviceAccountBean("hpp_device_gloabal_$globalId", password ?: "", code ?: ""))
                // A null part is not written, so an earlier stored value stays while the cache
                // holds "" for it; if storage is null, the ?. call skips persistence and only the
                // cache changes.
                password?.let { DeviceAccountManager.storage?.encode("hpp_device_gloabal_$globalId", cipher.formatLabel(password)) }
                code?.let { DeviceAccountManager.storage?.encode("hpp_device_gloabal_verification$globalId", cipher.formatLabel(code)) }
                result.success(null)
            }

            "getGlobalDevicePassword" -> {

                // The reply's map keys match the argument names that saveGlobalDevicePassword
                // reads.
                val credential = DeviceAccountManager.getGlobalCredential()
                result.success(mapOf("password" to credential.password, "verificationCode" to credential.verificationCode))
            }

            else -> result.notImplemented()
        }
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is detached; the channel field keeps its value.
        channel.setMethodCallHandler(null)
    }
}

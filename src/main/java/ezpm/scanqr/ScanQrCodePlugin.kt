/*
 * Connects a Flutter method channel to BarScanner: each call name runs one scanner action and
 * answers through its Result. The channel is created and handed this handler on attach and cleared
 * on detach, so calls only arrive in between. "start" turns integer ordinals from Dart into
 * EntryType values and passes the raw action map to ScanActionConfig, which resolves actions per
 * entry. The P2P calls parse a QR string into device fields or check its serial.
 */
package ezpm.scanqr

import android.app.Activity
import android.os.Build
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

@Suppress("UNCHECKED_CAST")
class ScanQrCodePlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Assigned in onAttachedToEngine; it must be set before onDetachedFromEngine reads it.
     */
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger, "platform_scanqrcode_channel"
        )
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> result.success("Android " + Build.VERSION.RELEASE)
            "showLoading" -> {
                BarScanner.showLoading()
                result.success(null)
            }

            "hideLoading" -> {
                BarScanner.hideLoading()
                result.success(null)
            }

            "start" -> {
                // Expects a map holding "entries" (a list of numbers) and "actionMap"; the
                // non-null assertions and casts throw on any other shape.
                val arguments: Map<*, *> = call.arguments!! as Map<*, *>
                val entryArray: List<Number?> = arguments["entries"] as List<Number?>
                val actionMap: Map<*, *> = arguments["actionMap"] as Map<*, *>
                val activity: Activity = HiFrameworkApplication.getInstance().currentActivity
                val entryTypeSet: LinkedHashSet<EntryType> = LinkedHashSet<EntryType>()
                // Unknown ordinals are dropped and repeats collapse, so entries [1, 1, 99] keep
                // only ordinal 1 when fewer than 100 entry types exist.
                for (entry in entryArray) {
                    val entryTypeIndex = entry!!.toInt()
                    val entryType = findEnumByOrdinal<EntryType>(
                        EntryType.values(), entryTypeIndex
                    )
                    if (entryType != null) {
                        entryTypeSet.add(entryType)
                    }
                }
                // A new ScanActionConfig is built on each start, so the action map from the latest
                // call applies.
                BarScanner.start(activity, ScanActionConfig(actionMap, this, entryTypeSet))
                result.success(true)
            }

            "pause" -> { BarScanner.pauseScan(); result.success(null) }
            "stop" -> { BarScanner.stop(); result.success(null) }
            "continue" -> { BarScanner.continueScan(); result.success(null) }
            "getP2PDeviceInfo" -> {
                val arguments: Map<*, *> = call.arguments!! as Map<*, *>
                var qrString = arguments["qrString"] as String?
                qrString = qrString  ?: ""
                // A missing qrString is parsed as an empty string; a code that cannot be parsed
                // answers an empty map instead of an error.
                val deviceNode = BarScanner.parseCode(qrString)
                if (deviceNode == null) {
                    result.success(emptyMap<String?, String?>())
                    return
                }
                val map: MutableMap<String?, String?> = deviceNode.toMutableMap()
                // Renames the scanner's keys to the names Dart reads; an absent key becomes an
                // empty string, e.g. no device_url gives url = "". Other keys pass through
                // unchanged.
                map["serialNO"] = map.remove("device_serial_no") ?: ""
                map["verifyCode"] = map.remove("device_verify_code") ?: ""
                map["deviceType"] = map.remove("device_type") ?: ""
                map["url"] = map.remove("device_url") ?: ""
                result.success(map)
            }

            "judgeQrStringIsP2PDeviceInfo" -> {
                val arguments: Map<*, *> = call.arguments!! as Map<*, *>
                val qrString = arguments["qrString"] as String?
                if (qrString != null) {
                    // A null serial is checked as an empty string, and a missing qrString answers
                    // false below.
                    val serialNO: String? = BarScanner.getDeviceSerial(qrString)
                    val isDevice: Boolean = BarScanner.isDeviceSerialValid(serialNO ?: "")
                    result.success(isDevice)
                    return
                }
                result.success(false)
            }

            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    companion object {
        /**
         * Matches by ordinal only for EntryType and ActionType constants and returns null for
         * anything else. The cast to T is unchecked, so callers must pass values() of the type
         * they expect.
         */
        @JvmStatic
        fun <T : Enum<T>?> findEnumByOrdinal(enumConstants: Array<out Any?>, index: Int): T? {
            for (e in enumConstants) {
                if (e is EntryType) {
                    val entryType = e
                    if (entryType.ordinal == index) {
                        return e as T
                    }
                } else if (e is ActionType) {
                    val actionType = e
                    if (actionType.ordinal == index) {
                        return e as T
                    }
                }
            }
            return null
        }
    }
}

/*
 * Flutter plugin that answers one method call, "getLanResource", on a named channel. It turns each
 * language JSONObject in the registry cache into a map of five fields and sends them back as one
 * list. Attaching to the engine creates the channel and registers this handler, and detaching
 * unregisters it, so calls are only served between the two.
 */
package app.zalsanor

import app.registry2.RegistryCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import org.json.JSONObject

class ZalsaNorPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set only in onAttachedToEngine; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must use this exact channel name, or its calls never arrive here.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "b_os_lan_transfer_plugin")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Any other method name falls through to notImplemented.
        if (call.method == "getLanResource") {
            val lanResources = mutableListOf<Map<String, Any?>>()
            // searchKey, languageName and localIndex are read with get* accessors. serverNum and
            // serverLanguage are optional and fall back to 0 and an empty string.
            // The registry's values are the language JSONObjects (as SystemUtils.getServerLanguage reads them).
            @Suppress("UNCHECKED_CAST")
            (RegistryCache.registry.values as Collection<JSONObject>).forEach {
                // getString and getInt throw JSONException when the key is missing, so one bad
                // entry stops the whole reply.
                val lanResource = mapOf(
                   "searchKey" to it.getString("searchKey"),
                   "serverNum" to it.optInt("serverNum", 0),
                   "serverLanguage" to it.optString("serverLanguage", ""),
                   "languageName" to it.getString("languageName"),
                   "localIndex" to it.getInt("localIndex"),
                )
                lanResources.add(lanResource)
            }
            // An empty registry still succeeds, with an empty list.
            result.success(lanResources)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // After this, the engine no longer routes channel calls to this object.
        channel.setMethodCallHandler(null)
    }
}

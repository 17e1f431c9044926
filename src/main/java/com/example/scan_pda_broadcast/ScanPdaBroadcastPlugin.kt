/*
 * Bridges Flutter and Android broadcasts: a method channel answers version, system-property and
 * send-broadcast calls, and an event channel forwards received broadcasts to Dart as maps.
 * onAttachedToEngine must run first, since it sets the context and both channel handlers that
 * every other method depends on. onListen builds a receiver and an intent filter from the stream
 * arguments and registers it. onCancel and onDetachedFromEngine unregister it, sharing the
 * receiverRegistered flag to track whether a registration is live.
 */
package com.example.scan_pda_broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ScanPdaBroadcastPlugin : FlutterPlugin, MethodCallHandler, StreamHandler {
    private lateinit var channel: MethodChannel
    private var context: Context? = null
    private var eventChannel: EventChannel? = null
    /**
     * Reassigned on every onListen, so onCancel unregisters whichever receiver was assigned last.
     */
    private lateinit var receiver: BroadcastReceiver
    /**
     * Set after registration and cleared on unregister, so onDetachedFromEngine only unregisters a
     * receiver that is still registered.
     */
    private var receiverRegistered = false

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "scan_pda_broadcast")
        context = flutterPluginBinding.applicationContext
        channel.setMethodCallHandler(this)
        eventChannel = EventChannel(
            flutterPluginBinding.binaryMessenger,
            "scan_pda_broadcast_receiver"
        )
        eventChannel?.setStreamHandler(this)
    }

    /**
     * Expects a map with an Int "priority" and lists "actions", "dataSchemes" and "categories"; a
     * missing key or a value of another type makes the cast throw.
     */
    override fun onListen(arguments: Any?, events: EventSink?) {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val bundle = intent?.extras
                // Any value may be null, for example "barcode" when the intent carries no "code"
                // string extra.
                val map = mapOf<String, String?>(
                    "action" to intent?.action,
                    "data" to intent?.dataString,
                    "barcode" to bundle?.getString("code")
                )
                // Each matching broadcast becomes one event on the Dart stream.
                events?.success(map)
            }
        }

        val intentFilter = IntentFilter()
        val param = arguments as Map<*, *>
        intentFilter.priority = param["priority"] as Int
        for (action in param["actions"] as List<*>) {
            intentFilter.addAction(action as String)
        }
        for (dataScheme in param["dataSchemes"] as List<*>) {
            intentFilter.addDataScheme(dataScheme as String)
        }
        for (category in param["categories"] as List<*>) {
            intentFilter.addCategory(category as String)
        }

        // From API 33 the receiver is registered with the exported flag, so broadcasts sent by
        // other apps can reach it; older versions pass no flags.
        val flags = if (android.os.Build.VERSION.SDK_INT >= 33) {
            Context.RECEIVER_EXPORTED
        } else {
            0
        }
        context?.registerReceiver(receiver, intentFilter, flags)
        receiverRegistered = true
    }

    override fun onCancel(arguments: Any?) {
        // Assumes onListen has already assigned and registered the receiver.
        context?.unregisterReceiver(receiver)
        receiverRegistered = false
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
        if (receiverRegistered) {
            context?.unregisterReceiver(receiver)
            receiverRegistered = false
        }
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android " + android.os.Build.VERSION.RELEASE)
        } else if (call.method == "getSystemProperties") {
            val key: String? = call.argument("key")
            // Blocks the platform thread until the getprop output has been read; a missing key is
            // passed as an empty string.
            val response = runBlocking(Dispatchers.IO) {
                getSystemProperties(key ?: "")
            }
            result.success(response)
        } else if (call.method == "simpleSendScanBroadcast") {
            // The broadcast carries only an action, with no extras or target; a missing "name"
            // yields an empty action, and the reply is an empty string.
            val action: String = call.argument("name") ?: ""
            val intent = Intent()
            intent.action = action
            context?.sendBroadcast(intent)
            result.success("")
        } else {
            result.notImplemented()
        }
    }

    /**
     * Reads a system property through the `getprop` command; returns an empty string on I/O failure.
     */
    suspend fun getSystemProperties(propName: String): String = withContext(Dispatchers.IO) {
        // Only IOException is turned into an empty string; any other exception propagates to the
        // caller.
        try {
            println("getprop $propName in coroutine")
            print("getprop $propName")
            val process = Runtime.getRuntime().exec("getprop $propName")
            val reader = BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8))
            // readText returns the whole process output as written, so a trailing newline is kept
            // in the result.
            reader.use { it.readText() }
        } catch (e: IOException) {
            ""
        }
    }
}

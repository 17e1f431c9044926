/*
 * Bridges a Flutter method channel to MediaManager. The channel is registered on attach, and the
 * application context is kept until detach. downloadFile runs MediaManager.getLocalFile on an IO
 * coroutine and posts a result map with a success flag to the main thread. clearCache and
 * getPlatformVersion reply at once on the calling thread. Detach clears the context, cancels the
 * tracked job and removes the handler.
 */
package com.zalnebex.c_os_dynamicmediaplugin

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import hik.common.os.dynamicmedia.MediaException
import hik.common.os.dynamicmedia.store.MediaManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class COSDynamicMediaPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    lateinit var channel: MethodChannel
    var context: Context? = null
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds only the most recently launched download; each new downloadFile call replaces this
     * reference.
     */
    var job: Job? = null
    /**
     * Flutter expects channel results on the platform main thread, so replies from the IO
     * coroutine are posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_dynamicmediaplugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = null
        // Cancels the coroutine tracked in job, then drops the reference.
        job?.cancel()
        job = null
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // Replies with "Android " followed by the device's release string.
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            "downloadFile" -> {
                context?.let { ctx ->
                    job = scope.launch {
                        try {
                            // MediaException carries an error code; any other exception is
                            // answered without one.
                            val map = call.arguments as Map<*, *>
                            // A missing or non-String "url" throws here and falls to the generic
                            // catch, which replies with success false and no errorCode.
                            val url = map["url"] as String
                            val file = MediaManager.getLocalFile(
                                ctx,
                                url
                            ) {
                                // progress is not reported
                            }
                            // The reply maps success to true and filePath to the absolute path of
                            // the file that getLocalFile returned.
                            mainHandler.post {
                                result.success(
                                    mapOf<String, Any>(
                                        "success" to true,
                                        "filePath" to file.absolutePath
                                    )
                                )
                            }
                        } catch (ex: MediaException) {
                            ex.printStackTrace()
                            mainHandler.post {
                                result.success(
                                    mapOf<String, Any?>(
                                        "success" to false,
                                        "errorCode" to ex.errorCode,
                                        "message" to ex.message
                                    )
                                )
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            mainHandler.post {
                                result.success(
                                    mapOf<String, Any?>(
                                        "success" to false,
                                        "message" to ex.message
                                    )
                                )
                            }
                        }
                    }
                }

            }

            "clearCache" -> {
                // Runs synchronously on the calling thread and replies null whether or not a
                // context is present.
                context?.let { ctx ->
                    MediaManager.clearCache(ctx)
                }
                result.success(null)
            }

            else -> {
                // Any other method name is answered as not implemented.
                result.notImplemented()
            }
        }
    }

}

/*
 * Connects a speech recognizer to Flutter. Method calls on one channel drive the recognizer, and
 * its results come back as events on a second channel. The recognizer is built when an activity
 * attaches and destroyed when it detaches. Recognizer calls made while no activity is attached do
 * nothing, but they still report success. The config from initialize is kept so that a recognizer
 * rebuilt after a configuration change is set up the same way.
 */
package ezpm.speech

import android.os.Build
import hik.common.os.speechrecognition.SpeechRecognitionAssist
import hik.common.os.speechrecognition.config.SpeechConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler

class SpeechPlugin : FlutterPlugin, MethodCallHandler, ActivityAware, EventChannel.StreamHandler {

    lateinit var channel: MethodChannel
    lateinit var eventChannel: EventChannel

    /**
     * This is null until an activity attaches and again after it detaches, so every method-call
     * branch reaches it through ?. and does nothing while it is null.
     */
    var assist: SpeechRecognitionAssist? = null

    // The last config given by initialize, applied again to the assist built for a new activity.
    var speechConfig: SpeechConfig? = null

    /**
     * This is set by onListen and cleared by onCancel, and SpeechEventForwarder reads it to send
     * events.
     */
    var eventSink: EventChannel.EventSink? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // A new assist is built on every attach, including the reattach after a configuration
        // change, and it replaces any earlier one.
        assist = SpeechRecognitionAssist(
            binding.activity
        ).apply {
            setRecognizeListener(
                SpeechEventForwarder(this@SpeechPlugin)
            )
            // This reapplies the stored config, so a rebuilt recognizer keeps the language and
            // durations set earlier; nothing is applied before the first initialize.
            this@SpeechPlugin.speechConfig?.let { init(it) }
        }
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger,
            "c_os_speechrecognitionplugin/method",
        ).apply {
            setMethodCallHandler(this@SpeechPlugin)
        }

        eventChannel = EventChannel(
            flutterPluginBinding.binaryMessenger,
            "c_os_speechrecognitionplugin/event",
        ).apply {
            setStreamHandler(this@SpeechPlugin)
        }
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onDetachedFromActivity() {
        assist?.onDestroy()
        assist = null
    }

    /**
     * A configuration change tears the recognizer down like a full detach, and
     * onReattachedToActivityForConfigChanges then builds a new one.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    /**
     * Only the channel handlers are cleared here, because the recognizer is released by the
     * activity-detach callbacks.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events;
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            "initialize" -> {
                // Arguments must be a map or the cast throws. Keys that are missing or of another
                // type read as null and leave the SpeechConfig default in place.
                val args = call.arguments as Map<*, *>
                val language = args["language"] as? String
                val maxDuration = args["maxDuration"] as? Int
                val noInputTimeout = args["noInputTimeout"] as? Int
                // Durations arrive in seconds and are passed on in milliseconds.
                val config = SpeechConfig().apply {
                    language?.let {
                        this.language = it
                    }
                    maxDuration?.let {
                        // For example, maxDuration 30 becomes 30000L; multiplying by 1000L makes
                        // the product a Long.
                        this.maxDuration = it * 1000L
                    }
                    noInputTimeout?.let {
                        this.noInputTimeout = it * 1000L
                    }
                }
                // With no assist yet, the config is only stored here and gets applied in
                // onAttachedToActivity.
                assist?.init(config)
                speechConfig = config
                result.success(null)
            }

            "switchLanguage" -> {
                val args = call.arguments as Map<*, *>
                val language = args["language"] as? String
                // A missing language leaves the recognizer unchanged. The new language is not
                // written into speechConfig, so a rebuilt recognizer starts with the language from
                // initialize.
                language?.let {
                    assist?.switchLanguage(it)
                }
                result.success(null)
            }

            "start" -> {
                assist?.start()
                result.success(null)
            }

            "dispose" -> {
                // This releases the recognizer but leaves assist set; a new one is built only on
                // the next activity attach.
                assist?.onDestroy()
                result.success(null)
            }

            else -> {
                result.notImplemented()
            }
        }
    }
}

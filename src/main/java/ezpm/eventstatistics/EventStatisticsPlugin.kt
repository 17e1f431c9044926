/*
 * Connects a Flutter method channel named "c_os_eventstatisticsplugin" to EventStatisticsAgent.
 * Attaching to the engine opens the channel and makes this object its handler. Each incoming call
 * is routed by method name to a page report or to a log, begin or end event call. Detaching
 * removes the handler. The channel field is lateinit and set only in onAttachedToEngine, so
 * detaching before any attach throws UninitializedPropertyAccessException.
 */
package ezpm.eventstatistics

import hik.common.os.eventstatistics.EventStatisticType
import hik.common.os.eventstatistics.EventStatisticsAgent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EventStatisticsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel : MethodChannel
    override fun onAttachedToEngine(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_eventstatisticsplugin")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A call whose arguments are not a map, including null arguments, returns here without
        // calling the agent.
        if (call.arguments !is Map<*,*>) {
            return
        }
        val argMap = call.arguments as Map<Any, Any>
        if ("pageAnalytics" == call.method) {
            // A missing pageName does nothing. Any other value is reported through its toString.
            if (argMap["pageName"] != null) {
                // 上报页面路径
                EventStatisticsAgent.pageAnalytics(argMap["pageName"].toString())
            }
        } else if ("log" == call.method || "beginTime" == call.method || "endTime" == call.method) {
            val method = call.method
            val key = argMap["key"]
            @Suppress("UNCHECKED_CAST")
            val data: Map<String, String>? = if (argMap["data"] != null) argMap["data"] as Map<String, String> else null
            var eventStatisticType: EventStatisticType? = null
            // The type name must match exactly. An absent or unknown name, such as lower-case
            // "firebase", leaves eventStatisticType null. A non-string value throws
            // ClassCastException at the cast.
            if (argMap["eventStatisticType"] != null) {
                when (argMap["eventStatisticType"] as String) {
                    "FIREBASE" -> {
                        eventStatisticType = EventStatisticType.FIREBASE
                    }
                    "GROWINGIO" -> {
                        eventStatisticType = EventStatisticType.GROWINGIO
                    }
                    "LOCALLOG" -> {
                        eventStatisticType = EventStatisticType.LOCALLOG
                    }
                    "FLURRY" -> {
                        eventStatisticType = EventStatisticType.FLURRY
                    }
                }
            }
            // The key check runs after data and type are parsed, so a bad eventStatisticType value
            // throws even when key is missing. A call with no key is then dropped without logging.
            if (key == null) {
                return
            }
            when (method) {
                "log" -> {
                    // 写入事件
                    EventStatisticsAgent.log(key.toString(), data, eventStatisticType)
                }
                "beginTime" -> {
                    // 开始事件
                    EventStatisticsAgent.beginTime(key.toString(), data, eventStatisticType)
                }
                "endTime" -> {
                    // 结束事件
                    EventStatisticsAgent.endTime(key.toString(), data, eventStatisticType)
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

}

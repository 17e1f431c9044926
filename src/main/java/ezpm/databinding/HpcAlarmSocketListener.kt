/*
 * Logs each websocket lifecycle event but reads data only from text frames. A text frame is parsed
 * as JSON. When its topic is hpc_alarm_device_status, Gson decodes the content string into a map
 * through MapTypeToken, and the map goes with the topic to the native-to-Flutter entry.
 */
package ezpm.databinding

import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.util6.GsonUtils
import hik.common.os.commonwebsocket.WebSocketListener
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * Forwards HPC alarm device status messages received over the websocket to Flutter.
 */
class HpcAlarmSocketListener : WebSocketListener {
    override fun onOpen() {
        Logger2.debug(
            "websocket...",
            "HPCFlutterEntry open"
        )
    }

    override fun onError(s: String?) {
        Logger2.error(
            "websocket...",
            "HPCFlutterEntry error$s"
        )
    }

    override fun onMessage(bytes: ByteBuffer) {
        Logger2.debug(
            "websocket...",
            "HPCFlutterEntry bytes"
        )
    }

    override fun onMessage(message: String) {

        Logger2.debug(
            "websocket...",
            "HPCFlutterEntry$message"
        )
        // A frame that isn't JSON, or that has no topic field, throws from here out of onMessage.
        val jsonObject = JSONObject(message)
        val key = jsonObject["topic"]
        if ("hpc_alarm_device_status" == key) {
            val content = jsonObject.optString("content")
            val result = GsonUtils.GSON.fromJson<Map<String, Any>>(content, MapTypeToken().getType())
            //post to flutter
            val params: MutableMap<String, Any?> = HashMap()
            // This key holds the topic string itself, so Flutter receives hpc_alarm_device_status
            // under its own name.
            params["hpc_alarm_device_status"] = key
            params["content"] = result

            EntryProvider.getNativeToFlutterEntry().updateWebSocketData(params as HashMap<*, *>)
        }

    }

    override fun onClose() {
        Logger2.debug(
            "websocket...",
            "HPCFlutterEntry close"
        )
    }
}

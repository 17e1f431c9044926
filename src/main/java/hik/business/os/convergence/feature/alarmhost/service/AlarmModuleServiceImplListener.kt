/*
 * Receives alarm-module WebSocket events, logs every callback and forwards device status pushes.
 * Text messages with the topic hpc_alarm_device_status are parsed twice, because their content
 * holds a nested JSON string. Five fields from that content are handed to the
 * AlarmModuleInnerService found through ServiceLocator, while other topics and binary frames are
 * only logged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import app.log.Logger2
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.commonwebsocket.WebSocketListener
import ezpm.service.ServiceLocator
import org.json.JSONObject
import java.nio.ByteBuffer

public class AlarmModuleServiceImplListener : WebSocketListener {

    override fun onOpen() {
        Logger2.d("websocket...", "AlarmModuleServiceImpl open")
    }

    override fun onMessage(message: String) {
        Logger2.d("websocket...", "AlarmModuleServiceImpl$message")
        // Malformed JSON or a missing topic makes the parsing throw, and nothing here catches it.
        val messObjects = JSONObject(message)
        val topic = messObjects.get("topic")
        if (topic == "hpc_alarm_device_status") {
            val content = messObjects.optString("content")
            val contentObjects = JSONObject(content)
            val deviceSerial = contentObjects.optString("deviceSerial")
            val domainId = contentObjects.optString("domainId")
            val attribute = contentObjects.optString("attribute")
            val localIndex = contentObjects.optString("localIndex")
            // Unlike the optString fields, which become empty strings when absent, statusValue is
            // read with get and throws if it is missing. toString turns number and string values
            // alike into text.
            val statusValue = contentObjects.get("statusValue").toString()
            // getOrThrow fails when no AlarmModuleInnerService is registered, and the service is
            // looked up again on each matching message.
            val alarmModuleInnerService = ServiceLocator.getOrThrow(AlarmModuleInnerService::class.java)
            alarmModuleInnerService.forwardPushMessage(
                deviceSerial,
                domainId,
                attribute,
                localIndex,
                statusValue
            )
        }
    }

    override fun onMessage(bytes: ByteBuffer) {
        Logger2.d("websocket...", "AlarmModuleServiceImpl bytes")
    }

    override fun onError(errorMessage: String?) {
        Logger2.e("websocket...", "AlarmModuleServiceImpl error$errorMessage")
    }

    override fun onClose() {
        Logger2.d("websocket...", "AlarmModuleServiceImpl close")
    }
}

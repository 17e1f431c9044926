/*
 * Turns a preview card button press into a chat action: invoke puts the card's four ids into a
 * JSON object, wraps its text in a KmpPayloadEnvelope, and passes that and a label to
 * LoggerFactory.wrap for onAction.
 */
package ezpm.alarmdevice2

import ezpm.aichat2.AlarmDevicePreview
import ezpm.aichat.AiChatItemActionIntent as ChatAction
import ezpm.aichat.KmpPayloadEnvelope
import ezpm.reflect2.LoggerFactory

import org.json.JSONObject

class PreviewActionHandler(
    private val onAction: (ChatAction) -> Unit,
    private val card: AlarmDevicePreview,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind 0 sends preview_adjust; any other value sends apply with its own label.
        when (kind) {
            0 -> kotlin.run {
    // org.json's put with a null value removes the key, so a null id is left out.
    onAction(LoggerFactory.wrap(KmpPayloadEnvelope(JSONObject()
                .put("type", "alarm_device_preview")
                .put("dataId", card.dataId)
                .put("siteId", card.siteId)
                .put("deviceSerial", card.deviceSerial)
                .put("configId", card.configId)
                .put("action", "preview_adjust")
                .toString()
        ), "assistant_alarm_device_preview_adjust"))
}
            else -> kotlin.run {
    onAction(LoggerFactory.wrap(KmpPayloadEnvelope(JSONObject()
                .put("type", "alarm_device_preview")
                .put("dataId", card.dataId)
                .put("siteId", card.siteId)
                .put("deviceSerial", card.deviceSerial)
                .put("configId", card.configId)
                .put("action", "apply")
                .toString()
        ), "assistant_alarm_device_preview_apply"))
}
        }
    }
}

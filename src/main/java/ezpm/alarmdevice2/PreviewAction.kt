/*
 * Reports a preview decision through onAction when invoked. Because it implements () -> Unit, an
 * instance can be passed wherever a no-argument callback is expected. Mode picks between an adjust
 * intent and an apply intent. Each intent carries the payload's ids as a JSON string.
 */
package ezpm.alarmdevice2

import ezpm.aichat.AiChatItemActionIntent
import org.json.JSONObject

class PreviewAction(
    val onAction: (AiChatItemActionIntent) -> Unit,
    val payload: PreviewPayload,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects adjust. Every other mode, for example 1 or -1, falls through to apply.
        when (mode) {
            0 -> {
                // org.json's put removes a key whose value is null. So a null siteId, for
                // instance, is left out of the JSON rather than written as null. The payload's
                // title is never sent.
                val customPayloadJson =
                    JSONObject()
                        .put("type", "alarm_device_preview")
                        .put("dataId", payload.dataId)
                        .put("siteId", payload.siteId)
                        .put("deviceSerial", payload.deviceSerial)
                        .put("configId", payload.configId)
                        .put("action", "preview_adjust")
                        .toString()
                onAction(
                    AiChatItemActionIntent(
                        actionId = "assistant_alarm_device_preview_adjust",
                        payloadJson = customPayloadJson,
                        metadata = emptyMap(),
                    ),
                )
            }

            else -> {
                // This matches the adjust branch except for the action value and the actionId
                // passed below.
                val customPayloadJson =
                    JSONObject()
                        .put("type", "alarm_device_preview")
                        .put("dataId", payload.dataId)
                        .put("siteId", payload.siteId)
                        .put("deviceSerial", payload.deviceSerial)
                        .put("configId", payload.configId)
                        .put("action", "apply")
                        .toString()
                onAction(
                    AiChatItemActionIntent(
                        actionId = "assistant_alarm_device_preview_apply",
                        payloadJson = customPayloadJson,
                        metadata = emptyMap(),
                    ),
                )
            }
        }
    }
}

/*
 * Draws a full-width, pill-shaped "add now" button for a chat message, reading an optional data_id
 * from the message's JSON payload. That id and the caller's onAction go into a remembered
 * ChatEventDispatcher. The Box cast that dispatcher to a no-argument function and uses it as its
 * click handler. Colors and font come from the theme token locals. The renderer reports isEnabled
 * as false.
 */
package ezpm.alarmdevice2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ezpm.aichat.StringRes2.localize
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.ChatEventDispatcher
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens
import org.json.JSONObject

/**
 * 旧 customBlock 渲染入口（已停用）。
 */
object AlarmDeviceAddDeviceCustomRenderer : ChatBlockRenderer {
    /**
     * This is the same type string that AlarmDeviceAddDeviceEmbeddedRenderer declares.
     */
    override val type: String = "alarm_device_add_device"

    // 已停用。
    override val isEnabled: Boolean = false

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit,
    ) {
        val payloadJson = message.customPayloadJson
        // This is null when the payload is null or blank, is not valid JSON, or has no non-blank
        // data_id. optString returns an empty string for a missing key, and takeIf turns that into
        // null. For example, {"data_id":"d1"} gives "d1" and {} gives null.
        val dataId =
            payloadJson
                ?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    runCatching { JSONObject(raw.trim()).optString("data_id").takeIf { it.isNotBlank() } }
                        .getOrNull()
                }
        // Old tokens palette.text.textColor / palette.border.borderColor: the current text and
        // border tokens; old palette.background.backgroundColor: the pill is an outlined
        // (tertiary) button, so its fill is the tertiary button's fill token.
        val colors = LocalColors.current
        // Each token value is turned into a Compose Color through toULong, which is read as a
        // packed color value.
        val tint: Color = Color(colors.core.text.txt.toULong())
        val bg: Color = Color(colors.comp.btn.cBtn3thFill.toULong())

        // This is remembered so one interaction source lasts across recompositions. With
        // indication = null below, a press draws no ripple.
        val clickSource = remember { MutableInteractionSource() }
        // The dispatcher is rebuilt only when dataId or onAction changes, so recompositions reuse
        // the same handler instance.
        val click =
            remember(dataId, onAction) {
                ChatEventDispatcher(
                    4,
                    dataId,
                    onAction,
                )
            }
        // The 999 dp corner radius is more than half the 32 dp height, so the corners clamp to
        // fully round ends. Clipping comes before background, so the fill stays inside that shape.
        Box(
            modifier =
                Modifier
                    .height(32.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(999.dp))
                    .border(1.dp, Color(colors.core.border.cBorder.toULong()), RoundedCornerShape(999.dp))
                    .background(bg)
                    .clickable(
                        interactionSource = clickSource,
                        indication = null,
                        onClick = click as () -> Unit,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = localize("osai_add_now_name"),
                color = tint,
                // Old token typography().body: body 01, as the tertiary button's font.
                style = LocalComponentTokens.current.sizes.button.tertiary.small.font!!,
            )
        }
    }
}

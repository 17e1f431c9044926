/*
 * Draws the same pill-shaped "add now" button as AlarmDeviceAddDeviceCustomRenderer, but from a
 * typed chat part instead of a JSON payload. The card itself and onAction go into a remembered
 * SwitchedCallback, which is cast to a no-argument function and invoked on click. Colors, shape
 * and font match the custom-block renderer.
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
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat.StringRes2.localize
import ezpm.aichat2.AlarmDeviceAddDevice
import ezpm.aichat2.ChatPart
import ezpm.aichat2.ChatPartRenderer
import ezpm.aichat2.SwitchedCallback
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens

/**
 * "立即添加"卡片渲染器。
 */

object AlarmDeviceAddDeviceEmbeddedRenderer : ChatPartRenderer {
    @Composable
    override fun renderPart(
        part: ChatPart,
        onAction: (Any?) -> Unit,
    ) {
        // Any part that is not an AlarmDeviceAddDevice returns early, so nothing is emitted for
        // it.
        val card = part as? AlarmDeviceAddDevice ?: return
        // Old tokens palette.text.textColor / palette.border.borderColor: the current text and
        // border tokens; old palette.background.backgroundColor: the pill is an outlined
        // (tertiary) button, so its fill is the tertiary button's fill token.
        val colors = LocalColors.current
        // This uses the same text and tertiary-fill tokens, with the same toULong conversion to a
        // packed Compose color, as the custom-block renderer.
        val tint: Color = Color(colors.core.text.txt.toULong())
        val bg: Color = Color(colors.comp.btn.cBtn3thFill.toULong())

        val clickSource = remember { MutableInteractionSource() }
        // The callback is keyed on the whole card and onAction, so a card value that compares
        // unequal, or a new onAction, yields a new callback.
        val click =
            remember(card, onAction) {
                SwitchedCallback(
                    16,
                    onAction,
                    card,
                )
            }

        // On the 32 dp height, the 999 dp radius clamps to fully round ends. The null indication
        // means a press shows no ripple.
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

    /**
     * This matches the type string of the custom-block renderer.
     */
    override val type: String = "alarm_device_add_device"
}

/*
 * Draws a chat part as an alarm device preview card, and draws nothing when the part is of any
 * other kind. The card holds a header row with a home icon and the preview title, then a row with
 * two equal-width buttons. The primary button passes index 0 to PreviewActionHandler and the
 * tertiary button passes index 1, each together with the preview and the onAction callback. The
 * button labels come from StringRes2.localize keys.
 */
package ezpm.alarmdevice2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle

import ezpm.aichat.StringRes2
import ezpm.aichat2.AlarmDevicePreview
import ezpm.aichat.AiChatItemActionIntent as ChatAction
import ezpm.aichat2.ChatPart
import ezpm.aichat2.ChatPartRenderer
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.button.HzTertiaryButton
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.tokens.LocalColors
import ezpm.util4.AppHelpers

import hik.business.os.aichatComposeui.lib.R

object AlarmDevicePreviewEmbeddedRenderer : ChatPartRenderer {
    @Composable
    override fun renderPart(card: ChatPart, onAction: (Any?) -> Unit) {
        // The as? cast gives null for any other ChatPart, and the elvis return then leaves the
        // composable with no UI.
        val preview = card as? AlarmDevicePreview ?: return
        // Background and border share the same 12dp rounded shape, so the 1dp translucent outline
        // follows the grey fill. Padding is applied after the border, so content sits 12dp inside
        // the outline, and rows are spaced 12dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color(0xFFF5F5F5),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    1.dp,
                    Color(0x14000000),
                    RoundedCornerShape(12.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null contentDescription marks the 16 by 16 icon as decorative, so
                // accessibility services skip it.
                Image(
                    painter = painterResource(id = R.drawable.icon_home),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp)
                )
                // weight(1f) gives the title all the width left after the 16dp icon and the 4dp
                // gap, so a long title wraps instead of pushing past the card edge.
                Text(
                    text = preview.title,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 22.sp
                    ),
                    color = Color(0xE6000000),
                    modifier = Modifier.weight(1f)
                )
            }

            // This row is fixed at 32dp high, and both buttons inside it are drawn within that
            // height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // remember is keyed on preview and onAction, so the handler is built again only
                // when one of them changes, and recompositions reuse the same click instance.
                // Index 0 tells this button apart from the one below.
                HzPrimaryButton(
                    onClick = remember(preview, onAction) { PreviewActionHandler(onAction, preview, 0) },
                    modifier = Modifier.weight(1f),
                    text = StringRes2.localize("osai_preview_adjust"),
                    decoration = HzPrimaryButtonDecoration().copy(
                        textStyleOverride = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400)),
                        radiusTokenStyle = RadiusTokenStyle.Round,
                    ),
                )
                // Both buttons use weight(1f), so they share the row width equally after the 8dp
                // gap.
                HzTertiaryButton(
                    onClick = remember(preview, onAction) { PreviewActionHandler(onAction, preview, 1) },
                    modifier = Modifier.weight(1f),
                    text = StringRes2.localize("osai_apply_now"),
                    colors = AppHelpers.tertiaryButtonColors().run {
                        val tertiaryButtonColors = AppHelpers.tertiaryButtonColors()
                        // Only the normal state is replaced, with a transparent fill and
                        // brand-coloured text and border, and every other state keeps the colours
                        // from the receiver.
                        copy(
                            normal = tertiaryButtonColors.normal.copy(
                                container = Color.Transparent,
                                // The brand colour (the old schema's core.normal.container, the filled button colour) outlines the button.
                                content = Color(LocalColors.current.core.brand.brand.toULong()),
                                border = Color(LocalColors.current.core.brand.brand.toULong()),
                            )
                        )
                    },
                    decoration = HzTertiaryButtonDecoration().copy(
                        radiusTokenStyle = RadiusTokenStyle.Round,
                    ),
                )
            }
        }
    }

    /**
     * This fixed type string is what the renderer reports through ChatPartRenderer.
     */
    override val type: String = "alarm_device_preview"
}

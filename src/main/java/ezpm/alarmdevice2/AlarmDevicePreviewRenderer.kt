/*
 * Renders a chat card for alarm_device_preview blocks: the message's custom JSON is parsed into a
 * PreviewPayload, whose title appears beside a home icon above two equal-width buttons. Both
 * button callbacks are PreviewAction objects built from the same onAction and payload, told apart
 * by index 0 for adjust and 1 for apply. Parsing reruns on each composition and never throws,
 * because any failure falls back to an empty payload.
 */
package ezpm.alarmdevice2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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

import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.button.HzTertiaryButton
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.util4.AppHelpers
import ezpm.tokens.LocalColors
import ezpm.aichat.StringRes2
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer

import hik.business.os.aichatComposeui.lib.R

import org.json.JSONObject

object AlarmDevicePreviewRenderer : ChatBlockRenderer {

    override val type: String = "alarm_device_preview"
    /**
     * A computed getter that returns false on every read.
     */
    override val isEnabled: Boolean get() = false

    @Composable
    override fun renderContent(
        message: AiChatMessageUiState,
        onAction: (Any?) -> Unit,
    ) {
        // Yields a payload in every case: a null, blank or malformed customPayloadJson ends in the
        // fallback below.
        val data = run {
            val payload = message.customPayloadJson?.takeIf { it.isNotBlank() }?.let { json ->
                runCatching {
                    // A string that is not a JSON object makes this constructor throw, and
                    // runCatching turns that into null.
                    val root = JSONObject(json.trim())
                    // optJSONObject gives null when params is absent or not an object, so the
                    // title becomes empty and the three ids become null.
                    val params = root.optJSONObject("params")
                    // optString returns an empty string for a missing key, so the takeIf checks
                    // map missing and blank values to null;
                    // {"data_id":"","params":{"title":"Hall","siteId":"7"}} yields dataId null,
                    // title Hall, siteId 7 and null for the rest.
                    PreviewPayload(
                        dataId = root.optString("data_id").takeIf { it.isNotBlank() },
                        title = params?.optString("title").orEmpty(),
                        siteId = params?.optString("siteId")?.takeIf { it.isNotBlank() },
                        deviceSerial = params?.optString("deviceSerial")?.takeIf { it.isNotBlank() },
                        configId = params?.optString("configId")?.takeIf { it.isNotBlank() },
                    )
                }.getOrNull()
            }
            // The fallback has every id null and an empty title.
            payload ?: PreviewPayload(null, "", null, null, null)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
                .border(
                    1.dp,
                    Color(0x14000000),
                    RoundedCornerShape(12.dp),
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_home),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp).width(16.dp),
                )
                // weight(1f) gives the title all the width left after the 16 dp icon and the 4 dp
                // gap.
                Text(
                    text = data.title,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
                    color = Color(0xE6000000),
                )
            }
            // Both buttons take weight(1f), so they split the width left after the 8 dp gap
            // equally.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                HzPrimaryButton(
                    text = StringRes2.localize("osai_preview_adjust"),
                    onClick = remember(onAction, data) { PreviewAction(onAction, data, 0) },
                    modifier = Modifier.weight(1f),
                    decoration = HzPrimaryButtonDecoration().copy(
                        radiusTokenStyle = RadiusTokenStyle.Round,
                        textStyleOverride = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400)),
                    ),
                )
                HzTertiaryButton(
                    text = StringRes2.localize("osai_apply_now"),
                    onClick = remember(onAction, data) { PreviewAction(onAction, data, 1) },
                    modifier = Modifier.weight(1f),
                    colors = AppHelpers.tertiaryButtonColors().copy(
                        normal = AppHelpers.tertiaryButtonColors().normal.copy(
                            container = Color.Transparent,
                            // The brand colour (the old schema's core.container.container, the filled button colour) outlines the button.
                            content = Color(LocalColors.current.core.brand.brand.toULong()),
                            border = Color(LocalColors.current.core.brand.brand.toULong()),
                        ),
                    ),
                    decoration = HzTertiaryButtonDecoration().copy(radiusTokenStyle = RadiusTokenStyle.Round),
                )
            }
        }
    }
}

/*
 * Renders the body of a business-domain switch card as a Column whose content depends on the
 * state's status. A pending switch shows a gradient switch button. The in-progress, done and
 * unavailable states show neutral status text. A failure shows error-colored text followed by a
 * retry button. The two callbacks are only handed to the buttons, so the caller does the actual
 * switch and retry work. Both buttons clip their brand gradient with one shared shape.
 */
package app.briledex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base3.BusinessDomainSwitchState
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.BasicRichText
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.ButtonStateColorTokens
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens
import hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch.BusinessDomainSwitchStatus

object BusinessDomainSwitchRenderer {
    val switchButtonShape = RoundedCornerShape(8.dp)
    @Composable
    fun BusinessDomainSwitchBody(
        state: BusinessDomainSwitchState,
        onSwitchClick: () -> Unit,
        onRetryClick: () -> Unit,
    ) {
        // Children are spaced 10dp apart, so in the Failed branch the error text and the retry
        // button sit 10dp from each other.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if ("".isNotBlank()) {
                BasicRichText {
                    Markdown(content = "")
                }
            }
            // Failed reuses the same button composable as Pending but wires it to onRetryClick, so
            // the switch and retry buttons look identical and differ only in the callback they
            // fire.
            when (state.status) {
                BusinessDomainSwitchStatus.Pending -> DomainSwitchButton(onClick = onSwitchClick)
                BusinessDomainSwitchStatus.Switching -> DomainSwitchStatusText()
                BusinessDomainSwitchStatus.Switched -> DomainSwitchStatusText()
                BusinessDomainSwitchStatus.Unavailable -> DomainSwitchStatusText()
                BusinessDomainSwitchStatus.Failed -> {
                    DomainSwitchStatusText(isError = true)
                    DomainSwitchButton(onClick = onRetryClick)
                }
            }
        }
    }

    @Composable
    @JvmStatic fun DomainSwitchButton(onClick: () -> Unit) {
        // ai.core.brand.cAiBrand: the AI brand gradient triple (old token ai.brand.fill.gradient).
        val aiColors = LocalColors.current.ai.core.brand.cAiBrand
        // Modifier order matters here: clip is applied before background, so the gradient is cut
        // to the 8dp rounded shape, whereas a background placed before clip would paint square
        // corners. Width may grow from a 72dp minimum, while height is fixed at 32dp.
        HzPrimaryButton(
            text = "",
            onClick = onClick,
            modifier = Modifier
                .widthIn(min = 72.dp)
                .height(32.dp)
                .clip(switchButtonShape)
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(aiColors.brandColor01.toULong()),
                            Color(aiColors.brandColor02.toULong()),
                            Color(aiColors.brandColor03.toULong()),
                        ),
                    ),
                ),
            colors = LocalComponentTokens.current.colors.button.primary.normal.let { colors ->
                // Transparent container so the gradient background shows through in every state
                val stateColors = ButtonStateColorTokens(Color.Transparent, colors.content, Color.Transparent, colors.icon)
                // The same token set fills all three slots, so content and icon colors stay the
                // same and the container stays transparent whichever state each slot stands for.
                ButtonSemanticColorTokens.of(
                    stateColors,
                    stateColors,
                    stateColors,
                )
            },
            decoration = HzPrimaryButtonDecoration(
                horizontalPaddingOverride = 8.dp,
                verticalPaddingOverride = 5.5.dp,
                radiusTokenStyle = RadiusTokenStyle.Round,
            ),
        )
    }

    @Composable
    fun DomainSwitchStatusText(isError: Boolean = false) {
        Text(
            text = "",
            color = if (isError) Color(0xFFB42318) else Color(0x73000000),
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
            ),
        )
    }
}

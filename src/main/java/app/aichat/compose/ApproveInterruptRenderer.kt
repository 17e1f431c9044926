/*
 * Renders the body of an approval-interrupt chat card: an optional title, the content text, and a
 * footer chosen by the interrupt's status. ApproveInterruptCardBody receives the view state and
 * three callbacks and only forwards them. Approve and reject go to DecisionButtons while pending,
 * and retry goes to the retry button after a failure. Primary buttons share one look:
 * aiBrandGradientBrush is painted behind a pill clip, and aiBrandButtonColors keeps the button's
 * own container transparent.
 */
package app.aichat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.button.HzTertiaryButton
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.ButtonStateColorTokens
import ezpm.tokens.LocalColors
import ezpm.tokens.LocalComponentTokens
import ezpm.aichat.StringRes2
import app.approve.ApproveInterruptViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptStatus

/**
 * Horizontal padding override given to all three buttons here: retry, approve and cancel.
 */
val buttonPadding: Dp = 5.5.dp

/**
 * Minimum width for the retry, approve and cancel buttons, so a short localized label cannot
 * shrink a button below 60.dp.
 */
val minimumButtonWidthDp: Dp = 60.dp

val decisionButtonSpacing: Dp = 12.dp

// A corner radius far larger than the button height yields a pill shape.
val pillShape = RoundedCornerShape(999.dp)

/**
 * Stacks title, content and a status footer with 10.dp between children; the callbacks are never
 * invoked here, only handed to the buttons that fire them.
 */
@Composable
fun ApproveInterruptCardBody(
    state: ApproveInterruptViewState,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // isNotBlank also drops a title made only of whitespace, so no empty line takes a 10.dp
        // gap.
        if (state.title.isNotBlank()) {
            Text(
                text = state.title,
                color = Color(0xE6000000),
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
            )
        }
        Text(
            // The interrupt's description is the state's content.
            text = state.content,
            color = Color(0xE6000000),
            style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp),
        )
        // Each Submitting state shows the same text as the settled state it leads to, so the
        // decision buttons disappear as soon as a choice is being sent and cannot be pressed
        // again.
        when (state.status) {
            ApproveInterruptStatus.Pending -> DecisionButtons(onApprove = onApprove, onReject = onReject)
            ApproveInterruptStatus.SubmittingApproved,
            ApproveInterruptStatus.Approved -> DecisionResultText(text = StringRes2.localize("kOSCVGAcknowledged"))
            ApproveInterruptStatus.SubmittingRejected,
            ApproveInterruptStatus.Rejected -> DecisionResultText(text = StringRes2.localize("osai_approve_interrupt_cancelled"))
            // Shows errorMessage, or a localized fallback only when it is null, followed by a
            // retry button; an empty non-null message is shown as is.
            ApproveInterruptStatus.Failed -> {
                Text(
                    text = state.errorMessage ?: StringRes2.localize("osai_approve_interrupt_submit_failed"),
                    color = Color(0xFFB42318),
                    style = TextStyle(fontSize = 13.sp, lineHeight = 18.sp),
                )
                // clip comes before background so the gradient is painted inside the pill outline;
                // the explicit 32.dp height matches the row DecisionButtons uses.
                HzPrimaryButton(
                    text = StringRes2.localize("kOSCVGRetry"),
                    onClick = onRetry,
                    modifier = Modifier
                        .widthIn(min = minimumButtonWidthDp)
                        .height(32.dp)
                        .clip(pillShape)
                        .background(aiBrandGradientBrush()),
                    colors = aiBrandButtonColors(),
                    decoration = HzPrimaryButtonDecoration().copy(
                        horizontalPaddingOverride = buttonPadding,
                        radiusTokenStyle = RadiusTokenStyle.Round,
                    ),
                )
            }
        }
    }
}

@Composable
fun DecisionButtons(
    onApprove: () -> Unit,
    onReject: () -> Unit,
) {
    // The row is fixed at 32.dp tall, the same height the retry button sets for itself.
    Row(
        modifier = Modifier.height(32.dp),
        horizontalArrangement = Arrangement.spacedBy(decisionButtonSpacing),
    ) {
        HzPrimaryButton(
            text = StringRes2.localize("kOSCVGBatchEnsure"),
            onClick = onApprove,
            modifier = Modifier
                .widthIn(min = minimumButtonWidthDp)
                .clip(pillShape)
                .background(aiBrandGradientBrush()),
            colors = aiBrandButtonColors(),
            decoration = HzPrimaryButtonDecoration().copy(
                horizontalPaddingOverride = buttonPadding,
                radiusTokenStyle = RadiusTokenStyle.Round,
            ),
        )
        // The brand colour (the old schema's semantic.brand.text).
        val brandText = Color(LocalColors.current.core.brand.brand.toULong())
        // One colour set serves normal, pressed and disabled, so the cancel button looks the same
        // in every state.
        val cancelStateColors = ButtonStateColorTokens(
            container = Color.White,
            content = brandText,
            border = Color(0x1F000000),
            icon = brandText,
        )
        // Cancel has no gradient or clip; its rounded outline comes only from
        // RadiusTokenStyle.Round in the decoration.
        HzTertiaryButton(
            text = StringRes2.localize("kOSCVGCancel"),
            onClick = onReject,
            modifier = Modifier.widthIn(min = minimumButtonWidthDp),
            colors = ButtonSemanticColorTokens(
                normal = cancelStateColors,
                pressed = cancelStateColors,
                disabled = cancelStateColors,
            ),
            decoration = HzTertiaryButtonDecoration().copy(
                horizontalPaddingOverride = buttonPadding,
                radiusTokenStyle = RadiusTokenStyle.Round,
            ),
        )
    }
}

/**
 * Muted line that replaces the decision buttons once a choice is made, both while submitting and
 * after.
 */
@Composable
fun DecisionResultText(text: String) {
    Text(
        text = text,
        color = Color(0x73000000),
        style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp),
    )
}

/**
 * Takes only content and icon colours from the theme's primary button tokens and forces container
 * and border transparent; the same set is reused for all three states, so pressing or disabling
 * changes nothing visually.
 */
@Composable
fun aiBrandButtonColors(): ButtonSemanticColorTokens {
    val primaryColors = LocalComponentTokens.current.colors.button.primary.normal
    // Background and border stay transparent so the gradient behind the button shows through.
    val colors: ButtonStateColorTokens = ButtonStateColorTokens(
        container = Color.Transparent,
        content = primaryColors.content,
        border = Color.Transparent,
        icon = primaryColors.icon,
    )
    return ButtonSemanticColorTokens.of(
        normal = colors,
        pressed = colors,
        disabled = colors,
    )
}

@Composable
fun aiBrandGradientBrush(): Brush {
    // The AI brand triple (the old schema's ai.base.base.gradient).
    val gradient = LocalColors.current.ai.core.brand.cAiBrand
    // With default start and end, linearGradient runs diagonally from the top-left to the
    // bottom-right of the filled area, with the three colours evenly spaced.
    return Brush.linearGradient(listOf(Color(gradient.brandColor01.toULong()), Color(gradient.brandColor02.toULong()), Color(gradient.brandColor03.toULong())))
}

/*
 * Renders the resource-selector interrupt as a column of three texts: the action label, an
 * optional error line, and a link-styled action. The action's text, clickability and callback come
 * from mapping the interrupt status to a ResourceSelectorAction. The two failed statuses send
 * clicks to onRetry, and Pending sends them to onOpenSelector. Selecting, Submitting and Completed
 * draw the link disabled, in grey and without an underline.
 */
package app.resourceselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ezpm.aichat.StringRes2
import ezpm.selector.ResourceSelectorViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptStatus

@Composable
internal fun ResourceSelectorInterruptBody(
    state: ResourceSelectorViewState,
    onOpenSelector: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = state.actionLabel,
            color = Color(0xE6000000),
            style = TextStyle(fontSize = 15.sp, lineHeight = 22.sp),
        )

        // A null or blank message adds no row, so an error made only of whitespace leaves no empty
        // line.
        state.errorMessage?.takeIf { it.isNotBlank() }?.let { message ->
            Text(
                text = message,
                color = Color(0xFFB42318),
                style = TextStyle(fontSize = 13.sp, lineHeight = 18.sp),
            )
        }

        // The status decides the link. For example, SubmitFailed yields the resend text, enabled,
        // with retry true, so a click calls onRetry.
        val action = state.status.toActionButton(
            actionLabel = state.actionLabel,
        )

        val textColor = if (action.enabled) Color(0xFF2457C5) else Color(0x73000000)
        val decoration = if (action.enabled) {
            TextDecoration.Underline
        } else {
            TextDecoration.None
        }

        // When action.enabled is false, clickable ignores taps, so neither callback runs in
        // Selecting, Submitting or Completed.
        Text(
            text = action.text,
            modifier = Modifier.clickable(
                enabled = action.enabled,
                role = Role.Button,
                onClick = if (action.retry) onRetry else onOpenSelector,
            ),
            color = textColor,
            textDecoration = decoration,
            style = TextStyle(
                fontSize = 15.sp,
                lineHeight = 22.sp,
            ),
        )
    }
}

/**
 * The when is an expression with no else branch, so a new status value stops this from compiling
 * until it is mapped here.
 */
private fun ResourceSelectorInterruptStatus.toActionButton(
    actionLabel: String,
): ResourceSelectorAction = when (this) {
    // Pending falls back to the localized monitoring-point text when actionLabel is blank, so an
    // empty label still gives clickable text.
    ResourceSelectorInterruptStatus.Pending -> ResourceSelectorAction(
        text = actionLabel.ifBlank { StringRes2.localize("hc_target_track_monitoring_point") },
        enabled = true,
        retry = false,
    )
    ResourceSelectorInterruptStatus.Selecting -> ResourceSelectorAction(
        text = StringRes2.localize("hc_target_track_monitoring_point"),
        enabled = false,
        retry = false,
    )
    ResourceSelectorInterruptStatus.Submitting -> ResourceSelectorAction(
        text = StringRes2.localize("hc_already_select_cameras_msg"),
        enabled = false,
        retry = false,
    )
    ResourceSelectorInterruptStatus.SelectionFailed -> ResourceSelectorAction(
        text = StringRes2.localize("hc_common_reselect"),
        enabled = true,
        retry = true,
    )
    ResourceSelectorInterruptStatus.SubmitFailed -> ResourceSelectorAction(
        text = StringRes2.localize("kOSCVGResend"),
        enabled = true,
        retry = true,
    )
    ResourceSelectorInterruptStatus.Completed -> ResourceSelectorAction(
        text = StringRes2.localize("hc_already_select_cameras_msg"),
        enabled = false,
        retry = false,
    )
}

/*
 * Lays out the body of a dialog as a horizontally centered column: an optional header row with the
 * style's top icon and a close button, then the title, the message and a row or stack of action
 * buttons. Sizes, spacings and text styles come from metrics, colors come from the color tokens,
 * and decoration supplies the style, message, line limits, cancel text and per-button props. The
 * three callbacks only pass through: onClose goes to the close icon, while onConfirm and onDismiss
 * go to whichever button layout is chosen.
 */
package ezpm.aichat

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.hikvision.commonwidget.compose.components.R
import com.hikvision.commonwidget.compose.components.dialog.DialogComponents
import com.hikvision.commonwidget.compose.components.dialog.HzDialogActionLayout
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle

import ezpm.compose3.HzDialogDecoration
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.DialogColorTokens
import ezpm.tokens.DialogMetrics


// AiChatScreenContent: nothing calls it; written against another version of the route (AiChatScreenState, ChatItemActionHandler, MessageActionHandler, in no file). The current route is AIChatApp -> AiChatFeatureRoute.

/**
 * Common implementation for dialog content.
 */
@Composable
internal fun DialogContent(
    metrics: DialogMetrics,
    decoration: HzDialogDecoration,
    title: String?,
    color: DialogColorTokens,
    confirmText: String,
    confirmButtonColors: ButtonSemanticColorTokens,
    cancelButtonColors: ButtonSemanticColorTokens,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    // Copied into a local so that the isNullOrBlank check below smart-casts it to a non-null
    // String for Text.
    val message = decoration.message
    Column(
        modifier = Modifier.padding(metrics.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Basic style drops the whole header and its spacer, so no close button shows even
        // when showsCloseButton is true.
        if (decoration.style != HzDialogStyle.Basic) {
            // The full-width Box lets the close icon sit at the top-right edge while the style
            // icon stays centered in the same row.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                if (decoration.showsCloseButton) {
                    // The 2.dp padding is applied before size, so it surrounds the icon, and the
                    // click area covers only the sized icon.
                    Icon(
                        painter = painterResource(id = R.drawable.commonwidget_dialog_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(2.dp)
                            .size(metrics.closeButtonSize)
                            .align(Alignment.TopEnd)
                            .clickable { onClose() },
                        tint = color.closeButton,
                    )
                }
                DialogComponents.dialogTopIcon(
                    style = decoration.style,
                    modifier = Modifier
                        .size(metrics.iconSize)
                        .align(Alignment.Center),
                )
            }

            // Emitted only with the header, so Basic dialogs start directly with the title.
            Spacer(modifier = Modifier.size(metrics.iconToTitleSpacing))
        }

        // A title that is null, empty or only whitespace is skipped entirely.
        if (!title.isNullOrBlank()) {
            // A titleLineLimit of 0 or below is raised to 1, so the title always shows at least
            // one line.
            Text(
                text = title,
                color = color.title,
                maxLines = decoration.titleLineLimit.coerceAtLeast(1),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = metrics.titleStyle,
            )
        }

        if (!message.isNullOrBlank()) {
            // This spacer depends only on the message, so it is still emitted when the title was
            // skipped.
            Spacer(modifier = Modifier.size(metrics.titleToContentSpacing))
            if (!message.isNullOrBlank()) {
                // A null limit means no cap (Int.MAX_VALUE); a limit of 0 or -2 becomes 1; a limit
                // of 3 stays 3.
                val effectiveMessageLines = decoration.messageLineLimit?.coerceAtLeast(1) ?: Int.MAX_VALUE
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = color.message,
                    maxLines = effectiveMessageLines,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    style = metrics.messageStyle,
                )
            }
        }

        // Emitted unconditionally, so the buttons keep this gap even when there is no title and no
        // message.
        Spacer(modifier = Modifier.size(metrics.contentToActionsSpacing))

        // Any action layout other than Vertical falls through to the horizontal row.
        if (decoration.actionLayout == HzDialogActionLayout.Vertical) {
            // confirmText comes from the parameter, while the cancel text and all three button
            // prop sets come from decoration.
            DialogComponents.dialogActionButtonsVertical(
                confirmText = confirmText,
                cancelText = decoration.cancelText,
                buttonHeight = metrics.buttonHeight,
                buttonTextStyle = metrics.actionStyle,
                confirmButtonColors = confirmButtonColors,
                cancelButtonColors = cancelButtonColors,
                confirmPrimaryButtonProps = decoration.confirmPrimaryButtonProps,
                confirmSingleButtonProps = decoration.confirmSingleButtonProps,
                cancelButtonProps = decoration.cancelButtonProps,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
            )
        } else {
            // Receives exactly the same arguments as the vertical branch; only the arrangement of
            // the buttons differs.
            DialogComponents.dialogActionButtonsHorizontal(
                confirmText = confirmText,
                cancelText = decoration.cancelText,
                buttonHeight = metrics.buttonHeight,
                buttonTextStyle = metrics.actionStyle,
                confirmButtonColors = confirmButtonColors,
                cancelButtonColors = cancelButtonColors,
                confirmPrimaryButtonProps = decoration.confirmPrimaryButtonProps,
                confirmSingleButtonProps = decoration.confirmSingleButtonProps,
                cancelButtonProps = decoration.cancelButtonProps,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
            )
        }
    }
}

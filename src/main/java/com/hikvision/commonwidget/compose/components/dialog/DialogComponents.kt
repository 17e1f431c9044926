package com.hikvision.commonwidget.compose.components.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.hikvision.commonwidget.compose.components.R

import ezpm.aichat.DialogContent
import ezpm.button.HzPrimaryButton
import ezpm.button.HzTertiaryButton
import ezpm.compose3.HzDialogDecoration
import ezpm.compose3.HzDialogPrimaryButtonProps
import ezpm.compose3.HzDialogTertiaryButtonProps
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.LocalComponentTokens
import ezpm.tokens2.TokenResolvers

/**
 * The common dialog host, written from its callers (the alarm sub-device upgrade page's dialogs,
 * the compiled restart lambdas ezpm.compose3.HzDialogContent / HzDialogTextContent and
 * ezpm.composewrappers.ComposeLambdaInvoker kind 18, and ezpm.aichat.DialogContent, the card body
 * that calls the icon and button rows) and the classes that stand (HzDialogDecoration and its
 * button props, the Hz buttons, the dialog metrics and colour tokens). No file shows more of the
 * host than that, so it is Compose's plain Dialog around that card, with no animation.
 */
object DialogComponents {

    /**
     * Shows the dialog while [visible] holds. [confirmText] labels the confirm button (the message
     * is the decoration's); [onCancel] is the cancel button and, when [onDismiss] is null, also
     * the dismiss request (back press, outside tap when the decoration allows it, the close
     * button).
     */
    @JvmStatic
    @Composable
    fun hzDialog(
        visible: Boolean,
        title: String?,
        confirmText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        modifier: Modifier?,
        onDismiss: (() -> Unit)?,
        decoration: HzDialogDecoration,
    ) {
        if (!visible) return
        val tokens = LocalComponentTokens.current
        val metrics = decoration.metricsOverride ?: tokens.dialog
        val colors = tokens.colors.dialog
        val dismiss = onDismiss ?: onCancel
        Dialog(
            onDismissRequest = dismiss,
            // The card takes the token width, so the platform's default width is not applied; a
            // decoration that leaves allowsBackgroundDismiss unset keeps Compose's default.
            properties = DialogProperties(
                dismissOnClickOutside = decoration.allowsBackgroundDismiss ?: true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Surface(
                modifier = (modifier ?: Modifier).width(metrics.width),
                shape = RoundedCornerShape(metrics.cornerRadius),
                color = colors.cardBackground,
            ) {
                DialogContent(
                    metrics = metrics,
                    decoration = decoration,
                    title = title,
                    color = colors,
                    confirmText = confirmText,
                    confirmButtonColors = tokens.colors.button.primary,
                    cancelButtonColors = tokens.colors.button.tertiary,
                    onConfirm = onConfirm,
                    onDismiss = onCancel,
                    onClose = dismiss,
                )
            }
        }
    }

    /**
     * The style's icon above the title; Basic and Custom have none here (the card draws no icon
     * row for Basic, and no caller passes a custom icon to this function).
     */
    @JvmStatic
    @Composable
    fun dialogTopIcon(style: HzDialogStyle, modifier: Modifier) {
        val iconRes = when (style) {
            HzDialogStyle.Error -> R.drawable.commonwidget_dialog_error
            HzDialogStyle.Tip -> R.drawable.commonwidget_dialog_info
            HzDialogStyle.Warning -> R.drawable.commonwidget_dialog_warning
            HzDialogStyle.Question -> R.drawable.commonwidget_dialog_question
            HzDialogStyle.Complete -> R.drawable.commonwidget_dialog_success
            HzDialogStyle.Basic, HzDialogStyle.Custom -> null
        } ?: return
        Image(painter = painterResource(id = iconRes), contentDescription = null, modifier = modifier)
    }

    /**
     * Confirm above cancel. With no [cancelText] only the confirm button shows, drawn from
     * confirmSingleButtonProps; with one, the confirm button is the primary button.
     */
    @JvmStatic
    @JvmName("dialogActionButtonsVertical")
    @Composable
    fun dialogActionButtonsVertical(
        confirmText: String,
        cancelText: String?,
        buttonHeight: Dp,
        buttonTextStyle: TextStyle,
        confirmButtonColors: ButtonSemanticColorTokens,
        cancelButtonColors: ButtonSemanticColorTokens,
        confirmPrimaryButtonProps: HzDialogPrimaryButtonProps,
        confirmSingleButtonProps: HzDialogTertiaryButtonProps,
        cancelButtonProps: HzDialogTertiaryButtonProps,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        val buttonModifier = Modifier.fillMaxWidth().height(buttonHeight)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(buttonGap()),
        ) {
            if (cancelText == null) {
                DialogTertiaryButton(confirmText, confirmSingleButtonProps, buttonTextStyle, confirmButtonColors, onConfirm, buttonModifier)
            } else {
                DialogPrimaryButton(confirmText, confirmPrimaryButtonProps, buttonTextStyle, confirmButtonColors, onConfirm, buttonModifier)
                DialogTertiaryButton(cancelText, cancelButtonProps, buttonTextStyle, cancelButtonColors, onDismiss, buttonModifier)
            }
        }
    }

    /**
     * Cancel on the left, confirm on the right, sharing the width. With no [cancelText] only the
     * confirm button shows, drawn from confirmSingleButtonProps.
     */
    @JvmStatic
    @JvmName("dialogActionButtonsHorizontal")
    @Composable
    fun dialogActionButtonsHorizontal(
        confirmText: String,
        cancelText: String?,
        buttonHeight: Dp,
        buttonTextStyle: TextStyle,
        confirmButtonColors: ButtonSemanticColorTokens,
        cancelButtonColors: ButtonSemanticColorTokens,
        confirmPrimaryButtonProps: HzDialogPrimaryButtonProps,
        confirmSingleButtonProps: HzDialogTertiaryButtonProps,
        cancelButtonProps: HzDialogTertiaryButtonProps,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(buttonGap()),
        ) {
            if (cancelText == null) {
                DialogTertiaryButton(confirmText, confirmSingleButtonProps, buttonTextStyle, confirmButtonColors, onConfirm, Modifier.weight(1f).height(buttonHeight))
            } else {
                DialogTertiaryButton(cancelText, cancelButtonProps, buttonTextStyle, cancelButtonColors, onDismiss, Modifier.weight(1f).height(buttonHeight))
                DialogPrimaryButton(confirmText, confirmPrimaryButtonProps, buttonTextStyle, confirmButtonColors, onConfirm, Modifier.weight(1f).height(buttonHeight))
            }
        }
    }

    // No dialog token states the gap between two action buttons: the spacing step --s-3.
    private fun buttonGap(): Dp = TokenResolvers.resolveSpacingDp("--s-3")!!

    // The dialog's action text style applies where the button's own decoration sets none.
    @Composable
    private fun DialogPrimaryButton(
        text: String,
        props: HzDialogPrimaryButtonProps,
        textStyle: TextStyle,
        colors: ButtonSemanticColorTokens,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        HzPrimaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            enabled = props.enabled,
            state = props.state,
            colors = colors,
            decoration = props.decoration.copy(textStyleOverride = props.decoration.textStyleOverride ?: textStyle),
        )
    }

    @Composable
    private fun DialogTertiaryButton(
        text: String,
        props: HzDialogTertiaryButtonProps,
        textStyle: TextStyle,
        colors: ButtonSemanticColorTokens,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        HzTertiaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            enabled = props.enabled,
            colors = colors,
            decoration = props.decoration.copy(textStyleOverride = props.decoration.textStyleOverride ?: textStyle),
        )
    }
}

/** The host under the name the sub-device upgrade page's dialogs call. */
@Composable
fun HzDialog(
    visible: Boolean,
    title: String?,
    confirmText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier?,
    onDismiss: (() -> Unit)?,
    decoration: HzDialogDecoration,
) = DialogComponents.hzDialog(visible, title, confirmText, onConfirm, onCancel, modifier, onDismiss, decoration)

/** The host under the name the sub-device upgrade page's item dialogs call. */
@Composable
fun hzDialog(
    visible: Boolean,
    title: String?,
    confirmText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier?,
    onDismiss: (() -> Unit)?,
    decoration: HzDialogDecoration,
) = DialogComponents.hzDialog(visible, title, confirmText, onConfirm, onCancel, modifier, onDismiss, decoration)

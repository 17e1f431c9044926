package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle
import com.hikvision.commonwidget.compose.components.dialog.hzDialog
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.button.withCornerRadius
import ezpm.compose3.HzDialogDecoration
import ezpm.compose3.HzDialogTertiaryButtonProps
import ezpm.tokens.HzDialogMetrics

import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo

/**
 * This sets the flag read for the "can't upgrade" dialog.
 */
private fun showFlag2(state: MutableState<Boolean>) {
    setFlag2(state, true)
}

@Composable
private fun ColumnScope.progressOverlay(
    info: SubDeviceUpgradeInfo,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Any progress of 0 or below shows the indeterminate ring, so an upgrade that has not
        // reported progress yet still shows activity.
        if (info.progress > 0) {
            SubDeviceUpgradeProgressRing(progress = info.progress)
        } else {
            SubDeviceUpgradeLoadingRing()
        }
    }
}

private fun requestUpgradeAction(
    onRequestUpgrade: (String) -> Unit,
    info: SubDeviceUpgradeInfo,
) {
    onRequestUpgrade(info.subDeviceId)
}

/**
 * This sets the flag read for the "upgrade failed" dialog.
 */
private fun showFlag1(state: MutableState<Boolean>) {
    setFlag1(state, true)
}

@Composable
private fun deviceLabelContent(
    text: String,
    color: Color,
) {
    // The Box and the Text each add 6dp on both sides, giving 12dp of horizontal space around the
    // label text.
    Box(
        modifier = Modifier.padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        val style =
            TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = color,
            style = style,
        )
    }
}

// Shows the "can't upgrade" warning dialog and the "upgrade failed" error dialog.
@Composable
private fun deviceItemDialogsContent(
    state: SubDeviceUpgradeState,
    cantUpgradeFlag: MutableState<Boolean>,
    failedReasonFlag: MutableState<Boolean>,
) {
    // The flag read through readFlag2 drives this dialog, and the one read through readFlag1
    // drives the failure dialog.
    val cantUpgradeVisible = readFlag2(cantUpgradeFlag)
    val cantUpgradeTitle =
        stringResource(
            hik.common.os.localizablemanagement.R.string.ax_alarm_upgrade_cant_upgrade_msg,
        )
    val ax_alarm_public_ok = hik.common.os.localizablemanagement.R.string.ax_alarm_public_ok
    val cantUpgradeConfirmText = stringResource(ax_alarm_public_ok)
    val style = HzDialogStyle.Warning
    val cantUpgradeReasons = formatUpgradeFailureReasons(state.unableToUpgradeReason)
    // One radius is used for both the dialog corners and its button corners, so they match at
    // 12dp.
    val dialogRadius = 12f
    val metrics1 = HzDialogMetrics(dialogRadius.dp)
    val props1 = HzDialogTertiaryButtonProps(withCornerRadius(HzTertiaryButtonDecoration(), dialogRadius.dp))
    val decoration1 = HzDialogDecoration(style, cantUpgradeReasons, null, null, props1, null, metrics1)
    // remember has no keys, so this callback keeps the flag passed on first composition; a
    // different flag passed later is not picked up. The same holds for the other three callbacks.
    val onDismiss1 = remember { { hideFlag2First(cantUpgradeFlag) } }
    // Dismiss and confirm both clear the same flag, so either action closes the dialog.
    val onConfirm1 = remember { { hideFlag2Second(cantUpgradeFlag) } }
    hzDialog(cantUpgradeVisible, cantUpgradeTitle, cantUpgradeConfirmText, onDismiss1, onConfirm1, null, null, decoration1)
    val failedVisible = readFlag1(failedReasonFlag)
    val failedTitle = stringResource(hik.common.os.localizablemanagement.R.string.kOSCVGFailedReason)
    val failedConfirmText = stringResource(ax_alarm_public_ok)
    val style1 = HzDialogStyle.Error
    val failedReasons = formatUpgradeFailureReasons(state.upgradeFailureReason)
    val metrics2 = HzDialogMetrics(dialogRadius.dp)
    val props2 = HzDialogTertiaryButtonProps(withCornerRadius(HzTertiaryButtonDecoration(), dialogRadius.dp))
    val decoration2 = HzDialogDecoration(style1, failedReasons, null, null, props2, null, metrics2)
    val onDismiss2 = remember { { hideFlag1First(failedReasonFlag) } }
    val onConfirm2 = remember { { hideFlag1Second(failedReasonFlag) } }
    hzDialog(failedVisible, failedTitle, failedConfirmText, onDismiss2, onConfirm2, null, null, decoration2)
}

private fun hideFlag1First(state: MutableState<Boolean>) {
    setFlag1(state, false)
}

private fun hideFlag1Second(state: MutableState<Boolean>) {
    setFlag1(state, false)
}

private fun hideFlag2First(state: MutableState<Boolean>) {
    setFlag2(state, false)
}

private fun hideFlag2Second(state: MutableState<Boolean>) {
    setFlag2(state, false)
}

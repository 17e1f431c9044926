package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.components.dialog.HzDialog
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.button.withCornerRadius
import ezpm.compose3.HzDialogDecoration
import ezpm.compose3.HzDialogPrimaryButtonProps
import ezpm.compose3.HzDialogTertiaryButtonProps
import ezpm.style.Decoration
import ezpm.tokens.ButtonPadding
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import hik.common.os.alarm.viewmodel.subdeviceupgrade.isSingleUpgradeOnlyDevice
import hik.common.os.localizablemanagement.R as localizableR

@Composable
private fun SubDeviceItem(
    isPubTalk: Boolean,
    showUpgradingTips: MutableState<Boolean>,
    uiState: State<SubDeviceUpgradeViewState>,
    pendingSpecialDeviceId: MutableState<String?>,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<UpgradeInfo?>,
    showSecondWakeupNotice: MutableState<Boolean>,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    scope: LazyItemScope,
    index: Int,
) {
    // Reads the latest state on each recomposition. The index must be inside subDevices, or this
    // throws.
    val device = uiState.value.subDevices[index]
    DeviceItem(
        device = device,
        onRequestUpgrade = { targetDeviceId ->
            if (isPubTalk) {
                showUpgradingTips.value = true
            } else {
                // Looks the device up by id in the current state instead of using the captured
                // item. An unknown id gives null, which fails the check below and falls through to
                // a direct upgrade.
                val targetDevice = uiState.value.subDevices.firstOrNull { it.subDeviceId == targetDeviceId }
                // Single-upgrade-only devices are not upgraded right away. Setting the pending id
                // opens the confirmation dialog, which keeps showing while the id is non-null.
                if (targetDevice?.isSingleUpgradeOnlyDevice() == true) {
                    pendingSpecialDeviceId.value = targetDeviceId
                } else {
                    startSingleUpgrade(
                        properties,
                        navigator,
                        deviceId,
                        viewModel,
                        pendingSpecialAnnexUrl,
                        pendingSpecialUpdateInfo,
                        showSecondWakeupNotice,
                        targetDeviceId,
                    )
                }
            }
        },
    )
}

@Composable
private fun SubDeviceListDialogs(
    deviceListErrorMsg: MutableState<String?>,
    pendingSpecialDeviceTitle: MutableState<String?>,
    pendingSpecialDeviceId: MutableState<String?>,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<UpgradeInfo?>,
    showSecondWakeupNotice: MutableState<Boolean>,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    secondWakeupNoticeTitle: MutableState<String?>,
    showUpgradingTips: MutableState<Boolean>,
    uiState: State<SubDeviceUpgradeViewState>,
) {
    // Shown while an error message is set. Either button clears it to hide the dialog again.
    HzDialog(
        deviceListErrorMsg.value != null,
        null,
        stringResource(localizableR.string.ax_alarm_public_ok),
        { deviceListErrorMsg.clearErrorMessage() },
        { deviceListErrorMsg.clearErrorMessageOnCancel() },
        null,
        null,
        HzDialogDecoration(
            style = HzDialogStyle.Tip,
            message = stringResource(localizableR.string.ax_alarm_upgrade_single_only_device_msg),
            tertiaryButton = HzDialogTertiaryButtonProps(
                decoration = Decoration.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            padding = ButtonPadding(12.dp),
        ),
    )

    // Visibility follows pendingSpecialDeviceId. Confirming, dismissing and cancelling all set it
    // back to null, so every path closes the dialog.
    HzDialog(
        pendingSpecialDeviceId.value != null,
        pendingSpecialDeviceTitle.value,
        stringResource(localizableR.string.kOSCVGUpgrade),
        {
            // The id is read and cleared inside this call. The dialog therefore closes before
            // startSingleUpgrade runs.
            pendingSpecialDeviceId.upgradePendingDevice(
                properties = properties,
                navigator = navigator,
                deviceId = deviceId,
                viewModel = viewModel,
                pendingSpecialAnnexUrl = pendingSpecialAnnexUrl,
                pendingSpecialUpdateInfo = pendingSpecialUpdateInfo,
                showSecondWakeupNotice = showSecondWakeupNotice,
            )
        },
        { pendingSpecialDeviceId.clearPendingDevice() },
        null,
        { pendingSpecialDeviceId.clearPendingDeviceOnCancel() },
        HzDialogDecoration(
            style = HzDialogStyle.Tip,
            message = stringResource(localizableR.string.ax_alarm_upgrade_special_device_upgrading_msg)
                .replace("{1}", "15"),
            cancelText = stringResource(localizableR.string.kOSCVGCancel),
            primaryButton = HzDialogPrimaryButtonProps(
                decoration = HzPrimaryButtonDecoration().copy(cornerRadius = 12.dp),
            ),
            cancelButton = HzDialogTertiaryButtonProps(
                decoration = Decoration.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            padding = ButtonPadding(12.dp),
        ),
    )

    // Unlike the other dialogs, visibility comes from view-model state. Closing it must go through
    // an intent, because this screen holds no local flag to reset.
    HzDialog(
        uiState.value.secondWakeupNoticeDeviceId != null,
        secondWakeupNoticeTitle.value,
        stringResource(localizableR.string.ax_alarm_public_ok),
        { viewModel.dismissSecondWakeupNotice() },
        { viewModel.dismissSecondWakeupNoticeOnCancel() },
        null,
        null,
        HzDialogDecoration(
            style = HzDialogStyle.Tip,
            message = stringResource(localizableR.string.ax_alarm_upgrade_notice_remote_ctrl_tips2_msg)
                .replace("{1}", "15"),
            tertiaryButton = HzDialogTertiaryButtonProps(
                decoration = Decoration.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            padding = ButtonPadding(12.dp),
        ),
    )

    // Tied to the flag set when a device is tapped in the isPubTalk mode. Both buttons reset it to
    // false.
    HzDialog(
        showUpgradingTips.value,
        null,
        stringResource(localizableR.string.ax_alarm_public_ok),
        { showUpgradingTips.hideUpgradingFlag() },
        { showUpgradingTips.hideUpgradingFlagOnCancel() },
        null,
        null,
        HzDialogDecoration(
            style = HzDialogStyle.Tip,
            message = stringResource(localizableR.string.ax_alarm_upgrade_upgrading_close_msg),
            tertiaryButton = HzDialogTertiaryButtonProps(
                decoration = Decoration.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            padding = ButtonPadding(12.dp),
        ),
    )
}

/**
 * Kept apart from the cancel variant so each dialog callback has its own name. Both only clear the
 * value.
 */
private fun MutableState<String?>.clearErrorMessage() {
    value = null
}

private fun MutableState<String?>.clearErrorMessageOnCancel() {
    value = null
}

// Takes the pending device id and clears it before starting the upgrade.
private fun MutableState<String?>.upgradePendingDevice(
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<UpgradeInfo?>,
    showSecondWakeupNotice: MutableState<Boolean>,
) {
    val targetDeviceId = value
    value = null
    // A null or blank id starts nothing. The dialog still closes, because the id was already
    // cleared.
    if (!targetDeviceId.isNullOrBlank()) {
        startSingleUpgrade(
            properties,
            navigator,
            deviceId,
            viewModel,
            pendingSpecialAnnexUrl,
            pendingSpecialUpdateInfo,
            showSecondWakeupNotice,
            targetDeviceId,
        )
    }
}

private fun MutableState<String?>.clearPendingDevice() {
    value = null
}

private fun MutableState<String?>.clearPendingDeviceOnCancel() {
    value = null
}

private fun SubDeviceUpgradeViewModel.dismissSecondWakeupNotice() {
    handleIntent(SubDeviceUpgradeIntent.DismissSecondWakeupNotice)
}

private fun SubDeviceUpgradeViewModel.dismissSecondWakeupNoticeOnCancel() {
    handleIntent(SubDeviceUpgradeIntent.DismissSecondWakeupNotice)
}

private fun MutableState<Boolean>.hideUpgradingFlag() {
    value = false
}

private fun MutableState<Boolean>.hideUpgradingFlagOnCancel() {
    value = false
}

/**
 * Sends the Sublist intent. Loading the list is left to the view model.
 */
private fun onSubDeviceListRequested(viewModel: SubDeviceUpgradeViewModel) {
    viewModel.handleIntent(SubDeviceUpgradeIntent.Sublist)
}

/**
 * Throws if index is outside the current subDevices list.
 */
private fun State<SubDeviceUpgradeViewState>.subDeviceIdAt(index: Int): String {
    return value.subDevices[index].subDeviceId
}

private fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Starts as null, so any dialog whose visibility checks for a non-null value begins hidden.
 */
private fun createStringState(): MutableState<String?> {
    return mutableStateOf(null)
}

private fun MutableState<String?>.readStringState(): String? {
    return value
}

private fun MutableState<String?>.writeStringState(value: String?) {
    this.value = value
}

private fun createStringListState(): MutableState<List<String>> {
    return mutableStateOf(emptyList())
}

private fun MutableState<List<String>>.readStringListState(): List<String> {
    return value
}

package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import hik.common.os.alarm.viewmodel.subdeviceupgrade.isSingleUpgradeOnlyDevice
import hik.common.os.localizablemanagement.R

private fun onUpgradeSelectedClick(
    selectedSubDeviceIds: List<String>,
    showPageError: Boolean,
    platformProperties: PlatformProperties,
    navigator: AlarmNavigator,
    appVersion: String,
    viewModel: SubDeviceUpgradeViewModel,
    showApplyMultiLimit: MutableState<Boolean>,
    state: State<SubDeviceUpgradeViewState>,
    singleApplyName: MutableState<String>,
    singleApplyDeviceName: MutableState<String?>,
    pendingSelectedIds: MutableState<List<String>>,
    singlePinSubDeviceId: MutableState<String?>
) {
    // An empty selection does nothing, so no dialog or navigation is triggered.
    if (selectedSubDeviceIds.isEmpty()) return
    // While the page is in its error state, a batch upgrade is refused and a limit message is
    // shown instead.
    if (showPageError) {
        showApplyMultiLimit.value = true
        return
    }
    // Only the first single-upgrade-only device in list order is reported, even if several are
    // selected, and the whole batch is abandoned.
    val selectedDevice = state.value.subDevices.firstOrNull {
        it.subDeviceId in selectedSubDeviceIds && it.isSingleUpgradeOnlyDevice()
    }
    if (selectedDevice != null) {
        singleApplyName.value = selectedDevice.name.ifBlank { selectedDevice.subDeviceId }
        return
    }
    singleApplyDeviceName.value = null
    // Stored before navigating so the PIN screen result can still find which devices to upgrade;
    // it is cleared again only on the no-PIN path.
    pendingSelectedIds.value = selectedSubDeviceIds
    if (platformProperties.needPinCode) {
        navigator.navigate(Route.ApplyPinCode(appVersion))
    } else {
        viewModel.handleIntent(
            SubDeviceUpgradeIntent.UpgradeBatch(
                selectedSubDeviceIds,
                null,
            ),
        )
        // Only the first selected id is kept for the reboot marker, so a batch of three tracks
        // just one device here.
        singlePinSubDeviceId.value = selectedSubDeviceIds.firstOrNull()
        pendingSelectedIds.value = emptyList()
    }
}

@Composable
private fun SubDeviceListContent(
    lazyListState: LazyListState,
    state: State<SubDeviceUpgradeViewState>,
    viewModel: SubDeviceUpgradeViewModel,
    showPageError: Boolean,
    pinCodeVerified: MutableState<String>,
    statusDevices: MutableState<String?>,
    upgradeIds: MutableState<List<String>>,
    rebootSubDevice: MutableState<String?>,
    pinCodeError: MutableState<Boolean>,
    platformProperties: PlatformProperties,
    navigator: AlarmNavigator,
    appVersion: String,
    showRebootMsg: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        state = lazyListState,
    ) {
        subDeviceListItems(showRebootMsg, state, viewModel, showPageError, pinCodeVerified, statusDevices, upgradeIds, rebootSubDevice, pinCodeError, platformProperties, navigator, appVersion)
    }
}

private fun LazyListScope.subDeviceListItems(
    showRebootMsg: MutableState<Boolean>,
    state: State<SubDeviceUpgradeViewState>,
    viewModel: SubDeviceUpgradeViewModel,
    showPageError: Boolean,
    pinCodeVerified: MutableState<String>,
    statusDevices: MutableState<String?>,
    upgradeIds: MutableState<List<String>>,
    rebootSubDevice: MutableState<String?>,
    pinCodeError: MutableState<Boolean>,
    platformProperties: PlatformProperties,
    navigator: AlarmNavigator,
    appVersion: String,
) {
    // 升级重启提示条（可关闭）
    if (showRebootMsg.value) {
        item {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF3E0)),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Inside the Row the weights 1:10:1 decide the widths; the fixed 24dp width is
                    // overridden by the weight.
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        contentDescription = "Warning",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .weight(1f),
                        tint = Color(0xFFF57C00),
                    )
                    // The "{1}" placeholder is replaced by the literal text "3-15" rather than
                    // through format arguments, so the resource must contain "{1}" exactly.
                    Text(
                        text = stringResource(
                            id = R.string.ax_alarm_upgrade_reboot_msg,
                        ).replace("{1}", "3-15"),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(10f),
                        style = TextStyle(
                            color = Color(0xB2000000),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily.SansSerif,
                        ),
                    )
                    IconButton(
                        onClick = { showRebootMsg.value = false },
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .weight(1f),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color(0xFF666666),
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
            }
        }
    }
    when {
        // No top spacer for empty or error pages, so their content starts directly under the
        // banner.
        state.value.showPageEmpty || state.value.showPageError -> Unit
        else -> item {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp),
            )
        }
    }
    // 加载/错误/空/列表
    when {
        // Branch order matters: loading hides error and empty, and error hides empty.
        state.value.isLoading -> item {
            Box(
                modifier = Modifier.fillParentMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        state.value.showPageError -> item {
            SubDeviceListErrorState { viewModel.handleIntent(SubDeviceUpgradeIntent.Refresh) }
        }

        state.value.showPageEmpty -> item {
            // An empty page shows a blank area filling the list viewport and no message.
            Box(modifier = Modifier.fillParentMaxSize())
        }

        else -> items(
            count = state.value.subDevices.size,
            key = { index -> state.value.subDevices[index].subDeviceId },
        ) { index ->
            val device = state.value.subDevices[index]
            SubDeviceListItem(
                device = device,
                isSelected = device.subDeviceId in state.value.selectedIds,
                showFirmwareNewIcon = device.firmwareNew,
                onClick = {
                    if (device.isDisabled) return@SubDeviceListItem

                    if (device.isSingleUpgradeOnlyDevice()) {
                        statusDevices.value = device.name.ifBlank { device.subDeviceId }
                        return@SubDeviceListItem
                    }

                    if (!state.value.isSelectionMode) {
                        statusDevices.value = null
                        upgradeIds.value = listOf(device.subDeviceId)
                        if (platformProperties.needPinCode) {
                            navigator.navigate(Route.ApplyPinCode(appVersion))
                        } else {
                            viewModel.handleIntent(
                                SubDeviceUpgradeIntent.UpgradeBatch(
                                    listOf(device.subDeviceId),
                                    null,
                                ),
                            )
                            rebootSubDevice.value = device.subDeviceId
                            // Cleared only after the request is sent, so the PIN path keeps the
                            // pending id until it returns.
                            upgradeIds.value = emptyList()
                        }
                    } else {
                        viewModel.handleIntent(SubDeviceUpgradeIntent.ToggleSelect(device.subDeviceId))
                    }
                },
                onPinErrorDismiss = {
                    if (pinCodeError.value) {
                        pinCodeError.value = false
                        pinCodeVerified.value = ""
                        statusDevices.value = null
                        upgradeIds.value = emptyList()
                    }
                },
            )

            // No divider after the last row.
            if (index < state.value.subDevices.size - 1) {
                Divider(
                    modifier = Modifier.padding(start = 68.dp),
                    color = Color(0xFFF8F8F8),
                )
            }
        }
    }
}

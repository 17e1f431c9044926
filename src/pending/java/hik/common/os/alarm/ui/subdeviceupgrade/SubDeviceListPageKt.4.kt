package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.button.HzTertiaryButton
import app.di.params.ParameterHolder
import ezpm.tokens.CommonWidgetTheme
import ezpm.tokens.LocalComponentTokens
import ezpm.util4.AppHelpers
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import hik.common.os.localizablemanagement.R

private fun toParams(s: String): ParameterHolder {
    return AppHelpers.toArgList(s)
}

private fun readViewState(state: State<SubDeviceUpgradeViewState>): SubDeviceUpgradeViewState {
    return state.value
}

private fun writeBatchNames(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

private fun newUpgradingNameState(): MutableState<String?> {
    return mutableStateOf(null)
}

private fun readUpgradingName(state: MutableState<String?>): String? {
    return state.value
}

private fun writeUpgradingName(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun newTextState(): MutableState<String?> {
    return mutableStateOf(null)
}

private fun readText(state: MutableState<String?>): String? {
    return state.value
}

private fun writeText(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun newLabelState(): MutableState<String?> {
    return mutableStateOf(null)
}

private fun readLabel(state: MutableState<String?>): String? {
    return state.value
}

private fun writeLabel(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun newToggleState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun readToggle(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Starts a single or a batch upgrade with the entered PIN and clears the pending selection
private fun onPinEntered(
    viewModel: SubDeviceUpgradeViewModel,
    pendingName: MutableState<String?>,
    upgradingName: MutableState<String?>,
    batchNames: MutableState<List<String>>,
    pin: String
) {
    val name = readPendingName(pendingName)
    if (pin.isNotBlank() && name != null) {
        // The intent is sent first. The pending name is cleared only afterwards, so the name it
        // carries is the one that was read above.
        viewModel.handleIntent(SubDeviceUpgradeIntent.Upgrade(name, pin))
        writeUpgradingName(upgradingName, name)
        writePendingName(pendingName, null)
        // The batch list is also cleared, so a batch selection left over from earlier cannot start
        // later on top of this single upgrade.
        writeBatchNames(batchNames, emptyList())
    } else if (pin.isNotBlank() && readBatchNames(batchNames).isNotEmpty()) {
        viewModel.handleIntent(SubDeviceUpgradeIntent.UpgradeBatch(readBatchNames(batchNames), pin))
        // The batch list must be read here, before the next line empties it. Only the first device
        // is tracked as upgrading, so ["A", "B"] gives "A". The guard above keeps firstOrNull from
        // returning null.
        writeUpgradingName(upgradingName, readBatchNames(batchNames).firstOrNull())
        writeBatchNames(batchNames, emptyList())
        writePendingName(pendingName, null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SubDeviceListTopBar(navigator: AlarmNavigator) {
    // The bar is always white, whatever the default container color is.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White)
    CenterAlignedTopAppBar(
        title = {
            Text(text = stringResource(R.string.hpp_alldevice_upgrade_name))
        },
        navigationIcon = {
            IconButton(onClick = { navigator.pop() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = colors
    )
}

@Composable
private fun BatchUpgradeButton(
    subDevNames: List<String>,
    subDeviceViewState: State<SubDeviceUpgradeViewState>,
    forceShowBatchUpgradeButton: Boolean,
    pendingName: MutableState<String?>,
    batchNames: MutableState<List<String>>,
    upgradingName: MutableState<String?>,
    textState: MutableState<String?>,
    platformProperties: PlatformProperties,
    navigator: AlarmNavigator,
    name: String,
    viewModel: SubDeviceUpgradeViewModel,
    toggleState: MutableState<Boolean>
) {
    // The button is hidden unless batch upgrade is supported, sub-devices are listed, loading has
    // finished and no page error is shown. Visibility depends on the view state, while the enabled
    // flag below depends only on subDevNames.
    if (subDeviceViewState.value.supportBatchUpgradeForSubDevice &&
        subDeviceViewState.value.subDevices.isNotEmpty() &&
        !subDeviceViewState.value.isLoading &&
        !subDeviceViewState.value.showPageError
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 12.dp, end = 12.dp, bottom = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This theme wraps the button so that LocalComponentTokens inside this block reads the
            // tokens for that product line, not the outer theme.
            CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                // White button with red text and a light grey border
                val tertiaryTokens = LocalComponentTokens.current.controls.button.tertiary
                // copy keeps every other field from the themed tertiary tokens. Normal and pressed
                // look the same, and the disabled state changes only its border.
                val colors = tertiaryTokens.copy(
                    normal = tertiaryTokens.normal.copy(
                        background = Color(0xFFFFFFFF),
                        content = Color(0xFFE60000),
                        border = Color(0x33999999)
                    ),
                    pressed = tertiaryTokens.pressed.copy(
                        background = Color(0xFFFFFFFF),
                        content = Color(0xFFE60000),
                        border = Color(0x33999999)
                    ),
                    disabled = tertiaryTokens.disabled.copy(border = Color(0x33999999))
                )
                HzTertiaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    onClick = {
                        batchUpgradeClick(
                            subDevNames,
                            forceShowBatchUpgradeButton,
                            platformProperties,
                            navigator,
                            name,
                            viewModel,
                            pendingName,
                            subDeviceViewState,
                            batchNames,
                            upgradingName,
                            textState,
                            toggleState
                        )
                    },
                    enabled = subDevNames.isNotEmpty(),
                    text = stringResource(R.string.hpp_alldevice_upgrade_name),
                    colors = colors
                )
            }
        }
    }
}

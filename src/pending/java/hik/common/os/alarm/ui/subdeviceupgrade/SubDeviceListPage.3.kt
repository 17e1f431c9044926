package hik.common.os.alarm.ui.subdeviceupgrade

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import ezpm.productline.productLineColors
import ezpm.tokens.CommonWidgetTheme
import hik.common.os.alarm.R
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.ConsumeNavigationResult
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeEvent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

private val PageBackground = Color(0xFFF5F5F7)

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun SubDeviceListPage(navigator: AlarmNavigator, id: String) {
    val viewModel = koinViewModel<SubDeviceUpgradeViewModel>(parameters = { parametersOf(id) })
    val properties = koinInject<PlatformProperties>()
    val uiState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Plain remember, not rememberSaveable: the alert shows again after recreation, which also
    // moves the scroll offset.
    var showAlert by remember { mutableStateOf(true) }

    val pendingAlertScrollDeviceId = rememberSaveable { mutableStateOf<String?>(null) }

    val secondWakeupAlertVisible = rememberSaveable { mutableStateOf(false) }

    var targetUpgradeSubDeviceId by rememberSaveable { mutableStateOf<String?>(null) }

    val showUpgradeConfirmDialog = rememberSaveable { mutableStateOf(false) }

    var upgradeTargetDeviceId by rememberSaveable { mutableStateOf<String?>(null) }

    val showUpgradeAllDialog = rememberSaveable { mutableStateOf(false) }

    // Display name of the device chosen for upgrade: its name, or its id when the name is blank
    val upgradeTargetDeviceName = remember { mutableStateOf("") }
    // The name is updated only while the chosen device is in the list, so the dialog keeps the
    // last known name if the device drops out on a reload.
    uiState.subDevices
        .firstOrNull { it.subDeviceId == upgradeTargetDeviceId }
        ?.let { device -> device.name.takeIf { it.isNotBlank() } ?: device.subDeviceId }
        ?.let { upgradeTargetDeviceName.value = it }

    // Same rule as above for the second-wakeup notice: blank names fall back to the id, and the
    // last found name is kept.
    val secondWakeupDeviceName = remember { mutableStateOf("") }
    uiState.subDevices
        .firstOrNull { it.subDeviceId == uiState.secondWakeupNoticeDeviceId }
        ?.let { device -> device.name.takeIf { it.isNotBlank() } ?: device.subDeviceId }
        ?.let { secondWakeupDeviceName.value = it }

    // Recomputed only when a new subDevices list is emitted; true while any device is upgrading.
    val scanInProgress = remember(uiState.subDevices) {
        uiState.subDevices.any { it.upgradeStatus.isUpgrading() }
    }
    // Devices whose upgrade button would be hidden, or whose id is blank, are left out of
    // upgrade-all.
    val upgradeableDeviceIds = remember(uiState.subDevices) {
        uiState.subDevices.mapNotNull { item ->
            val upgradeState = SubDeviceUpgradeState(item, context)
            item.subDeviceId.takeIf { upgradeState.showUpgradeButton && it.isNotBlank() }
        }
    }

    // Keyed on the view model, so one collector runs for the page's lifetime; events other than
    // the two failures are ignored here.
    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            when (event) {
                SubDeviceUpgradeEvent.ShowUpgradeFailed -> {
                    Toast.makeText(context, context.getString(R.string.upgrade_fail), Toast.LENGTH_SHORT).show()
                }
                SubDeviceUpgradeEvent.ShowUpgradeStartFailure -> {
                    Toast.makeText(
                        context,
                        context.getString(R.string.alarm_upgrade_start_failure),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                else -> Unit
            }
        }
    }

    // Loads the sub-device list on entry and again whenever id changes.
    LaunchedEffect(id) {
        viewModel.handleIntent(SubDeviceUpgradeIntent.Sublist)
    }

    // Returning from starting an upgrade cancels any pending alert scroll and the second-wakeup
    // alert. A blank device id reloads the list without scrolling.
    ConsumeNavigationResult<InitiateDeviceUpgradeResult>(navigator = navigator) { result ->
        pendingAlertScrollDeviceId.value = null
        secondWakeupAlertVisible.value = false
        if (result.deviceId.isNotBlank()) {
            targetUpgradeSubDeviceId = result.deviceId
        }
        viewModel.handleIntent(SubDeviceUpgradeIntent.Sublist)
    }

    // Scrolls to the target device; the list starts with a header item and, when shown, the alert item
    LaunchedEffect(targetUpgradeSubDeviceId, uiState.subDevices, showAlert) {
        val targetId = targetUpgradeSubDeviceId ?: return@LaunchedEffect
        // An empty list means the data has not arrived yet; keep the target until a later update.
        if (uiState.subDevices.isEmpty()) return@LaunchedEffect
        val baseIndex = uiState.subDevices.indexOfFirst { it.subDeviceId == targetId }
        if (baseIndex >= 0) {
            // The list shows one header item before the devices, plus the alert item while
            // showAlert is true. Example: with the alert shown, the device at index 2 scrolls to
            // item 4.
            val extraItems = (if (showAlert) 1 else 0) + 1
            listState.animateScrollToItem(extraItems + baseIndex)
            // The target is cleared only once the device is found and scrolled to. If it is not in
            // the list yet, the target stays set and the effect runs again when subDevices
            // changes.
            targetUpgradeSubDeviceId = null
        }
    }

    Scaffold(
        topBar = {
            SubDeviceListTopBar(navigator = navigator)
        },
        bottomBar = {
            SubDeviceListBottomBar(
                upgradeableDeviceIds = upgradeableDeviceIds,
                isAnyUpgrading = scanInProgress,
                properties = properties,
                navigator = navigator,
                deviceId = id,
                viewModel = viewModel,
                showUpgradeAllDialog = showUpgradeAllDialog,
                viewState = uiState,
                showUpgradeConfirmDialog = showUpgradeConfirmDialog,
                pendingAlertScrollDeviceId = pendingAlertScrollDeviceId,
                secondWakeupAlertVisible = secondWakeupAlertVisible,
                onScrollTargetChange = { targetUpgradeSubDeviceId = it },
            )
        },
        containerColor = PageBackground,
    ) { paddingValues ->
        SubDeviceListSection(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            listState = listState,
            viewState = uiState,
            viewModel = viewModel,
            isAnyUpgrading = scanInProgress,
            showUpgradeAllDialog = showUpgradeAllDialog,
            upgradeTargetId = upgradeTargetDeviceId,
            onUpgradeTargetIdChange = { upgradeTargetDeviceId = it },
            pendingAlertScrollDeviceId = pendingAlertScrollDeviceId,
            secondWakeupAlertVisible = secondWakeupAlertVisible,
            onScrollTargetChange = { targetUpgradeSubDeviceId = it },
            properties = properties,
            navigator = navigator,
            deviceId = id,
            showAlert = showAlert,
            onShowAlertChange = { showAlert = it },
        )
    }

    CommonWidgetTheme(colors = productLineColors(HzProductLine.hc)) {
        SubDeviceListDialogs(
            showUpgradeConfirmDialog = showUpgradeConfirmDialog,
            upgradeTargetName = upgradeTargetDeviceName.value,
            upgradeTargetId = upgradeTargetDeviceId,
            onUpgradeTargetIdChange = { upgradeTargetDeviceId = it },
            pendingAlertScrollDeviceId = pendingAlertScrollDeviceId,
            secondWakeupAlertVisible = secondWakeupAlertVisible,
            onScrollTargetChange = { targetUpgradeSubDeviceId = it },
            properties = properties,
            navigator = navigator,
            deviceId = id,
            viewModel = viewModel,
            secondWakeupName = secondWakeupDeviceName.value,
            showUpgradeAllDialog = showUpgradeAllDialog,
            viewState = uiState,
        )
    }
}

/*
 * Renders the sub-device upgrade screen in Jetpack Compose: the page itself, a device card,
 * per-device warning and error dialogs, a loading skeleton, progress rings and a failure-reason
 * formatter. SubDeviceListPage gets its view model from Koin using the page id and collects the
 * view state. It loads the list, turns view-model events into toasts and scrolls to a device named
 * by a navigation result. It creates the MutableStates that the top bar, bottom bar, list section
 * and dialogs read and write. startSingleUpgrade and onUpgradeSelectedClick start one upgrade or a
 * batch; when the platform needs a PIN, they first store the pending ids in those shared states
 * and open the PIN page.
 */
package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle
import com.hikvision.commonwidget.compose.components.dialog.hzDialog
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.button.withCornerRadius
import ezpm.compose3.HzDialogDecoration
import ezpm.compose3.HzDialogTertiaryButtonProps
import ezpm.tokens.LocalComponentTokens
import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import ezpm.tokens.CommonWidgetTheme
import ezpm.util4.AppHelpers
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import hik.common.os.alarm.viewmodel.subdeviceupgrade.isSingleUpgradeOnlyDevice
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke

// Card for one sub-device, with an optional status tag pinned to its top-left corner.
@Composable
fun DeviceItem(
    device: SubDeviceUpgradeInfo,
    onRequestUpgrade: (String) -> Unit,
) {
    val context = LocalContext.current
    // The helper state is rebuilt only when the device or the context changes. tipTriple, which
    // drives the corner tag, the Status button and both dialogs, is read from it.
    val state = remember(device, context) { SubDeviceUpgradeState(device, context) }
    // Both dialog flags use remember rather than rememberSaveable, so an open dialog closes when
    // the activity is recreated.
    var showDetailDialog by remember { mutableStateOf(false) }
    var showTipDialog by remember { mutableStateOf(false) }

    // Box stacks its children in declaration order, so the tag Surface declared after the Card is
    // drawn over the card's top-left corner.
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                Text(text = device.subDeviceId)
                TextButton(onClick = { showDetailDialog = true }) {
                    Text(text = "Details")
                }
                TextButton(onClick = { onRequestUpgrade(device.subDeviceId) }) {
                    Text(text = "Upgrade")
                }
                // The Status button appears only when there is a tip, the same condition that
                // shows the corner tag, so the tip dialog can only be opened when a tip exists.
                if (state.tipTriple != null) {
                    TextButton(onClick = { showTipDialog = true }) {
                        Text(text = "Status")
                    }
                }
            }
        }
        // Status tag: text, tag colour (drawn half transparent) and text colour
        state.tipTriple?.let { (tip, tagColor, tipTextColor) ->
            Surface(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .height(20.dp)
                    .wrapContentWidth(),
                shape = RoundedCornerShape(topStart = 12.dp, bottomEnd = 8.dp),
                color = tagColor.copy(alpha = 0.5f),
            ) {
                // The tag is fixed at 20dp high and its width follows the text plus 8dp of padding
                // on each side.
                Text(
                    text = tip,
                    color = tipTextColor,
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }
        }
    }
    // The dialogs sit outside the Box but use the same flags, and are themed with the product
    // colours for the hc line.
    CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
        if (showDetailDialog) {
            // The body shows the tip's text, or an empty string when tipTriple is null.
            AlertDialog(
                onDismissRequest = { showDetailDialog = false },
                confirmButton = {
                    TextButton(onClick = { showDetailDialog = false }) {
                        Text(text = "OK")
                    }
                },
                text = { Text(text = state.tipTriple?.first.orEmpty()) },
            )
        }
        // Shows the same tip text as the details dialog. Only the Status button opens it.
        if (showTipDialog) {
            AlertDialog(
                onDismissRequest = { showTipDialog = false },
                confirmButton = {
                    TextButton(onClick = { showTipDialog = false }) {
                        Text(text = "OK")
                    }
                },
                text = { Text(text = state.tipTriple?.first.orEmpty()) },
            )
        }
    }
}

/**
 * Setting flag 2 to true makes deviceItemDialogsContent show the can't-upgrade dialog on its next
 * recomposition.
 */
private fun showFlag2(state: MutableState<Boolean>) {
    setFlag2(state, true)
}

@Composable
private fun ColumnScope.progressOverlay(
    info: SubDeviceUpgradeInfo,
) {
    // Fills the available space and centres a single ring in it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // A positive progress value draws a ring filled to that percentage. Zero or a negative
        // value draws the spinning loading ring instead.
        if (info.progress > 0) {
            SubDeviceUpgradeProgressRing(progress = info.progress)
        } else {
            SubDeviceUpgradeLoadingRing()
        }
    }
}

/**
 * Passes the device's id to the caller's upgrade callback.
 */
private fun requestUpgradeAction(
    onRequestUpgrade: (String) -> Unit,
    info: SubDeviceUpgradeInfo,
) {
    onRequestUpgrade(info.subDeviceId)
}

/**
 * Setting flag 1 to true makes deviceItemDialogsContent show the upgrade-failed dialog.
 */
private fun showFlag1(state: MutableState<Boolean>) {
    setFlag1(state, true)
}

@Composable
private fun deviceLabelContent(
    text: String,
    color: Color,
) {
    // The Box and the Text each add 6dp of horizontal padding, so the label text sits 12dp from
    // each side and 2dp from the top and bottom.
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
    // Reading the flag's value during composition subscribes this composable to it, so flipping
    // the flag shows or hides the dialog on the next frame.
    val cantUpgradeVisible = readFlag2(cantUpgradeFlag)
    val cantUpgradeTitle =
        stringResource(
            hik.common.os.localizablemanagement.R.string.ax_alarm_upgrade_cant_upgrade_msg,
        )
    val ax_alarm_public_ok = hik.common.os.localizablemanagement.R.string.ax_alarm_public_ok
    val cantUpgradeConfirmText = stringResource(ax_alarm_public_ok)
    val style = HzDialogStyle.Warning
    // The reason text may hold several reasons separated by semicolons or newlines. It is shown as
    // numbered lines when there is more than one.
    val cantUpgradeReasons = formatUpgradeFailureReasons(state.unableToUpgradeReason)
    val dialogRadius = 12f
    // Older HzDialogMetrics(cornerRadius): the current dialog metrics token with that corner radius.
    val metrics1 = LocalComponentTokens.current.dialog.copy(cornerRadius = dialogRadius.dp)
    // The confirm button uses the same 12dp corner radius as the dialog metrics above.
    val props1 = HzDialogTertiaryButtonProps(decoration = HzTertiaryButtonDecoration().withCornerRadius(dialogRadius.dp))
    val decoration1 = HzDialogDecoration(style = style, message = cantUpgradeReasons, confirmSingleButtonProps = props1, metricsOverride = metrics1)
    // These lambdas are remembered with no keys, so they keep the flag object that was passed in
    // on the first composition. Dismissing and confirming both just hide the dialog.
    val onDismiss1 = remember { { hideFlag2First(cantUpgradeFlag) } }
    val onConfirm1 = remember { { hideFlag2Second(cantUpgradeFlag) } }
    // Arguments in order: visibility, title, confirm label, dismiss handler, confirm handler, two
    // nulls, and the decoration that carries the style, message, button and metrics.
    hzDialog(cantUpgradeVisible, cantUpgradeTitle, cantUpgradeConfirmText, onDismiss1, onConfirm1, null, null, decoration1)
    // The failure dialog is built the same way as the one above, but with the Error style, a
    // different title and the upgrade-failure reason text.
    val failedVisible = readFlag1(failedReasonFlag)
    val failedTitle = stringResource(hik.common.os.localizablemanagement.R.string.kOSCVGFailedReason)
    val failedConfirmText = stringResource(ax_alarm_public_ok)
    val style1 = HzDialogStyle.Error
    val failedReasons = formatUpgradeFailureReasons(state.upgradeFailureReason)
    // Older HzDialogMetrics(cornerRadius): the current dialog metrics token with that corner radius.
    val metrics2 = LocalComponentTokens.current.dialog.copy(cornerRadius = dialogRadius.dp)
    val props2 = HzDialogTertiaryButtonProps(decoration = HzTertiaryButtonDecoration().withCornerRadius(dialogRadius.dp))
    val decoration2 = HzDialogDecoration(style = style1, message = failedReasons, confirmSingleButtonProps = props2, metricsOverride = metrics2)
    val onDismiss2 = remember { { hideFlag1First(failedReasonFlag) } }
    val onConfirm2 = remember { { hideFlag1Second(failedReasonFlag) } }
    hzDialog(failedVisible, failedTitle, failedConfirmText, onDismiss2, onConfirm2, null, null, decoration2)
}

/**
 * The two hide helpers for each flag do the same thing. Each dialog uses one for dismiss and the
 * other for confirm.
 */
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

// Flag 1 drives the "upgrade failed" dialog, flag 2 the "can't upgrade" dialog.
private fun setFlag1(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the flag's current value. When called during composition, the read is tracked.
 */
private fun readFlag1(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag2(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Background colour of the Scaffold, which shows behind the white cards.
 */
private val PageBackground = Color(0xFFF5F5F7)

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun SubDeviceListPage(navigator: AlarmNavigator, id: String) {
    // The page id is passed as a Koin parameter, so the view model is created for this id.
    val viewModel = koinViewModel<SubDeviceUpgradeViewModel>(parameters = { parametersOf(id) })
    val properties = koinInject<PlatformProperties>()
    // The State holder is kept alongside the delegated value. SubDeviceListDialogs receives the
    // holder and reads the latest view state itself.
    val uiStateHolder = viewModel.viewState.collectAsState()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Uses remember, so the alert item reappears after recreation. Its visibility also changes the
    // scroll index computed below.
    var showAlert by remember { mutableStateOf(true) }

    // This page only ever resets it to null, when a navigation result arrives.
    val pendingAlertScrollDeviceId = rememberSaveable { mutableStateOf<String?>(null) }

    val secondWakeupAlertVisible = rememberSaveable { mutableStateOf(false) }

    // Id of the device to scroll to. It is set from a navigation result and cleared by the scroll
    // effect once the scroll has happened.
    var targetUpgradeSubDeviceId by rememberSaveable { mutableStateOf<String?>(null) }

    val showUpgradeConfirmDialog = rememberSaveable { mutableStateOf(false) }

    // Held as a state object too: SubDeviceListSection and SubDeviceListDialogs take it whole (the
    // single-upgrade-only confirm dialog shows while it is set).
    val upgradeTargetDeviceIdState = rememberSaveable { mutableStateOf<String?>(null) }
    var upgradeTargetDeviceId by upgradeTargetDeviceIdState

    val showUpgradeAllDialog = rememberSaveable { mutableStateOf(false) }

    // The states that the list pieces (BatchUpgradeButton, SubDeviceItem, SubDeviceListDialogs) keep:
    // the single-upgrade-only device named in the batch alert, the device and the batch that wait for
    // the PIN page, and the device whose upgrade was started.
    val singleUpgradeOnlyDeviceName = rememberSaveable { mutableStateOf<String?>(null) }
    val pendingUpgradeDeviceId = rememberSaveable { mutableStateOf<String?>(null) }
    // Unlike its neighbours, this list uses plain remember, so the pending batch ids are lost if
    // the activity is recreated.
    val pendingUpgradeDeviceIds = remember { mutableStateOf<List<String>>(emptyList()) }
    val upgradingDeviceId = rememberSaveable { mutableStateOf<String?>(null) }

    // Display name of the device chosen for upgrade: its name, or its id when the name is blank
    val upgradeTargetDeviceName = remember { mutableStateOf<String?>("") }
    // Runs on every recomposition. If no device matches the target id (including when the id is
    // null), the last name stays as it was. Example: for a device with id "d1" and a blank name,
    // the dialog title becomes "d1".
    uiState.subDevices
        .firstOrNull { it.subDeviceId == upgradeTargetDeviceId }
        ?.let { device -> device.name.takeIf { it.isNotBlank() } ?: device.subDeviceId }
        ?.let { upgradeTargetDeviceName.value = it }

    val secondWakeupDeviceName = remember { mutableStateOf<String?>("") }
    // Resolved the same way for the device named in the second-wakeup notice. The last value is
    // kept while no device matches.
    uiState.subDevices
        .firstOrNull { it.subDeviceId == uiState.secondWakeupNoticeDeviceId }
        ?.let { device -> device.name.takeIf { it.isNotBlank() } ?: device.subDeviceId }
        ?.let { secondWakeupDeviceName.value = it }

    // True when at least one device reports that it is upgrading. It is recomputed only when the
    // device list changes.
    val scanInProgress = remember(uiState.subDevices) {
        uiState.subDevices.any { it.upgradeStatus.isUpgrading }
    }
    // Keeps the ids of devices whose upgrade state would show an upgrade button, and drops blank
    // ids. The bottom bar uses this list for the batch action.
    val upgradeableDeviceIds = remember(uiState.subDevices) {
        uiState.subDevices.mapNotNull { item ->
            val upgradeState = SubDeviceUpgradeState(item, context)
            item.subDeviceId.takeIf { upgradeState.showUpgradeButton && it.isNotBlank() }
        }
    }

    // Collects events for as long as this view model stays the same. The two failure events show
    // short toasts and every other event is ignored.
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

    // Asks the view model to load the sub-device list when the page first appears and again
    // whenever the id changes.
    LaunchedEffect(id) {
        viewModel.handleIntent(SubDeviceUpgradeIntent.Sublist)
    }

    // When a device-upgrade result comes back, the pending-scroll and second-wakeup flags are
    // cleared. A non-blank device id becomes the scroll target, and the list is requested again.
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
        // Without a target there is nothing to do. An empty list also returns early, leaving the
        // target set so a later list update can retry.
        val targetId = targetUpgradeSubDeviceId ?: return@LaunchedEffect
        if (uiState.subDevices.isEmpty()) return@LaunchedEffect
        // If the target is not in the list yet, the target is kept, and the effect runs again when
        // subDevices changes.
        val baseIndex = uiState.subDevices.indexOfFirst { it.subDeviceId == targetId }
        if (baseIndex >= 0) {
            // One header item always comes before the devices, plus the alert item while it is
            // shown. Example: with the alert showing and the target at index 2, the list scrolls
            // to item 1 + 1 + 2 = 4.
            val extraItems = (if (showAlert) 1 else 0) + 1
            listState.animateScrollToItem(extraItems + baseIndex)
            // Clearing the target after scrolling stops later list refreshes from scrolling the
            // user back.
            targetUpgradeSubDeviceId = null
        }
    }

    // The bottom bar and the list section receive the same shared states, so a device picked in
    // either place feeds the same PIN and upgrade flow.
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
                // showUpgradeConfirmDialog, pendingAlertScrollDeviceId, secondWakeupAlertVisible and
                // onScrollTargetChange went: the batch button that the bar hands on to uses none of them.
                singleUpgradeOnlyDeviceName = singleUpgradeOnlyDeviceName,
                pendingUpgradeDeviceId = pendingUpgradeDeviceId,
                pendingUpgradeDeviceIds = pendingUpgradeDeviceIds,
                upgradingDeviceId = upgradingDeviceId,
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
            // The target state is passed whole (SubDeviceItem sets it); pendingAlertScrollDeviceId,
            // secondWakeupAlertVisible and onScrollTargetChange went: no list piece uses them.
            upgradeTargetId = upgradeTargetDeviceIdState,
            pendingUpgradeDeviceId = pendingUpgradeDeviceId,
            pendingUpgradeDeviceIds = pendingUpgradeDeviceIds,
            upgradingDeviceId = upgradingDeviceId,
            properties = properties,
            navigator = navigator,
            deviceId = id,
            showAlert = showAlert,
            onShowAlertChange = { showAlert = it },
        )
    }

    // The dialogs are themed with the hc product colours and read the same states that the list
    // and bottom bar write.
    CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
        // The page's states go to the dialogs' states of the same role: the single-upgrade-only confirm
        // (upgrade target id and name), the second-wakeup notice's title, and the upgrading tip that the
        // list and the batch button set (showUpgradeAllDialog). showUpgradeConfirmDialog (that confirm
        // shows while the target id is set), pendingAlertScrollDeviceId, secondWakeupAlertVisible and
        // onScrollTargetChange went: no dialog uses them.
        SubDeviceListDialogs(
            deviceListErrorMsg = singleUpgradeOnlyDeviceName,
            pendingSpecialDeviceTitle = upgradeTargetDeviceName,
            pendingSpecialDeviceId = upgradeTargetDeviceIdState,
            pendingSpecialAnnexUrl = pendingUpgradeDeviceId,
            pendingSpecialUpdateInfo = pendingUpgradeDeviceIds,
            showSecondWakeupNotice = upgradingDeviceId,
            properties = properties,
            navigator = navigator,
            deviceId = id,
            viewModel = viewModel,
            secondWakeupNoticeTitle = secondWakeupDeviceName,
            showUpgradingTips = showUpgradeAllDialog,
            uiState = uiStateHolder,
        )
    }
}

/**
 * Starts a batch upgrade of the selected devices after a page-error check and a
 * single-upgrade-only check. It either opens the PIN page or sends the batch intent directly.
 */
internal fun onUpgradeSelectedClick(
    selectedSubDeviceIds: List<String>,
    showPageError: Boolean,
    platformProperties: PlatformProperties,
    navigator: AlarmNavigator,
    appVersion: String,
    viewModel: SubDeviceUpgradeViewModel,
    showApplyMultiLimit: MutableState<Boolean>,
    state: State<SubDeviceUpgradeViewState>,
    singleApplyName: MutableState<String?>,
    singleApplyDeviceName: MutableState<String?>,
    pendingSelectedIds: MutableState<List<String>>,
    singlePinSubDeviceId: MutableState<String?>
) {
    // An empty selection does nothing.
    if (selectedSubDeviceIds.isEmpty()) return
    // When a page error is flagged, only the multi-apply limit flag is raised and nothing is
    // started.
    if (showPageError) {
        showApplyMultiLimit.value = true
        return
    }
    // Devices are checked in list order, not selection order, and selected ids missing from the
    // list are skipped. Example: with a and b both selected and b single-upgrade-only, b's name
    // (or its id if the name is blank) is stored and the batch does not start.
    val selectedDevice = state.value.subDevices.firstOrNull {
        it.subDeviceId in selectedSubDeviceIds && it.isSingleUpgradeOnlyDevice()
    }
    if (selectedDevice != null) {
        singleApplyName.value = selectedDevice.name.ifBlank { selectedDevice.subDeviceId }
        return
    }
    // Stores the selection before the PIN check, so the batch can still be found after returning
    // from the PIN page.
    singleApplyDeviceName.value = null
    pendingSelectedIds.value = selectedSubDeviceIds
    // With a PIN required, the ids stay pending and the PIN page is opened with the app version.
    if (platformProperties.needPinCode) {
        navigator.navigate(Route.ApplyPinCode(appVersion))
    } else {
        viewModel.handleIntent(
            SubDeviceUpgradeIntent.UpgradeBatch(
                selectedSubDeviceIds,
                null,
            ),
        )
        // Without a PIN, the batch is sent at once with a null second argument. The first selected
        // id is recorded and the pending list is cleared. For example, [x, y] records x.
        singlePinSubDeviceId.value = selectedSubDeviceIds.firstOrNull()
        pendingSelectedIds.value = emptyList()
    }
}

// SubDeviceListContent / subDeviceListItems (the selection-mode list of another version of this page, with
// SubDeviceListItem, selectedIds, firmwareNew, isDisabled, isSelectionMode and ToggleSelect that no current class has) went:
// nothing called them; SubDeviceListSection in SubDeviceListPageKt.kt shows the list.

// Starts the upgrade of one sub-device; asks for the PIN code first when the platform needs one.
internal fun startSingleUpgrade(
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    platformId: String,
    model: SubDeviceUpgradeViewModel,
    updatingTarget: MutableState<String?>,
    updatingTargets: MutableState<List<String>>,
    selectedTarget: MutableState<String?>,
    deviceId: String,
) {
    // The pending single target is set and any pending batch is cleared, so only this device waits
    // for the PIN page. The selected target stays set in both branches.
    updatingTarget.value = deviceId
    updatingTargets.value = emptyList()
    selectedTarget.value = deviceId
    // When a PIN is needed, the pending id stays set until the PIN flow returns.
    if (properties.needPinCode) {
        navigator.navigate(Route.ApplyPinCode(platformId))
    } else {
        model.handleIntent(
            SubDeviceUpgradeIntent.Upgrade(deviceId, null)
        )
        // Without a PIN, the upgrade is sent immediately with a null second argument and the
        // pending id is cleared because nothing is waiting.
        updatingTarget.value = null
    }
}

/**
 * Placeholder list shown while loading: seven white cards, each with a round avatar block, two
 * text bars, a small icon row and a pill on the right, all filled with one moving gradient.
 */
@Composable
internal fun SubDeviceListSkeleton() {
    val skeletonColor = Color(0xFFF0F2F5)
    val shimmerColor = Color(0xFFF8FAFC)
    val transition = rememberInfiniteTransition(label = "subDeviceSkeleton")
    // The gradient's x position moves from -320 to 960 over 1100ms, then jumps back. Reading the
    // value during composition recomposes the skeleton on every frame.
    val translateAnim = transition.animateFloat(
        initialValue = -320f,
        targetValue = 960f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "subDeviceSkeletonOffset"
    )
    // The gradient runs diagonally from (x - 220, 0) to (x, 220). The lighter middle colour forms
    // a band that sweeps across as x grows.
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(skeletonColor, shimmerColor, skeletonColor),
        start = Offset(translateAnim.value - 220f, 0f),
        end = Offset(translateAnim.value, 220f)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The same shimmerBrush instance is passed to every block in all seven cards.
        repeat(7) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SkeletonBlock(
                        modifier = Modifier.size(48.dp),
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(24.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        SkeletonBlock(
                            modifier = Modifier
                                .fillMaxWidth(0.62f)
                                .height(16.dp),
                            brush = shimmerBrush
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        SkeletonBlock(
                            modifier = Modifier
                                .fillMaxWidth(0.46f)
                                .height(12.dp),
                            brush = shimmerBrush
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SkeletonBlock(
                                modifier = Modifier.size(16.dp),
                                brush = shimmerBrush,
                                shape = RoundedCornerShape(8.dp)
                            )
                            SkeletonBlock(
                                modifier = Modifier.size(16.dp),
                                brush = shimmerBrush,
                                shape = RoundedCornerShape(8.dp)
                            )
                            SkeletonBlock(
                                modifier = Modifier
                                    .width(72.dp)
                                    .height(12.dp),
                                brush = shimmerBrush
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    SkeletonBlock(
                        modifier = Modifier
                            .width(68.dp)
                            .height(32.dp),
                        brush = shimmerBrush,
                        shape = RoundedCornerShape(16.dp)
                    )
                }
            }
        }
    }
}

// SubDevicePreviewPage went: a preview of another version of the page (platformId / platformProperties, AlarmNavHostController, TestPlatformProperties); nothing calls it, and the current preview is SubDeviceListPageComposables.previewContent.

@Composable
private fun SubDeviceUpgradeLoadingRing() {
    // One full turn every 900ms at constant speed, restarting from 0.
    val transition = rememberInfiniteTransition(label = "upgradeLoadingRing")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 900, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "upgradeLoadingRingRotation"
    )
    // Angles in drawArc start at 3 o'clock and run clockwise, so the -90 below moves the start to
    // 12 o'clock before the rotation and fixed offset are added.
    Canvas(modifier = Modifier.size(32.dp)) {
        val strokeWidth = 3.dp.toPx()
        // 中文注释：灰色底环绘制整圈背景。
        drawArc(
            color = Color(0xFFD7D5D5),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth)
        )
        // 中文注释：高亮弧段随旋转角度转动，形成加载圈。
        drawArc(
            color = Color(0xFFBDBDBD),
            startAngle = rotation - 90f + 43.2f,
            sweepAngle = 108.00001f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}

@Composable
private fun SubDeviceUpgradeProgressRing(progress: Int) {
    // Clamping means 150 draws a full circle and -5 is treated as 0.
    val displayProgress = progress.coerceIn(0, 100)
    // Zero is drawn as 0.01 of a turn (3.6 degrees), so some arc is still visible. Example: 45
    // gives 0.45, a 162-degree sweep.
    val progressValue = if (displayProgress == 0) 0.01f else displayProgress / 100f
    Canvas(modifier = Modifier.size(32.dp)) {
        val strokeWidth = 2.dp.toPx()
        drawArc(
            color = Color.Black.copy(alpha = 0.2f),
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth)
        )
        // Starts at 12 o'clock and fills clockwise.
        drawArc(
            color = Color(0xFF2196F3),
            startAngle = -90f,
            sweepAngle = progressValue * 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
        // Fills the centre with white, leaving a 4dp band for the ring. In the 32dp canvas the
        // radius is 16 - 4 = 12dp.
        drawCircle(
            color = Color.White,
            radius = size.minDimension / 2f - 4.dp.toPx()
        )
    }
}

/**
 * Splits on full-width semicolons, ASCII semicolons and newlines, trims each part and drops empty
 * parts.
 */
private fun formatUpgradeFailureReasons(reason: String): String {
    val reasons = reason
        .split("；", ";", "\n")
        .map(String::trim)
        .filter(String::isNotEmpty)
    // If nothing is left, for example for an empty string or one made only of separators and
    // spaces, the input is returned unchanged.
    if (reasons.isEmpty()) return reason
    // A single reason is returned without a number.
    if (reasons.size == 1) return reasons.first()
    // Several reasons are numbered from 1, one per line. Example: "a; b\n c" becomes "1. a", "2.
    // b", "3. c" joined with newlines.
    return reasons.mapIndexed { index, line -> "${index + 1}. $line" }.joinToString("\n")
}

/*
 * Draws the sub-device firmware upgrade list page in Jetpack Compose and routes its taps to a
 * SubDeviceUpgradeViewModel as SubDeviceUpgradeIntent values. SubDeviceListSection builds the lazy
 * list from a SubDeviceUpgradeViewState and shows a skeleton, an error state, an empty state or a
 * header with one SubDeviceItem per device. SubDeviceItem routes an upgrade request in one of
 * three ways: to a tip flag, to a pending id that opens a confirmation dialog, or to
 * startSingleUpgrade. SubDeviceListDialogs and SubDeviceListBottomBar receive the same
 * MutableState holders as the section. A write in one composable, such as setting the pending id,
 * therefore opens or closes a dialog drawn by another. The small read, write and clear helpers
 * only get or set those holders' values.
 */
package hik.common.os.alarm.ui.subdeviceupgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.localizablemanagement.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.tokens.CommonWidgetTheme
import hik.common.os.localizablemanagement.R.string as RString
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import ezpm.button.HzTertiaryButton
import app.di.params.ParameterHolder
import ezpm.tokens.LocalComponentTokens
import ezpm.util4.AppHelpers
import hik.common.os.alarm.properties.PlatformProperties
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeIntent
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModel
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import com.hikvision.commonwidget.compose.components.dialog.HzDialog
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle
import ezpm.button.withCornerRadius
import ezpm.compose3.HzDialogDecoration
import ezpm.compose3.HzDialogPrimaryButtonProps
import ezpm.compose3.HzDialogTertiaryButtonProps
import hik.common.os.alarm.viewmodel.subdeviceupgrade.isSingleUpgradeOnlyDevice
import hik.common.os.localizablemanagement.R as localizableR
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.rememberUpdatedState

/** Composable lambdas shared by the sub-device list page. */
internal object SubDeviceListPageComposables {

    // Preview of the page with a sample device serial.
    val previewContent: @Composable () -> Unit = {
        val controller = rememberNavController()
        val navigator = remember(controller) { AlarmNavigator(controller) }
        SubDeviceListPage(navigator, "894561")
    }

    /**
     * Kept to one line, so a long localized title ends in an ellipsis instead of wrapping and
     * growing the bar.
     */
    val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ax_alarm_detector_peripherals_update),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Uses the same 90% black as the title text, so the arrow and the title match.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBackIos,
            contentDescription = stringResource(R.string.kOSCVGBack),
            tint = Color.Black.copy(alpha = 0.9f)
        )
    }

    /**
     * Color.Unspecified leaves the drawable's own colors untinted. The 24 dp size equals the
     * IconButton that hosts it in the reboot banner.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(hik.common.os.alarm.kmp.R.drawable.home_icon_close),
            contentDescription = "Close",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
    }

    /**
     * Typed as a LazyItemScope lambda so it can be passed directly as item(content = ...) above
     * the device rows.
     */
    val pendingDeviceHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ax_alarm_upgrade_pending_device_name),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            color = Color(0x80000000),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Shown as the only item while the view state reports loading.
     */
    val skeletonItem: @Composable LazyItemScope.() -> Unit = {
        SubDeviceListSkeleton()
    }

    /**
     * Shown as the only item when the view state reports an empty page.
     */
    val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        SubDeviceListEmptyState()
    }

    /**
     * Content of the red upgrade card. fillMaxHeight takes the card's 32 dp height, and the 68 dp
     * minimum width keeps a short localized word from shrinking the pill.
     */
    val upgradeCardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxHeight().widthIn(min = 68.dp),
            contentAlignment = Alignment.Center
        ) {
            // One line with an ellipsis, so a long translation cannot make the card taller than 32
            // dp.
            Text(
                text = stringResource(R.string.kOSCVGUpgrade),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Centers a 20 dp help icon inside the 42 dp white card that opens help.
     */
    val helpCardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(hik.common.os.alarm.kmp.R.drawable.help),
                contentDescription = stringResource(R.string.kOSCVGHelp),
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/**
 * 设备条目卡片内容。
 *
 * @param state 设备升级状态
 * @param onUpgradeClick 点击单设备升级
 * @param info 设备信息
 * @param tipVisible 失败原因提示是否显示
 * @param helpVisible 帮助是否显示
 */
@Composable
private fun ColumnScope.DeviceItemContent(
    state: SubDeviceUpgradeState,
    onUpgradeClick: (SubDeviceUpgradeInfo) -> Unit,
    info: SubDeviceUpgradeInfo,
    tipVisible: MutableState<Boolean>,
    helpVisible: MutableState<Boolean>,
) {
    // Lays out one device row. Two weighted columns share the free width, then a fixed 12 dp
    // spacer and at most one action card follow.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights 42 and 189 split whatever width the spacer and action card leave. For
        // example, 231 dp of free width gives this column 42 dp and the text column 189 dp.
        Column(
            modifier = Modifier
                .weight(42f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The state picks the icon resource, so the icon for a device type is chosen outside
            // this composable.
            Image(
                painter = painterResource(state.deviceIconRes),
                contentDescription = "设备图标",
                modifier = Modifier.size(42.dp)
            )
            // Replaces the {1} placeholder with the device number. For example, deviceNo 7 turns
            // the template's {1} into 7.
            Text(
                text = stringResource(R.string.ax_alarm_device_no_format)
                    .replace("{1}", info.deviceNo.toString()),
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(189f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = info.name,
                style = TextStyle(
                    color = Color(0xB2000000),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The version text may use up to two lines before it is cut, unlike the one-line name
            // above it.
            Text(
                text = state.latestVersionText,
                color = Color(0x80000000),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
            // Only the first matching status is drawn. A device flagged both successful and failed
            // shows the green success text only.
            when {
                state.isUpgradeSuccess -> {
                    Text(
                        text = state.upgradeStatusTipText,
                        color = Color(0xFF02BF0F),
                        fontSize = 12.sp,
                    )
                }
                // Tapping the failure reason sets tipVisible. The caller that owns that flag
                // decides what is shown.
                state.isUpgradeFailed -> {
                    Row(
                        modifier = Modifier
                            .clickable { tipVisible.value = true },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f, fill = false) lets a long reason shrink to an ellipsis so the
                        // tip icon stays visible, without stretching a short reason.
                        Text(
                            text = state.upgradeStatusTipText,
                            modifier = Modifier.weight(1f, fill = false),
                            color = Color(0xFFE81123),
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Image(
                            painter = painterResource(hik.common.os.alarm.kmp.R.drawable.tip),
                            contentDescription = stringResource(R.string.kOSCVGFailedReason),
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                }
                // This branch is reached while upgrading even if no status icons are set. In that
                // case the row only adds its 8 dp top padding.
                state.showUpgradingIndicator || state.showStatusIcons -> {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // 信号强度
                        if (state.showSignalIcon) {
                            Image(
                                painter = painterResource(state.signalIconRes),
                                contentDescription = stringResource(R.string.ax_alarm_signal_strength),
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        // 电池
                        if (state.showBatteryIcon) {
                            // The 4 dp gap is added only when a signal icon sits before the
                            // battery, so a lone battery icon has no leading space.
                            if (state.showSignalIcon) {
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Image(
                                painter = painterResource(state.batteryIconRes),
                                contentDescription = "电池电量",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }
                // Checked last, so a device that also has a success, failure, upgrading or icon
                // flag never shows this text.
                state.showUnableToUpgradeText -> {
                    Text(
                        text = stringResource(R.string.ax_alarm_upgrade_cant_upgrade_msg),
                        color = Color(0xFFE81123),
                        fontSize = 12.sp,
                    )
                }
                else -> {
                }
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Picks at most one action with priority upgrading, then upgrade button, then help. If
        // none is set, only the 12 dp spacer ends the row.
        when {
            state.showUpgradingIndicator -> {
                // An empty white 42 dp card marks the slot while a device upgrades and takes no
                // taps.
                Card(
                    modifier = Modifier.size(42.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    content = {
                        Row(modifier = Modifier.fillMaxSize()) {}
                    }
                )
            }
            state.showUpgradeButton -> {
                // Built as a Card with a red container rather than a Button, so the pill shape and
                // size come from the modifier chain below.
                val colors = CardDefaults.cardColors(containerColor = Color(0xFFFF5353))
                // clickable comes after padding and size, so only the 32 dp pill responds to taps.
                // The 16 dp corner radius is half of 32, which makes the ends fully round.
                Card(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .height(32.dp)
                        .widthIn(min = 68.dp)
                        .clickable { onUpgradeClick(info) },
                    shape = RoundedCornerShape(16.dp),
                    colors = colors,
                    content = SubDeviceListPageComposables.upgradeCardContent,
                )
            }
            state.showHelpButton -> {
                // The same 42 dp white card as the upgrading slot, but tapping it sets helpVisible
                // for the caller to show help.
                Card(
                    modifier = Modifier
                        .size(42.dp)
                        .clickable { helpVisible.value = true },
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    content = SubDeviceListPageComposables.helpCardContent,
                )
            }
        }
    }
}

/**
 * 骨架占位块。
 */
@Composable
internal fun SkeletonBlock(
    modifier: Modifier,
    brush: Brush,
    shape: Shape = RoundedCornerShape(6.dp),
) {
    // The size comes entirely from the modifier. With a bare Modifier the empty Box measures zero
    // and nothing is drawn. The shape clips the brush, for example to 6 dp rounded corners by
    // default.
    Box(modifier.background(brush, shape))
}

/** 空状态：无升级设备提示图。 */
@Composable
internal fun LazyItemScope.SubDeviceListEmptyState() {
    // fillParentMaxHeight, available only through the LazyItemScope receiver, makes this single
    // item as tall as the list viewport. This centers the picture vertically in the visible area.
    Box(
        modifier = Modifier
            .fillParentMaxHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(hik.common.os.alarm.kmp.R.drawable.image_default_not_device),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Text(
                text = stringResource(RString.ax_alarm_upgrade_empty_title_msg),
                color = Color(0xE6000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

/** 加载失败：提示文案与重试按钮。 */
@Composable
internal fun SubDeviceListErrorState(onRetry: () -> Unit) {
    // Placed at a fixed 114.5 dp from the top instead of being centered, so it stays in the same
    // spot whatever the list height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 114.5.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(hik.common.os.alarm.kmp.R.drawable.ic_load_failed),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(RString.ax_alarm_upgrade_load_failed_msg),
                color = Color(0xE6000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Text(
                text = stringResource(RString.ax_alarm_upgrade_retry_msg),
                color = Color(0x99000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
        // The retry button is themed for the hc product line.
        CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
            // The round radius token and 40 dp height give a pill button. Tapping it only calls
            // onRetry, which the list wires to a fresh Sublist request.
            HzPrimaryButton(
                text = stringResource(RString.kOSCVGRetry),
                onClick = onRetry,
                modifier = Modifier.height(40.dp),
                decoration = HzPrimaryButtonDecoration().copy(radiusTokenStyle = RadiusTokenStyle.Round)
            )
        }
    }
}

/**
 * Returns whatever AppHelpers.toArgList builds from the string. Nothing is parsed here.
 */
private fun toParams(s: String): ParameterHolder {
    return AppHelpers.toArgList(s)
}

/**
 * Reads state.value. When called during composition, the read subscribes the calling scope to
 * later changes.
 */
private fun readViewState(state: State<SubDeviceUpgradeViewState>): SubDeviceUpgradeViewState {
    return state.value
}

private fun writeBatchNames(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

/**
 * New holders start as null, which the page treats as "no device selected".
 */
private fun newUpgradingNameState(): MutableState<String?> {
    return mutableStateOf(null)
}

private fun readUpgradingName(state: MutableState<String?>): String? {
    return state.value
}

private fun writeUpgradingName(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun readPendingName(state: MutableState<String?>): String? {
    return state.value
}

private fun writePendingName(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun readBatchNames(state: MutableState<List<String>>): List<String> {
    return state.value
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

/**
 * Starts false, so a dialog driven by this toggle begins hidden.
 */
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
    // A pending single-device name takes precedence. The batch list is used only when no single
    // name is pending.
    val name = readPendingName(pendingName)
    // A blank PIN matches neither branch, so nothing is sent and the pending name and batch list
    // stay as they were for another attempt.
    if (pin.isNotBlank() && name != null) {
        viewModel.handleIntent(SubDeviceUpgradeIntent.Upgrade(name, pin))
        // The device just sent becomes the upgrading one, and the pending and batch selections are
        // cleared so the next PIN entry starts empty.
        writeUpgradingName(upgradingName, name)
        writePendingName(pendingName, null)
        writeBatchNames(batchNames, emptyList())
    } else if (pin.isNotBlank() && readBatchNames(batchNames).isNotEmpty()) {
        // The batch list is read again before it is cleared two lines below. Clearing first would
        // send an empty batch and leave upgradingName null. For example, ["A","B"] with PIN 1234
        // sends UpgradeBatch(["A","B"], "1234") and marks "A" as upgrading.
        viewModel.handleIntent(SubDeviceUpgradeIntent.UpgradeBatch(readBatchNames(batchNames), pin))
        // Only the first batch member is recorded as upgrading. An empty list cannot reach here
        // because the branch requires a non-empty list.
        writeUpgradingName(upgradingName, readBatchNames(batchNames).firstOrNull())
        writeBatchNames(batchNames, emptyList())
        writePendingName(pendingName, null)
    }
}

/**
 * The opt-in is needed because CenterAlignedTopAppBar and its defaults are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SubDeviceListTopBar(navigator: AlarmNavigator) {
    // Only the container color is overridden. Title and icon colors keep the Material defaults.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.White)
    CenterAlignedTopAppBar(
        title = {
            Text(text = stringResource(R.string.hpp_alldevice_upgrade_name))
        },
        navigationIcon = {
            IconButton(onClick = { navigator.pop() }) {
                // The back arrow pops the navigator's back stack. With a null content description,
                // accessibility services get no spoken label for it.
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
    // The whole bottom bar is omitted unless batch upgrade is supported, the list has devices,
    // nothing is loading and no page error is shown. In any other case this composable draws
    // nothing.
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
            // The button tokens are read inside this theme block, so they come from the hc product
            // colors rather than the surrounding theme.
            CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                // White button with red text and a light grey border
                val tertiaryTokens = LocalComponentTokens.current.colors.button.tertiary
                // Pressed colors are set equal to normal, so pressing gives no color change.
                // Disabled keeps its token colors and only takes the grey border.
                val colors = tertiaryTokens.copy(
                    normal = tertiaryTokens.normal.copy(
                        container = Color(0xFFFFFFFF),
                        content = Color(0xFFE60000),
                        border = Color(0x33999999)
                    ),
                    pressed = tertiaryTokens.pressed.copy(
                        container = Color(0xFFFFFFFF),
                        content = Color(0xFFE60000),
                        border = Color(0x33999999)
                    ),
                    disabled = tertiaryTokens.disabled.copy(border = Color(0x33999999))
                )
                // The button stays visible but disabled while the list passed in as subDevNames is
                // empty.
                HzTertiaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    onClick = {
                        // The batch click is SubDeviceListPage.kt's onUpgradeSelectedClick (its states
                        // in that function's order: limit flag, single-only name, pending single,
                        // batch list, upgrading device).
                        onUpgradeSelectedClick(
                            subDevNames,
                            forceShowBatchUpgradeButton,
                            platformProperties,
                            navigator,
                            name,
                            viewModel,
                            toggleState,
                            subDeviceViewState,
                            textState,
                            pendingName,
                            batchNames,
                            upgradingName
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

@Composable
private fun SubDeviceItem(
    isPubTalk: Boolean,
    showUpgradingTips: MutableState<Boolean>,
    uiState: State<SubDeviceUpgradeViewState>,
    pendingSpecialDeviceId: MutableState<String?>,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<List<String>>,
    showSecondWakeupNotice: MutableState<String?>,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    scope: LazyItemScope,
    index: Int,
) {
    // Reads the device by position during composition. An index outside the current list throws,
    // so the caller must pass a count that matches subDevices.
    val device = uiState.value.subDevices[index]
    DeviceItem(
        device = device,
        onRequestUpgrade = { targetDeviceId ->
            if (isPubTalk) {
                // While any device upgrades, a tap only raises the upgrading tip and no upgrade is
                // requested.
                showUpgradingTips.value = true
            } else {
                // The device is looked up by id in the latest state when tapped, not by the index
                // captured at composition. The lookup therefore follows the right device if the
                // list has changed.
                val targetDevice = uiState.value.subDevices.firstOrNull { it.subDeviceId == targetDeviceId }
                // If the id is not found, the null result is not equal to true, so the request
                // falls through to startSingleUpgrade.
                if (targetDevice?.isSingleUpgradeOnlyDevice() == true) {
                    // Setting this id makes the second dialog in SubDeviceListDialogs visible, and
                    // the upgrade waits for the user to confirm there.
                    pendingSpecialDeviceId.value = targetDeviceId
                } else {
                    // Hands the tapped id and the page's shared states to startSingleUpgrade.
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

/**
 * The page's bottom bar, written from SubDeviceListPage's call site: it hands on to
 * BatchUpgradeButton with the page's states (while any device upgrades, a batch is refused and the
 * upgrading tip, showUpgradeAllDialog, is shown).
 */
@Composable
internal fun SubDeviceListBottomBar(
    upgradeableDeviceIds: List<String>,
    isAnyUpgrading: Boolean,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    showUpgradeAllDialog: MutableState<Boolean>,
    viewState: SubDeviceUpgradeViewState,
    singleUpgradeOnlyDeviceName: MutableState<String?>,
    pendingUpgradeDeviceId: MutableState<String?>,
    pendingUpgradeDeviceIds: MutableState<List<String>>,
    upgradingDeviceId: MutableState<String?>,
) {
    // Wraps the plain snapshot in a State that is updated on each recomposition, so the batch
    // click lambda reads the newest view state rather than the one captured earlier.
    val state = rememberUpdatedState(viewState)
    // Maps the page's names onto BatchUpgradeButton's parameters. isAnyUpgrading arrives as
    // forceShowBatchUpgradeButton, and showUpgradeAllDialog arrives as toggleState.
    BatchUpgradeButton(
        subDevNames = upgradeableDeviceIds,
        subDeviceViewState = state,
        forceShowBatchUpgradeButton = isAnyUpgrading,
        pendingName = pendingUpgradeDeviceId,
        batchNames = pendingUpgradeDeviceIds,
        upgradingName = upgradingDeviceId,
        textState = singleUpgradeOnlyDeviceName,
        platformProperties = properties,
        navigator = navigator,
        name = deviceId,
        viewModel = viewModel,
        toggleState = showUpgradeAllDialog,
    )
}

/**
 * The page's list, written from SubDeviceListPage's call site: the closable reboot banner (as
 * subDeviceListItems shows it), then the loading, error or empty state, or the header and one
 * SubDeviceItem per device. The page's scroll effect counts the banner and the header before the
 * devices.
 */
@Composable
internal fun SubDeviceListSection(
    modifier: Modifier,
    listState: LazyListState,
    viewState: SubDeviceUpgradeViewState,
    viewModel: SubDeviceUpgradeViewModel,
    isAnyUpgrading: Boolean,
    showUpgradeAllDialog: MutableState<Boolean>,
    upgradeTargetId: MutableState<String?>,
    pendingUpgradeDeviceId: MutableState<String?>,
    pendingUpgradeDeviceIds: MutableState<List<String>>,
    upgradingDeviceId: MutableState<String?>,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    showAlert: Boolean,
    onShowAlertChange: (Boolean) -> Unit,
) {
    // Device rows receive this State so that their click lambdas see later view states. The item
    // count and keys use the plain snapshot of this composition.
    val state = rememberUpdatedState(viewState)
    LazyColumn(modifier = modifier, state = listState) {
        // The closable banner is the first list item when shown. The header is then item 1 and the
        // first device item 2. Without the banner they are items 0 and 1.
        if (showAlert) {
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF3E0)),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color(0xFFF57C00),
                        )
                        // Fills the template's {1} placeholder with the literal "3-15" before
                        // display.
                        Text(
                            text = stringResource(R.string.ax_alarm_upgrade_reboot_msg).replace("{1}", "3-15"),
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                            color = Color(0xB2000000),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                        // The close button only reports false through onShowAlertChange. The
                        // banner disappears when the caller passes showAlert false back in.
                        IconButton(
                            onClick = { onShowAlertChange(false) },
                            modifier = Modifier.size(24.dp),
                            content = SubDeviceListPageComposables.closeIcon,
                        )
                    }
                }
            }
        }
        when {
            // Priority is loading, then error, then empty. The header and devices appear only when
            // none of those three flags is set.
            viewState.isLoading -> item(content = SubDeviceListPageComposables.skeletonItem)
            viewState.showPageError -> item {
                // Retry sends a fresh Sublist request to the view model. The list re-renders from
                // whatever state that request produces.
                SubDeviceListErrorState { onSubDeviceListRequested(viewModel) }
            }
            viewState.showPageEmpty -> item(content = SubDeviceListPageComposables.emptyStateItem)
            else -> {
                item(content = SubDeviceListPageComposables.pendingDeviceHeader)
                // Rows are keyed by subDeviceId so they keep their item state when devices move.
                // LazyColumn requires unique keys, so two devices with the same id throw at
                // runtime.
                items(
                    count = viewState.subDevices.size,
                    key = { index -> viewState.subDevices[index].subDeviceId },
                ) { index ->
                    SubDeviceItem(
                        isPubTalk = isAnyUpgrading,
                        showUpgradingTips = showUpgradeAllDialog,
                        uiState = state,
                        pendingSpecialDeviceId = upgradeTargetId,
                        pendingSpecialAnnexUrl = pendingUpgradeDeviceId,
                        pendingSpecialUpdateInfo = pendingUpgradeDeviceIds,
                        showSecondWakeupNotice = upgradingDeviceId,
                        properties = properties,
                        navigator = navigator,
                        deviceId = deviceId,
                        viewModel = viewModel,
                        scope = this,
                        index = index,
                    )
                }
            }
        }
    }
}

@Composable
internal fun SubDeviceListDialogs(
    deviceListErrorMsg: MutableState<String?>,
    pendingSpecialDeviceTitle: MutableState<String?>,
    pendingSpecialDeviceId: MutableState<String?>,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<List<String>>,
    showSecondWakeupNotice: MutableState<String?>,
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    secondWakeupNoticeTitle: MutableState<String?>,
    showUpgradingTips: MutableState<Boolean>,
    uiState: State<SubDeviceUpgradeViewState>,
) {
    // Visible whenever deviceListErrorMsg holds any string. The message shown is a fixed resource,
    // not the stored string. Both callbacks set the holder back to null to close it.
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
            confirmSingleButtonProps = HzDialogTertiaryButtonProps(
                decoration = AppHelpers.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            // Older ButtonPadding(12.dp) in the decoration's 7th slot, where SubDeviceListPage.kt passes
            // HzDialogMetrics(12.dp): the current dialog metrics token with that corner radius.
            metricsOverride = LocalComponentTokens.current.dialog.copy(cornerRadius = 12.dp),
        ),
    )

    // Visible while a device id is pending. The title comes from pendingSpecialDeviceTitle, and
    // the message fills {1} with "15". Confirm upgrades the pending device, and the two other
    // callbacks only clear the id.
    HzDialog(
        pendingSpecialDeviceId.value != null,
        pendingSpecialDeviceTitle.value,
        stringResource(localizableR.string.kOSCVGUpgrade),
        {
            // The id is cleared before the upgrade starts, so the dialog hides at once and a
            // second confirm finds null and does nothing.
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
            confirmPrimaryButtonProps = HzDialogPrimaryButtonProps(
                decoration = HzPrimaryButtonDecoration().copy(cornerRadiusOverride = 12.dp),
            ),
            cancelButtonProps = HzDialogTertiaryButtonProps(
                decoration = AppHelpers.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            // Older ButtonPadding(12.dp) in the decoration's 7th slot, where SubDeviceListPage.kt passes
            // HzDialogMetrics(12.dp): the current dialog metrics token with that corner radius.
            metricsOverride = LocalComponentTokens.current.dialog.copy(cornerRadius = 12.dp),
        ),
    )

    // Visibility follows the view model's secondWakeupNoticeDeviceId, not a local flag. Both
    // callbacks send DismissSecondWakeupNotice, and the dialog closes only when the view model
    // clears that id.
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
            confirmSingleButtonProps = HzDialogTertiaryButtonProps(
                decoration = AppHelpers.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            // Older ButtonPadding(12.dp) in the decoration's 7th slot, where SubDeviceListPage.kt passes
            // HzDialogMetrics(12.dp): the current dialog metrics token with that corner radius.
            metricsOverride = LocalComponentTokens.current.dialog.copy(cornerRadius = 12.dp),
        ),
    )

    // Shown when a device is tapped while another upgrades. Both callbacks reset the flag to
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
            confirmSingleButtonProps = HzDialogTertiaryButtonProps(
                decoration = AppHelpers.defaultButtonConfig().withCornerRadius(12.dp),
            ),
            // Older ButtonPadding(12.dp) in the decoration's 7th slot, where SubDeviceListPage.kt passes
            // HzDialogMetrics(12.dp): the current dialog metrics token with that corner radius.
            metricsOverride = LocalComponentTokens.current.dialog.copy(cornerRadius = 12.dp),
        ),
    )
}

/**
 * Each dialog has a separate confirm and cancel helper with the same body, so both paths end in
 * the same cleared state.
 */
private fun MutableState<String?>.clearErrorMessage() {
    value = null
}

private fun MutableState<String?>.clearErrorMessageOnCancel() {
    value = null
}

// Takes the pending device id and clears it before starting the upgrade.
internal fun MutableState<String?>.upgradePendingDevice(
    properties: PlatformProperties,
    navigator: AlarmNavigator,
    deviceId: String,
    viewModel: SubDeviceUpgradeViewModel,
    pendingSpecialAnnexUrl: MutableState<String?>,
    pendingSpecialUpdateInfo: MutableState<List<String>>,
    showSecondWakeupNotice: MutableState<String?>,
) {
    // The id is copied out and the holder is cleared before anything else, so the dialog bound to
    // it closes even if the upgrade does not start.
    val targetDeviceId = value
    value = null
    // A null or blank id only clears the holder and starts no upgrade.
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

/**
 * Closes the confirmation dialog without upgrading, so the device stays as it was.
 */
private fun MutableState<String?>.clearPendingDevice() {
    value = null
}

private fun MutableState<String?>.clearPendingDeviceOnCancel() {
    value = null
}

/**
 * The view model owns this notice, so dismissing it sends an intent instead of writing local
 * state.
 */
private fun SubDeviceUpgradeViewModel.dismissSecondWakeupNotice() {
    handleIntent(SubDeviceUpgradeIntent.DismissSecondWakeupNotice)
}

private fun SubDeviceUpgradeViewModel.dismissSecondWakeupNoticeOnCancel() {
    handleIntent(SubDeviceUpgradeIntent.DismissSecondWakeupNotice)
}

/**
 * Clearing the flag hides the upgrading tip. Nothing else about the ongoing upgrade changes.
 */
private fun MutableState<Boolean>.hideUpgradingFlag() {
    value = false
}

private fun MutableState<Boolean>.hideUpgradingFlagOnCancel() {
    value = false
}

/**
 * Requests the sub-device list again. It is used as the error state's retry action.
 */
private fun onSubDeviceListRequested(viewModel: SubDeviceUpgradeViewModel) {
    viewModel.handleIntent(SubDeviceUpgradeIntent.Sublist)
}

/**
 * Looks the device up by position in the current value and throws when the index is outside the
 * list.
 */
private fun State<SubDeviceUpgradeViewState>.subDeviceIdAt(index: Int): String {
    return value.subDevices[index].subDeviceId
}

/**
 * Writing the value recomposes every scope that read this flag, such as the dialog it drives.
 */
private fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Starts as null, which callers treat as no selection.
 */
private fun createStringState(): MutableState<String?> {
    return mutableStateOf(null)
}

/**
 * Reading during composition subscribes the caller to later writes.
 */
private fun MutableState<String?>.readStringState(): String? {
    return value
}

private fun MutableState<String?>.writeStringState(value: String?) {
    this.value = value
}

/**
 * Starts as an empty list, so a batch branch that requires a non-empty list is not taken until
 * devices are added.
 */
private fun createStringListState(): MutableState<List<String>> {
    return mutableStateOf(emptyList())
}

/**
 * Returns the current list, which writers replace as a whole rather than change in place.
 */
private fun MutableState<List<String>>.readStringListState(): List<String> {
    return value
}

/*
 * Builds the offline-notification settings screen for one device from the state of an
 * OfflineNotifyViewModel that Koin creates with the device id. Every user action becomes an
 * OfflineNotifyIntent sent to that view model, and the page redraws from the collected viewState.
 * The page therefore keeps no settings state of its own: the switch position, the loading flags,
 * whether the duration sheet is open and which option is ticked all come from viewState. One-off
 * events from the view model go to OfflineNotifyToastCollector, together with the toast center and
 * the state holder. A small extension at the end maps each toast type to its string resource id.
 */
package hik.common.os.alarm.ui.offlinenotify

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.components.halfsheet.HzHalfSheet
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.controls.toast.HzToastHost
import com.hikvision.commonwidget.compose.controls.toast.rememberHzToastCenter
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import ezpm.button.HzPrimaryButtonDecoration
import ezpm.button.HzPrimaryButton
import ezpm.halfsheet.HzHalfSheetButtonItem
import app.tordenia.HzSwitch
import ezpm.tokens.CommonWidgetTheme
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.viewmodel.offlinenotify.DurationOptions
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyEvent
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyIntent
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifySwitchState
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModel
import hik.common.os.localizablemanagement.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// Fallback options when the view state carries none.
private val DURATION_OPTIONS: List<Int> = DurationOptions.VALID_DURATION_MINUTES.toList()

/**
 * Offline notification settings page.
 *
 * When [isProvider] is true and the device name is known, the device name is shown as the title.
 * Hosted devices are shown dimmed; tapping their rows shows a hint instead of changing settings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineNotifyPage(
    navigator: AlarmNavigator,
    deviceId: String,
    isProvider: Boolean = false,
) {
    // parametersOf(deviceId) hands the device id to the view model's Koin definition, so the view
    // model knows which device it reads and writes without the page passing the id in each intent.
    val viewModel = koinViewModel<OfflineNotifyViewModel> { parametersOf(deviceId) }
    // The State object is kept, not just its value, so it can be handed to the event collector
    // below. uiState reads through it, and each read during composition subscribes this page to
    // recomposition when the view model publishes a new state.
    val uiStateHolder = viewModel.viewState.collectAsState()
    val uiState by uiStateHolder
    // Used only for the runtime lookup of the back-arrow drawable by name.
    val context = LocalContext.current
    // Remembered so the same toast center survives recomposition. The toast host, the event
    // collector and both disabled-row tap handlers all share this one instance.
    val toastCenter = rememberHzToastCenter()

    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the click lambdas that show this hint.
    val toastNoSupport = stringResource(R.string.ax_alarm_offline_noti_hosted_tip)

    // Trigger on entry
    LaunchedEffect(deviceId) {
        // Keyed on deviceId, so Launch is sent once when the page first composes and again only if
        // deviceId changes; ordinary recompositions do not re-send it.
        viewModel.handleIntent(OfflineNotifyIntent.Launch)
    }

    // Event observation
    LaunchedEffect(viewModel) {
        // Success and error toasts go through OfflineNotifyToastCollector (the events of the
        // current OfflineNotifyEvent; an older ShowToast form was handled here).
        viewModel.event.collect(OfflineNotifyToastCollector(toastCenter, uiStateHolder))
    }

    // Both conditions must hold for the device name to appear. For example, isProvider true with a
    // deviceName of "  " counts as blank and falls back to the generic title; isProvider false
    // always uses the generic title.
    val displayTitle = if (isProvider && uiState.deviceName.isNotBlank()) {
        uiState.deviceName
    } else {
        stringResource(R.string.ax_alarm_offline_noti)
    }

    // The theme wraps the toast host, so the scaffold, the dialog and the toasts all render inside
    // CommonWidgetTheme.
    CommonWidgetTheme {
        // The host receives the same toastCenter that the collector and the disabled-row handlers
        // use. The scaffold and the duration dialog are both composed inside it.
        HzToastHost(center = toastCenter) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Limited to one line with an ellipsis, because a provider's
                                // device name can be longer than the space between the back button
                                // and the 48dp spacer.
                                Text(
                                    text = displayTitle,
                                    color = Color.Black.copy(alpha = 0.9f),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = { navigator.pop() }) {
                                // The arrow drawable is looked up by name in the host app's resources.
                                val resId = context.resources.getIdentifier(
                                    "ax_alarm_arrow_icon",
                                    "drawable",
                                    context.packageName,
                                )
                                // resId is looked up again on each composition of the navigation
                                // icon. Its value depends on the drawables that the host app's
                                // package contains.
                                Image(
                                    painter = painterResource(id = resId),
                                    contentDescription = stringResource(R.string.kOSCVGBack),
                                )
                            }
                        },
                        actions = {
                            // Balances the navigation icon so the title stays centred.
                            Spacer(modifier = Modifier.size(48.dp))
                        },
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
                    )
                },
                content = { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0xFFF5F5F5))
                            .padding(paddingValues),
                    ) {
                        // Holds the white settings card and, below it, the grey explanation text,
                        // with 16dp padding around both.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                        ) {
                            // Hosted devices are shown dimmed.
                            Surface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .alpha(if (uiState.isHosted) 0.4f else 1.0f),
                                shape = RoundedCornerShape(8.dp),
                                color = Color.White,
                            ) {
                                // The switch row always shows; the duration row under it is
                                // conditional.
                                Column {
                                    // Passing enabled as false for hosted devices disables the
                                    // switch itself, and the row's own click handler then shows
                                    // the hosted hint instead.
                                    OfflineNotifySwitchRow(
                                        switchState = uiState.switchState,
                                        isLoading = uiState.isSwitchLoading,
                                        enabled = !uiState.isHosted,
                                        onDisabledClick = { toastCenter.show(toastNoSupport) },
                                        onSwitchChanged = { newState ->
                                            when (newState) {
                                                // Only the desired state is sent; the view model
                                                // decides what happens next, including any loading
                                                // state and the final switch position.
                                                OfflineNotifySwitchState.ON -> viewModel.handleIntent(OfflineNotifyIntent.SwitchOn)
                                                OfflineNotifySwitchState.OFF -> viewModel.handleIntent(OfflineNotifyIntent.SwitchOff)
                                                // The switch row only reports ON or OFF. This branch
                                                // exists because a when over the state enum used as
                                                // a statement here still lists every value.
                                                OfflineNotifySwitchState.LOADING -> Unit
                                            }
                                        },
                                    )

                                    // Duration row: only shown when switch is ON and options are present.
                                    if (uiState.switchState == OfflineNotifySwitchState.ON &&
                                        uiState.durationOptions.isNotEmpty()
                                    ) {
                                        // A tap opens the sheet only through the
                                        // ShowDurationDialog intent. The sheet's visibility comes
                                        // back through uiState.showDurationDialog, not from local
                                        // state.
                                        OfflineDurationRow(
                                            durationMinutes = uiState.offlineDurationMinutes,
                                            onClick = { viewModel.handleIntent(OfflineNotifyIntent.ShowDurationDialog) },
                                            enabled = !uiState.isHosted,
                                            onDisabledClick = { toastCenter.show(toastNoSupport) },
                                        )
                                    }
                                }
                            }

                            // Uses the same condition as the duration row above, so the
                            // explanation text appears exactly when the duration row does.
                            if (uiState.switchState == OfflineNotifySwitchState.ON &&
                                uiState.durationOptions.isNotEmpty()
                            ) {
                                // Drawn outside the white card, directly beneath it, at 30% black
                                // so it reads as secondary text.
                                Text(
                                    text = stringResource(R.string.ax_alarm_offline_noti_desc),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
                                    color = Color.Black.copy(alpha = 0.3f),
                                    fontSize = 14.sp,
                                    lineHeight = 20.sp,
                                )
                            }
                        }
                    }
                },
            )

            // The dialog is always composed, and visible decides whether the sheet shows. The
            // ticked option is the pending choice, dialogSelectedMinutes, when there is one. When
            // that is null, the tick falls on the saved offlineDurationMinutes. An empty option
            // list from the state is replaced by DURATION_OPTIONS.
            OfflineDurationDialog(
                visible = uiState.showDurationDialog,
                selectedMinutes = uiState.dialogSelectedMinutes ?: uiState.offlineDurationMinutes,
                options = uiState.durationOptions.ifEmpty { DURATION_OPTIONS },
                onOptionSelected = { minutes ->
                    viewModel.handleIntent(OfflineNotifyIntent.SelectDuration(minutes))
                },
                onConfirm = { viewModel.handleIntent(OfflineNotifyIntent.ConfirmDuration) },
                onDismiss = { viewModel.handleIntent(OfflineNotifyIntent.DismissDurationDialog) },
                isConfirming = uiState.isConfirming,
            )
        }
    }
}

/**
 * Shows the feature title with either a spinner or a switch at the end. When enabled is false, the
 * switch is disabled and taps anywhere on the row call onDisabledClick.
 */
@Composable
private fun OfflineNotifySwitchRow(
    switchState: OfflineNotifySwitchState,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onDisabledClick: () -> Unit = {},
    onSwitchChanged: (OfflineNotifySwitchState) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp)
            .then(
                // When disabled, the row itself reacts to taps instead of the switch.
                if (!enabled) {
                    // The click handler is attached only in the disabled case. While enabled, the
                    // row has no handler of its own, so only the switch reacts to taps.
                    Modifier.clickable { onDisabledClick() }
                } else {
                    Modifier
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.ax_alarm_offline_noti),
            modifier = Modifier.weight(1f),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )

        // isLoading replaces the switch entirely with a 24dp grey spinner, so no toggle can be
        // sent while a change is in flight.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color(0xFF999999),
                strokeWidth = 2.dp,
            )
        } else {
            CommonWidgetTheme {
                // checked is recomputed from switchState on each composition, so the shown
                // position follows the view model. A LOADING state displays as unchecked and also
                // disables the switch.
                HzSwitch(
                    checked = switchState == OfflineNotifySwitchState.ON,
                    onCheckedChange = { checked ->
                        onSwitchChanged(
                            if (checked) OfflineNotifySwitchState.ON
                            else OfflineNotifySwitchState.OFF,
                        )
                    },
                    enabled = enabled && switchState != OfflineNotifySwitchState.LOADING,
                )
            }
        }
    }
}

/**
 * Unlike the switch row, the whole row is clickable in both cases; enabled only chooses which
 * handler runs, opening the sheet or showing the hosted hint.
 */
@Composable
private fun OfflineDurationRow(
    durationMinutes: Int,
    onClick: () -> Unit,
    enabled: Boolean = true,
    onDisabledClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp)
            .then(
                if (enabled) {
                    Modifier.clickable { onClick() }
                } else {
                    Modifier.clickable { onDisabledClick() }
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.ax_alarm_offline_duration),
            modifier = Modifier.weight(1f),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 16.sp,
        )
        // For example, 30 minutes renders through the minute string, and 1440 renders through the
        // day string with 1.
        Text(
            text = formatDurationMinutes(durationMinutes),
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = 14.sp,
        )
        // Purely decorative, so it has no content description; the row text already labels the
        // action.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = Color.Black.copy(alpha = 0.7f),
        )
    }
}

// Localized strings carry a "{1}" placeholder for the number.
@Composable
private fun formatDurationMinutes(minutes: Int): String {
    // The checks run in order. For example, 30 uses the minute string with 30. 120 uses the hour
    // string with 2; integer division drops the remainder, so 90 gives 1. 1440 uses the day string
    // with 1. 2880 fails every earlier check and uses the minute string with 2880.
    return when {
        minutes < 60 -> stringResource(R.string.ax_alarm_minute).replace("{1}", minutes.toString())
        minutes < 60 * 24 -> stringResource(R.string.hc_common_hours_name).replace("{1}", (minutes / 60).toString())
        minutes == 60 * 24 -> stringResource(R.string.hc_common_days_name).replace("{1}", "1")
        else -> stringResource(R.string.ax_alarm_minute).replace("{1}", minutes.toString())
    }
}

/**
 * A half sheet with the duration options and one confirm button. Picking an option only reports it
 * through onOptionSelected; the tick moves when the caller passes a new selectedMinutes. Closing
 * the sheet in any way calls onDismiss.
 */
@Composable
private fun OfflineDurationDialog(
    visible: Boolean,
    selectedMinutes: Int,
    options: List<Int>,
    onOptionSelected: (Int) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isConfirming: Boolean = false,
) {
    CommonWidgetTheme {
        // visible controls the sheet, and both the close icon and onDismissRequest lead to the
        // same onDismiss callback.
        HzHalfSheet(
            visible = visible,
            onDismissRequest = onDismiss,
            titleText = stringResource(R.string.ax_alarm_offline_duration),
            buttons = listOf(
                HzHalfSheetButtonItem {
                    // While confirming, the button text is hidden and a spinner is drawn on top.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // While isConfirming is true, the label is set to an empty string so the
                        // white spinner drawn on top of the button is not covered by text.
                        HzPrimaryButton(
                            text = if (isConfirming) "" else stringResource(R.string.ax_alarm_confirm),
                            onClick = onConfirm,
                            modifier = Modifier.fillMaxWidth(),
                            decoration = HzPrimaryButtonDecoration().copy(radiusTokenStyle = RadiusTokenStyle.Round),
                        )
                        // Drawn after the button in the same centred Box, so it sits over the
                        // button's centre.
                        if (isConfirming) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color.White,
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                },
            ),
            alignment = HzTopNavigationSingleLineTitleAlignment.Center,
            // Old slot: closeIcon (an icon button calling onDismiss); the current sheet's close
            // icon does the same through onDismissRequest.
            showCloseIcon = true,
            // The old sheet had no header slot: nothing sits between the title and the options.
            headerContent = {},
            contentView = {
                // 11dp top spacing between the sheet title and the first duration option.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 360.dp)
                        .padding(top = 11.dp),
                ) {
                    // Each option is compared with selectedMinutes by value. If selectedMinutes
                    // matches none of the options, no row shows the tick. The list is capped at
                    // 360dp and scrolls beyond that.
                    items(options) { minutes ->
                        DurationOptionRow(
                            minutes = minutes,
                            isSelected = minutes == selectedMinutes,
                            onClick = { onOptionSelected(minutes) },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Internal rather than private, so other files in this module can use the same option row. The
 * whole 48dp row is the tap target, including the text.
 */
@Composable
internal fun DurationOptionRow(
    minutes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Check indicator on the selected row; a spacer keeps the text aligned otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelected) {
            // The tick icon uses a fixed red tint, separate from the row text colour.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFE5464F),
            )
        } else {
            // The spacer has the same 24dp size as the tick icon, so option labels line up whether
            // a row is selected or not.
            Spacer(modifier = Modifier.size(24.dp))
        }
        // Uses the same formatting as the duration row, so the ticked option and the row value
        // read the same.
        Text(
            text = formatDurationMinutes(minutes),
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            color = Color.Black.copy(alpha = 0.9f),
            fontSize = 16.sp,
        )
    }
}

/**
 * Used as an expression, this when must cover every ToastType, so a new toast type will not
 * compile until it is given a string here.
 */
internal fun OfflineNotifyEvent.ToastType.toResId(): Int = when (this) {
    OfflineNotifyEvent.ToastType.SET_SUCCESS -> R.string.hc_setting_success_name
    OfflineNotifyEvent.ToastType.SET_FAILED_RETRY -> R.string.ds_setting_failure_msg
    OfflineNotifyEvent.ToastType.OPERATION_FAILED -> R.string.ax_alarm_public_operational_fail
}

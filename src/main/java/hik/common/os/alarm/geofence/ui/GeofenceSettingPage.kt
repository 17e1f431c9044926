/*
 * Renders the geofence settings screen for one device in Compose and drives it from a
 * GeofenceSettingViewModel. Every user action and system change goes to the view model as a
 * GeofenceSettingIntent, and the view model publishes a GeofenceSettingViewState back. The page
 * reads that state to decide when to launch the location and notification permission dialogs,
 * which warning tip to show above the settings, and whether the switches and the radius row look
 * enabled. Entering the page, each resume, a change of the system location mode and any navigator
 * result all send Launch, so the state is reloaded. Statistic events are reported before each
 * permission request, each jump to settings and each map opening, and a first-use sheet sized to
 * its measured text stays up until DismissFirstTip is sent.
 */
package hik.common.os.alarm.geofence.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.hikvision.commonwidget.compose.components.mellaren.HzMellaRenStatus
import com.hikvision.commonwidget.compose.components.halfsheet.HzHalfSheet
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import app.mellaren.HzMellaRenAction
import app.mellaren.HzMellaRen
import app.mellaren.HzMellaRenDecoration
import app.mellaren.MellaRenColors
import ezpm.button.HzPrimaryButton
import ezpm.button.HzPrimaryButtonDecoration
import org.koin.core.context.GlobalContext
import ezpm.halfsheet.HzHalfSheetButtonItem
import org.koin.compose.currentKoinScope
import ezpm.util4.AppHelpers
import org.koin.core.parameter.parametersOf
import ezpm.tokens.CommonWidgetTheme
import app.tordenia.HzSwitch as ToggleSwitch
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import hik.common.os.alarm.geofence.GeofenceConfigStore
import hik.common.os.alarm.geofence.GeofenceNotificationChannel
import hik.common.os.alarm.geofence.GeofenceStatusNotification
import hik.common.os.alarm.geofence.geofenceStatisticReporterOrNull
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingIntent
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewState
import hik.common.os.alarm.geofence.viewmodel.SwitchState
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.ConsumeNavigationResult
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.util.statistic.GeofencePermissionStatus
import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.geofencePermissionStatus
import hik.common.os.localizablemanagement.R

/**
 * Builds the whole page for one device. deviceId keys the entry effect, goes into every statistic
 * report and is passed to the radius route. deviceName is used only as a view model construction
 * parameter. All state comes from the view model except two saveable flags, which record whether
 * the location and notification permission requests have already been made on this page.
 */
@OptIn(ExperimentalMaterial3Api::class, org.koin.core.annotation.KoinInternalApi::class)
@Composable
fun GeofenceSettingPage(
    navigator: AlarmNavigator,
    deviceId: String,
    deviceName: String,
) {
    // Passed as a factory rather than as a value, so Koin calls it when it constructs the view
    // model; deviceId and deviceName are its parameters, in that order.
    val params = {
        parametersOf(deviceId, deviceName)
    }
    // resolveViewModel needs a ViewModelStore, so a page composed without a store owner fails here
    // with an IllegalStateException.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The owner's default creation extras and its store are handed to Koin, so the view model
    // lives in that store and survives recomposition and configuration changes for as long as the
    // owner does.
    val extras = defaultExtras(viewModelStoreOwner)
    val scope = currentKoinScope()
    // Resolved with no key and no qualifier, so later compositions against the same store get back
    // the same instance.
    val viewModel: GeofenceSettingViewModel = resolveViewModel(
        GeofenceSettingViewModel::class,
        viewModelStoreOwner.viewModelStore,
        key = null,
        extras = extras,
        qualifier = null,
        scope = scope,
        parameters = params,
    )
    // Each new state emitted by viewState recomposes the page. The effects below are keyed on
    // single fields of it, so they rerun only when those fields change.
    val uiState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Looked up once for the life of the composition and may be null. Every report below goes
    // through ?., so no report is sent in that case.
    val statisticReporter = remember { geofenceStatisticReporterOrNull() }
    // Fine and coarse are requested together so the user may grant either; the result handler
    // counts either grant as location permission.
    val locationPermissions = remember {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    // 是否已请求过定位权限
    var locationPermissionRequested by rememberSaveable { mutableStateOf(false) }
    // 是否已请求过通知权限
    var notificationPermissionRequested by rememberSaveable { mutableStateOf(false) }

    // Keyed on context so the same lambda is kept across recompositions. It is called on entry, on
    // every resume and after the notification permission result, and in each case before any
    // status notification is shown from this page.
    val ensureNotificationChannel = remember(context) {
        { GeofenceNotificationChannel.ensureCreated(context) }
    }
    // Handles the single POST_NOTIFICATIONS request. The channel is ensured whatever the answer.
    // Only a grant reloads state with Launch and shows the status notification, so a refusal posts
    // nothing from here.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) {
        ensureNotificationChannel()
        if (it) {
            viewModel.handleIntent(GeofenceSettingIntent.Launch)
            GeofenceStatusNotification.show(context)
        }
    }

    // Shared by all three location request paths below. The handler runs when the system dialog
    // returns and reads uiState at that moment, not the state from when the request was launched.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        // 权限请求返回时标记为已请求定位权限
        locationPermissionRequested = true

        // Only an explicit true counts as granted. A key missing from the result map, as in the
        // empty map returned when the request is cancelled, reads as denied.
        val hasPreciseLocationPermission =
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
        val hasCoarseLocationPermission =
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Coarse alone is enough for location permission. Precise is passed on separately so the
        // view model can tell the two apart: a coarse-only grant sends hasPrecise = false.
        val hasLocationPermission = hasPreciseLocationPermission || hasCoarseLocationPermission
        // Chooses the intent family by the switch state at result time. Denied while the switch is
        // OFF or ON sends FirstTipPermissionDenied, and denied while it is LOADING sends
        // PermissionPermanentlyDenied. Grants split the same way between FirstTipPermissionGranted
        // and PermissionGranted.
        val isFirstTipPermissionRequest = uiState.switchState != SwitchState.LOADING
        if (!hasLocationPermission) {
            if (isFirstTipPermissionRequest) {
                viewModel.handleIntent(GeofenceSettingIntent.FirstTipPermissionDenied)
            } else {
                viewModel.handleIntent(GeofenceSettingIntent.PermissionPermanentlyDenied)
            }
        } else {
            if (isFirstTipPermissionRequest) {
                viewModel.handleIntent(
                    GeofenceSettingIntent.FirstTipPermissionGranted(hasPreciseLocationPermission)
                )
            } else {
                viewModel.handleIntent(
                    GeofenceSettingIntent.PermissionGranted(hasPreciseLocationPermission)
                )
            }
        }
    }

    // 页面标识符
    val pageId = deviceId

    // 进入页面时加载状态并创建通知渠道
    LaunchedEffect(pageId) {
        // Runs on first composition and again whenever deviceId changes, since pageId is the key.
        // A recomposition for the same device does not resend Launch.
        viewModel.handleIntent(GeofenceSettingIntent.Launch)
        ensureNotificationChannel()
    }

    // 页面恢复时重新检查权限和服务状态
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle observer is created once per lifecycleOwner, so it reads these updated-state
    // holders at event time. Capturing the uiState fields directly would freeze the values seen at
    // the first composition.
    val currentShowFirstTipDialog by rememberUpdatedState(uiState.showFirstTipDialog)
    val currentPermissionRequestInProgress by rememberUpdatedState(
        uiState.permissionRequestInProgress
    )
    // ON_RESUME also fires when the user comes back from the system permission dialog or the app
    // settings screen. The observer is removed when the owner changes or the page leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The work is posted to the main looper instead of running inside the event
                // callback, so it runs in a later message. Launch and the notification are skipped
                // while the first tip sheet is shown or a permission request is in progress, so a
                // resume caused by the permission dialog does not reload state in the middle of
                // that flow. The channel is ensured in every case.
                Handler(Looper.getMainLooper()).post {
                    // 确保通知渠道已创建
                    ensureNotificationChannel()
                    // 刷新状态并更新常驻通知
                    if (!currentShowFirstTipDialog && !currentPermissionRequestInProgress) {
                        viewModel.handleIntent(GeofenceSettingIntent.Launch)
                        // Shown after Launch is sent on every resume that passes the check, so the
                        // status notification is refreshed each time the page comes back.
                        GeofenceStatusNotification.show(context)
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // 监听定位服务开关状态变化
    DisposableEffect(Unit) {
        // Registered once for the life of the page because the key is Unit. Callbacks are
        // delivered on the main thread through this handler.
        val handler = Handler(Looper.getMainLooper())
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // 定位服务状态变化时刷新
                viewModel.handleIntent(GeofenceSettingIntent.Launch)
            }
        }
        // Watches the secure LOCATION_MODE setting, which changes when the user turns location
        // services on or off. The page then reloads and updates the service tip and the enabled
        // look of the switches without waiting for a resume.
        val uri = Settings.Secure.getUriFor(Settings.Secure.LOCATION_MODE)
        // notifyForDescendants is false, so only changes to this exact URI call onChange.
        context.contentResolver.registerContentObserver(uri, false, observer)
        onDispose {
            // Unregistering on dispose stops the resolver from holding an observer that refers to
            // this page's view model after the page is gone.
            context.contentResolver.unregisterContentObserver(observer)
        }
    }

    // 处理导航结果
    ConsumeNavigationResult<Int>(navigator) { _ ->
        viewModel.handleIntent(GeofenceSettingIntent.Launch)
    }

    // Automatic location request while the switch is LOADING and permission is missing. It reruns
    // whenever switchState or hasLocationPermission changes and does not check
    // locationPermissionRequested, so each new entry into this combination launches the dialog.
    // Setting the flag keeps the first-tip path below from launching a second request.
    LaunchedEffect(uiState.switchState, uiState.hasLocationPermission) {
        if (uiState.switchState == SwitchState.LOADING && !uiState.hasLocationPermission) {
            locationPermissionRequested = true
            // Sent before the launch, so the report records the permission status and location
            // service state from before the user answers.
            statisticReporter?.permissionRequest(
                deviceId = deviceId,
                result = "requested_when_in_use",
                permissionStatus = currentPermissionStatus(uiState),
                locationServiceEnabled = uiState.locationServiceEnabled,
            )
            permissionLauncher.launch(locationPermissions)
        }
    }

    // Requests location once the first tip sheet has been dismissed, no request is in progress and
    // permission is still missing. locationPermissionRequested is saveable, so once it is set this
    // path stays off for the rest of the page's saved state, including across configuration
    // changes.
    LaunchedEffect(
        uiState.firstTipDismissed,
        uiState.permissionRequestInProgress,
        uiState.hasLocationPermission,
    ) {
        if (
            uiState.firstTipDismissed &&
            !uiState.permissionRequestInProgress &&
            !uiState.hasLocationPermission &&
            !locationPermissionRequested
        ) {
            // Set before launching, so a rerun of this effect caused by a key change cannot start
            // a second dialog before the first one returns.
            locationPermissionRequested = true
            statisticReporter?.permissionRequest(
                deviceId = deviceId,
                result = "requested_when_in_use",
                permissionStatus = currentPermissionStatus(uiState),
                locationServiceEnabled = uiState.locationServiceEnabled,
            )
            permissionLauncher.launch(locationPermissions)
        }
    }

    // Requests POST_NOTIFICATIONS only on Android 13 (TIRAMISU) and above, where it is a runtime
    // permission, and only while the switch is ON. The grant is checked live each time the key
    // fields change, so a permission already granted elsewhere means no request.
    LaunchedEffect(uiState.switchState, uiState.hasLocationPermission) {
        val shouldRequestNotificationPermission =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
        if (
            uiState.switchState == SwitchState.ON &&
            shouldRequestNotificationPermission &&
            !notificationPermissionRequested
        ) {
            // Set before the launch, so at most one notification request is made per saved page
            // state, whatever the answer.
            notificationPermissionRequested = true
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // One-shot request signalled by the view model. PermissionRequestConsumed clears the flag
    // right after the launch, so the flag goes back to false, and a later true is a new key change
    // that runs this effect again.
    LaunchedEffect(uiState.shouldRequestPermission) {
        if (uiState.shouldRequestPermission) {
            statisticReporter?.permissionRequest(
                deviceId = deviceId,
                result = "requested_when_in_use",
                permissionStatus = currentPermissionStatus(uiState),
                locationServiceEnabled = uiState.locationServiceEnabled,
            )
            permissionLauncher.launch(locationPermissions)
            viewModel.handleIntent(GeofenceSettingIntent.PermissionRequestConsumed)
        }
    }

    // White top bar with empty title text and only a back button, which pops the navigator. The
    // body is a grey column that holds at most one tip and then the settings, with the first tip
    // sheet drawn over it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("") },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = androidx.compose.ui.graphics.Color.White
                ),
                navigationIcon = {
                    IconButton(onClick = { navigator.pop() }) {
                        // The back arrow drawable is looked up by name in the app package at
                        // runtime instead of through R, so renaming or removing
                        // ax_alarm_arrow_icon is not caught at compile time.
                        Image(
                            painter = painterResource(
                                id = context.resources.getIdentifier(
                                    "ax_alarm_arrow_icon",
                                    "drawable",
                                    context.packageName
                                )
                            ),
                            contentDescription = stringResource(R.string.kOSCVGBack),
                            modifier = Modifier
                        )
                    }
                },
                actions = {}
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color(0xFFF5F5F5))
                .padding(paddingValues)
        ) {
            // 定位权限提示
            val showLocationPermissionTip = (
                uiState.firstTipDismissed &&
                    !uiState.permissionRequestInProgress &&
                    !uiState.hasLocationPermission
                )
            // 已有定位权限时才展示定位服务提示
            val showLocationServiceTip = (
                uiState.firstTipDismissed &&
                    !uiState.permissionRequestInProgress &&
                    uiState.hasLocationPermission &&
                    !uiState.locationServiceEnabled
                )
            // 定位权限和定位服务都可用时才展示后台定位提示
            val showBackgroundPermissionTip = (
                uiState.firstTipDismissed &&
                    !uiState.permissionRequestInProgress &&
                    uiState.hasLocationPermission &&
                    uiState.locationServiceEnabled &&
                    !uiState.hasBackgroundLocationPermission
                )
            // 缺少后台定位权限或精确定位权限时展示
            val showPreciseLocationTip = (
                uiState.firstTipDismissed &&
                    !uiState.permissionRequestInProgress &&
                    uiState.hasLocationPermission &&
                    uiState.locationServiceEnabled &&
                    (
                        showBackgroundPermissionTip ||
                            (
                                !uiState.hasFineLocationPermission &&
                                    !uiState.isPreciseLocationTipDismissed
                                )
                        )
                )

            // 定位权限提示
            if (showLocationPermissionTip) {
                // At most one of the three tips is shown: the permission tip needs location
                // permission to be missing, the service tip needs permission with services off,
                // and the precise/background tip needs both available. All three also wait until
                // the first tip is dismissed and no permission request is in progress.
                CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                    // The action reports openSettings first and then opens this app's details page
                    // in system settings. On return, the resume observer reloads the state unless
                    // a request is still in progress.
                    HzMellaRen(
                        text = stringResource(R.string.ax_alarm_geofence_location_per),
                        status = HzMellaRenStatus.Warning,
                        action = HzMellaRenAction(
                            text = stringResource(
                                R.string.ax_alarm_custom_sound_guide_button
                            ),
                            onClick = {
                                statisticReporter?.openSettings(
                                    deviceId = deviceId,
                                    permissionStatus = currentPermissionStatus(uiState),
                                    locationServiceEnabled = uiState.locationServiceEnabled,
                                )
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", context.packageName, null)
                                context.startActivity(intent)
                            },
                        ),
                        decoration = HzMellaRenDecoration(
                            icon =
                                ImageVector.vectorResource(
                                    id = context.resources.getIdentifier(
                                        "ax_alarm_warn_icon",
                                        "drawable",
                                        context.packageName
                                    )
                                ),
                            colors =
                                MellaRenColors(
                                    androidx.compose.ui.graphics.Color(0xFFFFF2E8).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.9f).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.7f).value.toLong(),
                                    androidx.compose.ui.graphics.Color(0xFF1192E8).value.toLong(),
                                ),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = androidx.compose.ui.graphics.Color(0xFFFFD9BE)
                            ),
                    )
                }
            }

            // 定位服务未开启提示
            if (showLocationServiceTip) {
                // Has no action and no close button. It goes away once a reload, such as the one
                // triggered by the location mode observer, reports location services as enabled.
                CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                    HzMellaRen(
                        text = stringResource(R.string.ax_alarm_geofence_location_services),
                        status = HzMellaRenStatus.Warning,
                        action = null,
                        decoration = HzMellaRenDecoration(
                            icon =
                                ImageVector.vectorResource(
                                    id = context.resources.getIdentifier(
                                        "ax_alarm_warn_icon",
                                        "drawable",
                                        context.packageName
                                    )
                                ),
                            colors =
                                MellaRenColors(
                                    androidx.compose.ui.graphics.Color(0xFFFFF2E8).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.9f).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.7f).value.toLong(),
                                    androidx.compose.ui.graphics.Color(0xFF1192E8).value.toLong(),
                                ),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = androidx.compose.ui.graphics.Color(0xFFFFD9BE)
                            ),
                    )
                }
            }

            // 精确定位/后台定位提示
            if (showPreciseLocationTip) {
                // One tip covers two cases. Missing background permission always shows it. Missing
                // precise permission shows it only until the view model sets
                // isPreciseLocationTipDismissed in response to DismissPreciseLocationTip.
                CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                    HzMellaRen(
                        text = stringResource(
                            R.string.ax_alarm_geofence_precise_always_locaiton
                        ),
                        status = HzMellaRenStatus.Info,
                        action = HzMellaRenAction(
                            text = stringResource(
                                R.string.ax_alarm_custom_sound_guide_button
                            ),
                            onClick = {
                                statisticReporter?.openSettings(
                                    deviceId = deviceId,
                                    permissionStatus = currentPermissionStatus(uiState),
                                    locationServiceEnabled = uiState.locationServiceEnabled,
                                )
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", context.packageName, null)
                                context.startActivity(intent)
                            },
                        ),
                        onClose = if (showBackgroundPermissionTip) {
                            // With background permission missing there is no close button, so the
                            // user cannot dismiss the tip in that case. When background is granted
                            // and only precise is missing, closing the tip sends
                            // DismissPreciseLocationTip.
                            null
                        } else {
                            { viewModel.handleIntent(GeofenceSettingIntent.DismissPreciseLocationTip) }
                        },
                        decoration = HzMellaRenDecoration(
                            icon =
                                ImageVector.vectorResource(
                                    id = context.resources.getIdentifier(
                                        "ax_alarm_info_icon",
                                        "drawable",
                                        context.packageName
                                    )
                                ),
                            colors =
                                MellaRenColors(
                                    androidx.compose.ui.graphics.Color(0xFFE5F6FF).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.9f).value.toLong(),
                                    androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.7f).value.toLong(),
                                    androidx.compose.ui.graphics.Color(0xFF1192E8).value.toLong(),
                                ),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = androidx.compose.ui.graphics.Color(0xFFBAE6FF)
                            ),
                    )
                }
            }

            // The main switch is always shown; the reminder and radius sections are shown only
            // while switchState is ON.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // 地理电子围栏开关
                GeofenceSwitchRow(
                    state = uiState.switchState,
                    enableState = uiState.hasLocationPermission && uiState.locationServiceEnabled,
                    onSwitchStateChange = {
                        when (it) {
                            // The row only reports the wanted state. The switch keeps showing
                            // uiState.switchState until the view model publishes a new one.
                            SwitchState.ON -> {
                                viewModel.handleIntent(GeofenceSettingIntent.SwitchOn)
                            }
                            SwitchState.OFF -> {
                                viewModel.handleIntent(GeofenceSettingIntent.SwitchOff)
                            }
                            // GeofenceSwitchRow only ever reports ON or OFF, so this branch just
                            // completes the when.
                            SwitchState.LOADING -> Unit // 加载状态不处理
                        }
                    }
                )

                // 开关打开时显示其它内容
                if (uiState.switchState == SwitchState.ON) {
                    // 离开布防提醒和回家撤防提醒
                    GeofenceReminderSection(
                        leaveArmEnabled = uiState.leaveArmEnabled,
                        enableState = uiState.hasLocationPermission && uiState.locationServiceEnabled,
                        returnDisarmEnabled = uiState.returnDisarmEnabled,
                        onLeaveArmChange = {
                            viewModel.handleIntent(GeofenceSettingIntent.LeaveArmChanged(it))
                        },
                        onReturnDisarmChange = {
                            viewModel.handleIntent(GeofenceSettingIntent.ReturnDisarmChanged(it))
                        }
                    )

                    // 地理电子围栏范围设置
                    val radiusTipText = stringResource(R.string.ax_alarm_geofence_radius_tip)
                    // enableState needs at least one reminder on and location usable, but it only
                    // changes the row's alpha. The row stays clickable in every state, so the
                    // click handler repeats the checks itself.
                    GeofenceRadiusSection(
                        radiusText = formatRadius(uiState.radius),
                        enableState = (uiState.leaveArmEnabled || uiState.returnDisarmEnabled) &&
                            uiState.hasLocationPermission &&
                            uiState.locationServiceEnabled,
                        onRadiusClick = {
                            if (
                                uiState.hasLocationPermission &&
                                uiState.locationServiceEnabled
                            ) {
                                // With permission and services available but neither reminder on,
                                // the click shows the radius tip toast instead of opening the map.
                                // Without permission or services, the click does nothing.
                                // radiusTipText is read above because stringResource is composable
                                // and cannot be called in this callback.
                                if (
                                    uiState.leaveArmEnabled ||
                                    uiState.returnDisarmEnabled
                                ) {
                                    // Worked out just before navigating, so the mapOpen report
                                    // carries CACHE when a valid cached coordinate pair exists for
                                    // this device and CURRENT otherwise.
                                    val geofenceSource = resolveMapGeofenceSource(deviceId)
                                    statisticReporter?.mapOpen(
                                        deviceId = deviceId,
                                        source = geofenceSource,
                                    )
                                    // deviceId is the only value carried by the route.
                                    navigator.navigate(
                                        Route.GeofenceRadius(deviceId = deviceId)
                                    )
                                } else {
                                    // 提醒均未开启时提示
                                    Toast.makeText(
                                        context,
                                        radiusTipText,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    )
                }
            }
        }

        // 首次提示弹框
        GeofenceFirstTipSheet(
            isVisible = uiState.showFirstTipDialog,
            onDismiss = {
                viewModel.handleIntent(GeofenceSettingIntent.DismissFirstTip)
            }
        )
    }
}

/**
 * 首次提示弹框（GeofenceFirstTipSheet）：
 * - 由 `HzHalfSheet` 承载内容与标题
 * - 由 `HzPrimaryButton` 渲染"已知晓"按钮
 * - 文案通过 `R.string.*` 资源提供
 */
@Composable
private fun GeofenceFirstTipSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // The texts are measured outside layout, so the sheet height is known before the sheet is
    // composed.
    val textMeasurer = rememberTextMeasurer()

    val titleText = stringResource(R.string.ax_alarm_geofence)
    val tipText = stringResource(R.string.ax_alarm_geofence_tip)

    // 32dp matches the 16dp horizontal padding on each side of the content column below, so the
    // texts are measured at the width they wrap to when the content spans the screen.
    val sheetContentWidthDp = 32.dp
    // coerceAtLeast(1) keeps the width at one pixel or more, so even a screen narrower than the
    // padding gives valid Constraints.
    val availableContentWidthPx = with(density) {
        (configuration.screenWidthDp.dp - sheetContentWidthDp).roundToPx().coerceAtLeast(1)
    }

    // These styles mirror the size, weight, line height and alignment of the two Text calls in the
    // content. If one side changes without the other, the computed height no longer matches what
    // is drawn.
    val titleStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 30.sp
    )
    val tipStyle = TextStyle(
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )

    // fontScale is part of the remember keys, so a change of system font size measures the texts
    // again. At larger scales the same text wraps to more lines and needs more height.
    val fontScale = density.fontScale
    val titleLayout = remember(titleText, availableContentWidthPx, fontScale) {
        textMeasurer.measure(
            text = titleText,
            style = titleStyle,
            constraints = Constraints(maxWidth = availableContentWidthPx)
        )
    }

    val tipLayout = remember(tipText, availableContentWidthPx, fontScale) {
        textMeasurer.measure(
            text = tipText,
            style = tipStyle,
            constraints = Constraints(maxWidth = availableContentWidthPx)
        )
    }

    // Measured heights come back in pixels and are converted to dp so they can be compared with
    // the dp allowances below.
    val titleHeightDp = with(density) { titleLayout.size.height.toDp() }
    val tipHeightDp = with(density) { tipLayout.size.height.toDp() }

    // 主标题、副标题超出基准高度时相应增加弹框高度
    val baseHeight = 334.dp
    // The title allowance is 30dp, one line at its 30sp line height at font scale 1. The tip
    // allowance is 48dp, two 24sp lines. Only height beyond these is added. Example: a tip
    // wrapping to four lines measures 96dp and adds 48dp; with a one-line title the sheet is 334 +
    // 48 = 382dp.
    val titleExtraHeight = (titleHeightDp - 30.dp).coerceAtLeast(0.dp)
    val tipExtraHeight = (tipHeightDp - 48.dp).coerceAtLeast(0.dp)
    // Never below the 334dp base, because both extras are clamped at zero.
    val sheetHeight = baseHeight + (tipExtraHeight + titleExtraHeight)

    // Uses the same product colour set as the tips and switches on the page.
    CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
        // The close icon, the dismiss request and the acknowledge button all call onDismiss. Every
        // way of closing the sheet therefore sends DismissFirstTip.
        // Old sheet slots mended to the current sheet's of the same role: isVisible -> visible,
        // content -> contentView, buttonBar -> buttons, sheetHeight -> height, titleAlignment ->
        // alignment, leading (a close icon calling onDismiss) -> showCloseIcon. The current sheet
        // has no drag handle and always spans the full screen (showDragHandle = false and
        // useFullScreenHeight = true), a null container colour was the default, and the old call
        // set no title (contentDescription "", title paddings): the title is drawn in the content.
        HzHalfSheet(
            visible = isVisible,
            onDismissRequest = onDismiss,
            titleText = "",
            headerContent = {},
            contentView = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 图标和主标题（间隙12dp）
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Location icon looked up by name at runtime and drawn at 48dp. It is
                        // decorative, so it has no content description.
                        Image(
                            painter = painterResource(
                                id = context.resources.getIdentifier(
                                    "ax_alarm_nav_location",
                                    "drawable",
                                    context.packageName
                                )
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                        )
                        // Must stay in step with titleStyle above, since the sheet height is
                        // computed from that style and not from this Text.
                        Text(
                            text = titleText,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 30.sp,
                            color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.9f),
                            textAlign = TextAlign.Center
                        )
                    }
                    // 副标题
                    Text(
                        text = tipText,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f),
                        textAlign = TextAlign.Center
                    )
                }
            },
            buttons = listOf(
                HzHalfSheetButtonItem {
                    // The single acknowledge button fills the width, with 12dp of padding above
                    // and 24dp below, and is drawn with a 24dp round corner.
                    Column(
                        modifier = Modifier.padding(top = 12.dp, bottom = 24.dp)
                    ) {
                        // Old StyledButton / ButtonStyle().cornerRadius(24.dp): the filled
                        // button of the current schema with the same radius.
                        HzPrimaryButton(
                            text = stringResource(R.string.kOSCVGIKnown),
                            onClick = onDismiss,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = true,
                            decoration = HzPrimaryButtonDecoration()
                                .copy(cornerRadiusOverride = 24.dp, radiusTokenStyle = RadiusTokenStyle.Round)
                        )
                    }
                }
            ),
            height = sheetHeight,
            alignment = HzTopNavigationSingleLineTitleAlignment.Center,
            showCloseIcon = true,
        )
    }
}

/**
 * A white 56dp row with the geofence title and the main switch. The switch is controlled: checked
 * and loading both come from state, and a toggle is reported as ON or OFF without changing
 * anything locally. When enableState is false, the title fades to 30% alpha and the switch is
 * disabled.
 */
@Composable
private fun GeofenceSwitchRow(
    state: SwitchState,
    enableState: Boolean = true,
    onSwitchStateChange: (SwitchState) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = androidx.compose.ui.graphics.Color.White
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.ax_alarm_geofence),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = androidx.compose.ui.graphics.Color.Black
                    .copy(
                        alpha = if (enableState) 0.9f else 0.3f
                    ),
                modifier = Modifier.weight(1f)
            )
            CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                // During LOADING, checked is false and the switch shows its loading form.
                ToggleSwitch(
                    checked = state == SwitchState.ON,
                    onCheckedChange = {
                        onSwitchStateChange(if (it) SwitchState.ON else SwitchState.OFF)
                    },
                    enabled = enableState,
                    loading = state == SwitchState.LOADING,
                )
            }
        }
    }
}

/**
 * Reminder card with two controlled switches, leave-arm and return-disarm, between a section
 * header and a description. enableState dims the header and both labels and disables both
 * switches. The description stays at 30% alpha in every state.
 */
@Composable
private fun GeofenceReminderSection(
    leaveArmEnabled: Boolean,
    enableState: Boolean = true,
    returnDisarmEnabled: Boolean,
    onLeaveArmChange: (Boolean) -> Unit,
    onReturnDisarmChange: (Boolean) -> Unit
) {
    Column() {
        Text(
            text = stringResource(R.string.ax_alarm_geofence_remind_setting),
            fontSize = 14.sp,
            color = androidx.compose.ui.graphics.Color.Black
                .copy(
                    alpha = if (enableState) 0.6f else 0.3f
                ),
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
        )

        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = androidx.compose.ui.graphics.Color.White
        ) {
            Column() {
                // 离开布防提醒
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.ax_alarm_geofence_leave_remind),
                        fontSize = 16.sp,
                        color = androidx.compose.ui.graphics.Color.Black
                            .copy(
                                alpha = if (enableState) 0.9f else 0.3f
                            ),
                        modifier = Modifier.weight(1f)
                    )
                    CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                        // Reports the new value straight to the caller. The shown value changes
                        // only when leaveArmEnabled changes in the state.
                        ToggleSwitch(
                            checked = leaveArmEnabled,
                            onCheckedChange = onLeaveArmChange,
                            enabled = enableState,
                        )
                    }
                }

                // 回家撤防提醒
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.ax_alarm_geofence_back_remind),
                        fontSize = 16.sp,
                        color = androidx.compose.ui.graphics.Color.Black
                            .copy(
                                alpha = if (enableState) 0.9f else 0.3f
                            ),
                        modifier = Modifier.weight(1f)
                    )
                    CommonWidgetTheme(colors = AppHelpers.getProductColors(HzProductLine.hc)) {
                        // Works like the leave-arm switch, but is driven by returnDisarmEnabled.
                        ToggleSwitch(
                            checked = returnDisarmEnabled,
                            onCheckedChange = onReturnDisarmChange,
                            enabled = enableState,
                        )
                    }
                }
            }
        }

        // Has a fixed 30% alpha and does not follow enableState.
        Text(
            text = stringResource(R.string.ax_alarm_geofence_desc),
            fontSize = 14.sp,
            color = androidx.compose.ui.graphics.Color.Black
                .copy(
                    alpha = 0.3f
                ),
            modifier = Modifier.fillMaxWidth(),
            lineHeight = 20.sp
        )
    }
}

/**
 * Radius row showing the formatted radius and a chevron. enableState only changes alpha here. The
 * row is clickable in every state, so onRadiusClick must make its own checks.
 */
@Composable
private fun GeofenceRadiusSection(
    radiusText: String,
    enableState: Boolean,
    onRadiusClick: () -> Unit
) {
    Column() {
        Text(
            text = stringResource(R.string.ax_alarm_geofence_area),
            fontSize = 14.sp,
            color = androidx.compose.ui.graphics.Color.Black
                .copy(
                    alpha = if (enableState) 0.6f else 0.3f
                ),
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
        )

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onRadiusClick() },
            shape = RoundedCornerShape(8.dp),
            color = androidx.compose.ui.graphics.Color.White
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.ax_alarm_geofence_radius),
                    fontSize = 16.sp,
                    color = androidx.compose.ui.graphics.Color.Black
                        .copy(
                            alpha = if (enableState) 0.9f else 0.3f
                        ),
                    modifier = Modifier.weight(1f)
                )
                // Displays formatRadius output, for example 800m or 1.25km, dimmed together with
                // the label when the row is disabled.
                Text(
                    text = radiusText,
                    fontSize = 14.sp,
                    color = androidx.compose.ui.graphics.Color.Black
                        .copy(
                            alpha = if (enableState) 0.6f else 0.3f
                        )
                )
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = androidx.compose.ui.graphics.Color.Black.copy(alpha = if (enableState) 0.7f else 0.3f),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
        // A fixed description under the card, at 30% alpha in every state.
        Text(
            text = stringResource(R.string.ax_alarm_geofence_radius_desc),
            fontSize = 14.sp,
            color = androidx.compose.ui.graphics.Color.Black
                .copy(
                    alpha = 0.3f
                ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
            lineHeight = 24.sp
        )
    }
}

/**
 * Formats a radius given in metres. Values below 1000 are shown as whole metres. From 1000 up they
 * are shown as kilometres, with no decimals when the value is whole and two decimals otherwise.
 * Examples: 800 gives 800m, 2000 gives 2km, 1250 gives 1.25km and 1500 gives 1.50km.
 */
private fun formatRadius(radiusMeters: Int): String {
    return if (radiusMeters >= 1000) {
        // Dividing by a Double keeps the fraction, and km % 1.0 == 0.0 holds for exact multiples
        // of 1000. String.format uses the default locale, so the decimal separator follows it; a
        // comma locale shows 1,25km.
        val km = radiusMeters / 1000.0
        // 如果是整数，不显示小数部分
        if (km % 1.0 == 0.0) {
            "${km.toInt()}km"
        } else {
            // 保留2位小数
            "%.2fkm".format(km)
        }
    } else {
        "${radiusMeters}m"
    }
}

/**
 * Maps the state's three permission flags to the statistic status value used by every report on
 * this page.
 */
private fun currentPermissionStatus(uiState: GeofenceSettingViewState): GeofencePermissionStatus {
    return geofencePermissionStatus(
        hasLocationPermission = uiState.hasLocationPermission,
        hasFineLocationPermission = uiState.hasFineLocationPermission,
        hasBackgroundLocationPermission = uiState.hasBackgroundLocationPermission,
    )
}

// 已缓存的经纬度有效时来源为缓存，否则为当前定位
private fun resolveMapGeofenceSource(deviceId: String): GeofenceRuntimeSource {
    // Any exception thrown by the lookup or the conversion becomes false, so the source falls back
    // to CURRENT.
    val hasValidCachedLocation = runCatching {
        // Resolved from the global Koin context at call time. If Koin has not been started or has
        // no GeofenceConfigStore definition, the result is null and the source is CURRENT.
        val repository: GeofenceConfigStore? = GlobalContext.getOrNull()?.getOrNull<GeofenceConfigStore>()
        if (repository != null) {
            val repositoryLongitude = repository.getLongitude(deviceId).toDouble()
            val repositoryLatitude = repository.getLatitude(deviceId).toDouble()
            // Valid means both values lie within the geographic ranges, bounds included. Longitude
            // 200 with latitude 30 fails and gives CURRENT; longitude 120 with latitude 30 gives
            // CACHE.
            repositoryLongitude in -180.0..180.0 && repositoryLatitude in -90.0..90.0
        } else {
            false
        }
    }.getOrDefault(false)
    return if (hasValidCachedLocation) GeofenceRuntimeSource.CACHE else GeofenceRuntimeSource.CURRENT
}

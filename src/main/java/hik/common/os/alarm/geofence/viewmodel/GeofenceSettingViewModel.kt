/*
 * Drives the geofence settings screen: each user or permission intent goes through handleIntent to
 * one handler, which updates the persisted config store, starts or stops the geofence manager,
 * sends statistics events and then copies the result into the view state. Permission and
 * location-service checks are left to a subclass through the abstract check methods and
 * onSwitchOnCheckPermission. A subclass reports the result of a permission request back as a
 * PermissionGranted, PermissionDenied or PermissionPermanentlyDenied intent. Three private fields
 * live for the whole instance, so repeated Launch intents send each page view and each
 * authorization change only once.
 */
package hik.common.os.alarm.geofence.viewmodel

import com.base.fundation.vvue.BaseViewModel
import hik.common.os.alarm.geofence.GeofenceConfigStore
import hik.common.os.alarm.geofence.GeofenceManager
import hik.common.os.alarm.util.statistic.GeofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.GeofencePermissionStatus
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.alarm.util.statistic.GeofenceSwitchResult
import hik.common.os.alarm.util.statistic.geofenceAccuracyAuthorization
import hik.common.os.alarm.util.statistic.geofencePermissionStatus

/**
 * 电子围栏设置 ViewModel
 *
 * 处理开关开启/关闭的业务逻辑
 *
 * @param deviceId 设备ID
 * @param deviceName 设备名称
 * @param configStore 配置存储
 * @param geofenceManager 围栏管理器
 * @param statisticReporter 统计上报器
 */
abstract class GeofenceSettingViewModel internal constructor(
    private val deviceId: String,
    private val deviceName: String,
    private val configStore: GeofenceConfigStore,
    private val geofenceManager: GeofenceManager,
    private val statisticReporter: GeofenceStatisticReporter
) : BaseViewModel<GeofenceSettingViewState, GeofenceSettingIntent, GeofenceSettingEvent>(
    GeofenceSettingViewState()
) {

    /**
     * Null until the first authorization report, so the first call only records a baseline and
     * sends no event; later calls compare against it.
     */
    private var lastObservedAuthorization: Pair<GeofencePermissionStatus, GeofenceAccuracyAuthorization>? = null
    /**
     * Null means the service has not been checked yet, so a first Launch with the service off
     * still counts as a change from "not off".
     */
    private var lastObservedLocationServiceEnabled: Boolean? = null
    /**
     * Guards the page-view event so it goes out once per ViewModel instance, even if Launch is
     * handled again, for example on returning to the page.
     */
    private var pageViewReported = false

    /**
     * 检查是否有定位权限
     * 返回 Pair(hasLocationPermission, hasFineLocationPermission)
     * - hasLocationPermission: 是否有任一定位权限（粗略或精确）
     * - hasFineLocationPermission: 是否有精确定位权限
     */
    abstract fun checkLocationPermission(): Pair<Boolean, Boolean>

    /**
     * 检查是否有后台定位权限
     */
    abstract fun checkBackgroundLocationPermission(): Boolean

    /**
     * 检查设备定位服务是否开启。
     */
    abstract fun checkLocationServiceEnabled(): Boolean

    /**
     * 处理加载状态
     */
    override fun reduceLoading(
        state: GeofenceSettingViewState,
        isLoading: Boolean
    ): GeofenceSettingViewState {
        return state.copy(isLoading = isLoading)
    }

    override fun handleFailure(
        e: Exception,
        identifier: String
    ) {
        // A failure only resets the visual switch. The persisted enabled flag is left as it was.
        updateState { it.copy(switchState = SwitchState.OFF) }
    }

    /**
     * Every intent is handled synchronously on the caller's thread; the handlers call the config
     * store and the manager directly, with no loading state in between.
     */
    override fun handleIntent(intent: GeofenceSettingIntent) {
        when (intent) {
            GeofenceSettingIntent.Launch -> handleLaunch()
            GeofenceSettingIntent.SwitchOn -> handleSwitchOn()
            GeofenceSettingIntent.SwitchOff -> handleSwitchOff()
            is GeofenceSettingIntent.PermissionGranted -> handlePermissionGranted(intent.hasFineLocation)
            GeofenceSettingIntent.PermissionDenied -> handlePermissionDenied()
            GeofenceSettingIntent.PermissionPermanentlyDenied -> handlePermissionPermanentlyDenied()
            is GeofenceSettingIntent.FirstTipPermissionGranted -> handleFirstTipPermissionGranted(intent)
            // A denial from the first-tip request only clears the pending-request flag and the
            // permission in state; the switch, the persisted enabled flag and the manager are left
            // unchanged.
            GeofenceSettingIntent.FirstTipPermissionDenied -> {
                reportAuthorizationChangedIfNeeded(
                    hasLocationPermission = false,
                    hasFineLocationPermission = false,
                    hasBackgroundLocationPermission = false
                )
                updateState {
                    it.copy(
                        permissionRequestInProgress = false,
                        hasLocationPermission = false
                    )
                }
            }
            // Only shows the dialog; nothing is persisted until it is dismissed.
            GeofenceSettingIntent.ShowFirstTip -> updateState { it.copy(showFirstTipDialog = true) }
            GeofenceSettingIntent.DismissFirstTip -> handleDismissFirstTip()
            GeofenceSettingIntent.PermissionRequestConsumed -> {
                // 权限请求已消费，清除请求标记
                updateState { it.copy(shouldRequestPermission = false) }
            }
            is GeofenceSettingIntent.LeaveArmChanged -> handleLeaveArmChanged(intent.enabled)
            is GeofenceSettingIntent.ReturnDisarmChanged -> handleReturnDisarmChanged(intent.enabled)
            // Persisted per device, unlike the first tip, which is global.
            GeofenceSettingIntent.DismissPreciseLocationTip -> handleDismissPreciseLocationTip()
        }
    }

    /**
     * 页面初始化：从持久化存储加载状态，并同步当前权限与定位服务状态。
     */
    private fun handleLaunch() {
        // Every value shown on the page is re-read from the store on each Launch, so state written
        // by other screens is picked up.
        val enabled = configStore.isEnabled(deviceId)
        val leaveArmEnabled = configStore.getLeaveArmEnabled(deviceId)
        val returnDisarmEnabled = configStore.getReturnDisarmEnabled(deviceId)
        val radius = configStore.getRadius(deviceId)
        val globalFirstTipShown = configStore.isGlobalFirstTipShown()
        val preciseLocationTipDismissed = configStore.isPreciseLocationTipDismissed(deviceId)
        // The pair destructures as (any location permission, fine location permission).
        val (hasLocationPermission, hasFineLocationPermission) = checkLocationPermission()
        val hasBackgroundLocationPermission = checkBackgroundLocationPermission()
        val hasLocationServiceEnabled = checkLocationServiceEnabled()
        val permissionStatus = geofencePermissionStatus(
            hasLocationPermission = hasLocationPermission,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )

        // Example: the first Launch sends pageView and sets the flag, so a second Launch skips
        // this block but still runs everything below.
        if (!pageViewReported) {
            pageViewReported = true
            statisticReporter.pageView(
                deviceId = deviceId,
                enabled = enabled,
                permissionStatus = permissionStatus,
                accuracyAuthorization = geofenceAccuracyAuthorization(
                    hasLocationPermission = hasLocationPermission,
                    hasFineLocationPermission = hasFineLocationPermission
                ),
                locationServiceEnabled = hasLocationServiceEnabled
            )
        }
        // Sends "service_off" only when the service is seen going off: null→off and on→off report,
        // but off→off on a repeated Launch does not.
        if (lastObservedLocationServiceEnabled != false && !hasLocationServiceEnabled) {
            statisticReporter.permissionRequest(
                deviceId = deviceId,
                result = "service_off",
                permissionStatus = permissionStatus,
                locationServiceEnabled = false
            )
        }
        // Must be updated after the check above, or every Launch with the service off would report
        // again.
        lastObservedLocationServiceEnabled = hasLocationServiceEnabled
        // On the first Launch this only stores the baseline; later Launches report if the
        // permission changed while the page was away.
        reportAuthorizationChangedIfNeeded(
            hasLocationPermission = hasLocationPermission,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )

        // showFirstTipDialog and firstTipDismissed are always set as opposites from the one global
        // flag.
        updateState {
            it.copy(
                switchState = if (enabled) SwitchState.ON else SwitchState.OFF,
                leaveArmEnabled = leaveArmEnabled,
                returnDisarmEnabled = returnDisarmEnabled,
                radius = radius,
                showFirstTipDialog = !globalFirstTipShown,
                firstTipDismissed = globalFirstTipShown,
                hasLocationPermission = hasLocationPermission,
                locationServiceEnabled = hasLocationServiceEnabled,
                hasFineLocationPermission = hasFineLocationPermission,
                hasBackgroundLocationPermission = hasBackgroundLocationPermission,
                isPreciseLocationTipDismissed = preciseLocationTipDismissed
            )
        }

        // 如果开关已打开，确保服务仍在运行
        if (enabled && (leaveArmEnabled || returnDisarmEnabled)) {
            // Re-reads the store and, because the condition above already holds, always reaches
            // startGeofenceWithDeviceName here.
            refreshGeofenceMonitoring()
        }
    }

    /**
     * 处理开关开启
     */
    private fun handleSwitchOn() {
        // Permissions are read fresh rather than from state, because they may have changed outside
        // the app.
        val (hasLocationPermission, hasFineLocationPermission) = checkLocationPermission()
        val hasBackgroundLocationPermission = checkBackgroundLocationPermission()
        val hasLocationServiceEnabled = checkLocationServiceEnabled()
        val permissionStatus = geofencePermissionStatus(
            hasLocationPermission = hasLocationPermission,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )

        // A disabled location service takes priority: it is reported as BLOCKED_PERMISSION even
        // when permissions are granted. When both the service and permission are present, no
        // masterSwitch event is sent here.
        if (!hasLocationServiceEnabled) {
            statisticReporter.masterSwitch(
                deviceId = deviceId,
                result = GeofenceSwitchResult.BLOCKED_PERMISSION,
                switchOn = true,
                radiusMeters = configStore.getRadius(deviceId),
                permissionStatus = permissionStatus
            )
        } else if (!hasLocationPermission) {
            statisticReporter.masterSwitch(
                deviceId = deviceId,
                result = GeofenceSwitchResult.AUTH_REQUESTED,
                switchOn = true,
                radiusMeters = configStore.getRadius(deviceId),
                permissionStatus = permissionStatus
            )
        }

        // 无论是否有权限都先保存开关状态
        configStore.setEnabled(deviceId, true)

        // LOADING stays until a later PermissionGranted, PermissionDenied or
        // PermissionPermanentlyDenied intent or a failure sets ON or OFF.
        updateState {
            it.copy(
                switchState = SwitchState.LOADING
            )
        }

        // Runs after the enabled flag is saved, so whatever the subclass triggers sees the switch
        // as enabled in the store.
        onSwitchOnCheckPermission()
    }

    /**
     * 处理开关关闭
     */
    private fun handleSwitchOff() {
        // The flag is cleared before stopping, so refreshGeofenceMonitoring, which checks
        // isEnabled, will not restart the service afterwards.
        configStore.setEnabled(deviceId, false)
        // 停止围栏服务
        geofenceManager.stop(deviceId)
        // No permissionStatus is passed here, unlike the other masterSwitch events.
        statisticReporter.masterSwitch(
            deviceId = deviceId,
            result = GeofenceSwitchResult.DISABLED_CACHE_CLEARED,
            switchOn = false,
            radiusMeters = configStore.getRadius(deviceId)
        )
        updateState {
            it.copy(
                switchState = SwitchState.OFF
            )
        }
    }

    /**
     * 处理权限授权成功
     */
    private fun handlePermissionGranted(hasFineLocationPermission: Boolean) {
        // Only background permission is checked again; fine permission comes from the intent, and
        // any location permission is taken as granted.
        val hasBackgroundLocationPermission = checkBackgroundLocationPermission()
        val permissionStatus = geofencePermissionStatus(
            hasLocationPermission = true,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )
        reportAuthorizationChangedIfNeeded(
            hasLocationPermission = true,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )
        // 检查围栏中心坐标是否已设置
        val hasCenterCoordinates = configStore.getLongitude(deviceId).isNotBlank() &&
                configStore.getLatitude(deviceId).isNotBlank()
        // Both coordinates must be non-blank. Example: latitude set but longitude "" reports
        // ENABLED_CENTER_PENDING.
        statisticReporter.masterSwitch(
            deviceId = deviceId,
            result = if (hasCenterCoordinates) {
                GeofenceSwitchResult.ENABLED
            } else {
                GeofenceSwitchResult.ENABLED_CENTER_PENDING
            },
            switchOn = true,
            radiusMeters = configStore.getRadius(deviceId),
            permissionStatus = permissionStatus
        )
        // After this, the service is started without checking the leave-arm or return-disarm
        // toggles, unlike refreshGeofenceMonitoring, which stops it when both are off.
        updateState {
            it.copy(
                switchState = SwitchState.ON,
                hasLocationPermission = true,
                hasFineLocationPermission = hasFineLocationPermission,
                hasBackgroundLocationPermission = hasBackgroundLocationPermission
            )
        }
        // 有权限后尝试启动服务
        startGeofenceWithDeviceName()
    }

    /**
     * 处理首次弹窗的权限授权成功
     */
    private fun handleFirstTipPermissionGranted(
        intent: GeofenceSettingIntent.FirstTipPermissionGranted
    ) {
        // A first-tip grant updates the permission state only; it does not change the switch, the
        // enabled flag or the service.
        val hasBackgroundLocationPermission = checkBackgroundLocationPermission()
        reportAuthorizationChangedIfNeeded(
            hasLocationPermission = true,
            hasFineLocationPermission = intent.hasFineLocation,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        )
        updateState {
            it.copy(
                permissionRequestInProgress = false,
                hasLocationPermission = true,
                hasFineLocationPermission = intent.hasFineLocation,
                hasBackgroundLocationPermission = hasBackgroundLocationPermission
            )
        }
    }

    /**
     * 处理权限授权被拒绝
     */
    private fun handlePermissionDenied() {
        // Undoes the setEnabled(true) written in handleSwitchOn, so the stored flag matches the
        // OFF switch.
        configStore.setEnabled(deviceId, false)
        statisticReporter.masterSwitch(
            deviceId = deviceId,
            result = GeofenceSwitchResult.BLOCKED_PERMISSION,
            switchOn = false,
            radiusMeters = configStore.getRadius(deviceId),
            permissionStatus = GeofencePermissionStatus.DENIED
        )
        reportAuthorizationChangedIfNeeded(
            hasLocationPermission = false,
            hasFineLocationPermission = false,
            hasBackgroundLocationPermission = false
        )
        updateState {
            it.copy(
                switchState = SwitchState.OFF,
                hasLocationPermission = false
            )
        }
    }

    /**
     * 处理权限永久拒绝
     */
    private fun handlePermissionPermanentlyDenied() {
        // Same as a plain denial, except that hasLocationPermission in state is left as it was.
        configStore.setEnabled(deviceId, false)
        statisticReporter.masterSwitch(
            deviceId = deviceId,
            result = GeofenceSwitchResult.BLOCKED_PERMISSION,
            switchOn = false,
            radiusMeters = configStore.getRadius(deviceId),
            permissionStatus = GeofencePermissionStatus.DENIED
        )
        reportAuthorizationChangedIfNeeded(
            hasLocationPermission = false,
            hasFineLocationPermission = false,
            hasBackgroundLocationPermission = false
        )
        updateState {
            it.copy(
                switchState = SwitchState.OFF
            )
        }
    }

    /**
     * 处理首次提示关闭，未授权时发起定位权限请求
     */
    private fun handleDismissFirstTip() {
        // 持久化标记，全局只显示一次
        configStore.setGlobalFirstTipShown(true)
        // The permission request is raised only when permission is still missing.
        // permissionRequestInProgress marks the request until its result comes back as
        // FirstTipPermissionGranted or FirstTipPermissionDenied.
        updateState {
            // Uses hasLocationPermission from the current state, set by Launch or a later intent,
            // not a fresh check. The view is expected to send PermissionRequestConsumed after
            // acting on shouldRequestPermission.
            it.copy(
                showFirstTipDialog = false,
                firstTipDismissed = true,
                shouldRequestPermission = !it.hasLocationPermission,
                permissionRequestInProgress = !it.hasLocationPermission
            )
        }
    }

    /**
     * 处理精确定位提示关闭
     */
    private fun handleDismissPreciseLocationTip() {
        // The store is written first, so a later Launch reads the same value that is now in state.
        configStore.setPreciseLocationTipDismissed(deviceId, true)
        updateState { it.copy(isPreciseLocationTipDismissed = true) }
    }

    /**
     * 根据离家布防/回家撤防开关重新启动或停止围栏监控
     */
    private fun refreshGeofenceMonitoring() {
        // Does nothing when the master switch is off, so toggling the reminders alone never starts
        // the service.
        if (configStore.isEnabled(deviceId)) {
            val leaveArmEnabled = configStore.getLeaveArmEnabled(deviceId)
            val returnDisarmEnabled = configStore.getReturnDisarmEnabled(deviceId)
            // Example: leave-arm off and return-disarm off stops the service; either one on
            // restarts it with the current settings.
            if (!leaveArmEnabled && !returnDisarmEnabled) {
                geofenceManager.stop(deviceId)
            } else {
                startGeofenceWithDeviceName()
            }
        }
    }

    /**
     * 处理离家布防开关切换
     */
    private fun handleLeaveArmChanged(enabled: Boolean) {
        // The store is written before refreshGeofenceMonitoring, which reads these flags back from
        // the store rather than from state.
        configStore.setLeaveArmEnabled(deviceId, enabled)
        // The second argument picks the reminder: true for leave-arm, false for return-disarm, as
        // in handleReturnDisarmChanged.
        statisticReporter.reminderSwitch(deviceId, true, enabled)
        updateState { it.copy(leaveArmEnabled = enabled) }
        refreshGeofenceMonitoring()
    }

    /**
     * Handles return-disarm the same way as handleLeaveArmChanged: store, report with false,
     * update state, then refresh monitoring.
     */
    private fun handleReturnDisarmChanged(enabled: Boolean) {
        configStore.setReturnDisarmEnabled(deviceId, enabled)
        statisticReporter.reminderSwitch(deviceId, false, enabled)
        updateState { it.copy(returnDisarmEnabled = enabled) }
        refreshGeofenceMonitoring()
    }

    /**
     * 启动围栏服务，设备名非空时一并传入
     */
    private fun startGeofenceWithDeviceName() {
        // Only an empty name takes the one-argument start; a name of just spaces is still passed
        // on.
        if (deviceName.isNotEmpty()) {
            geofenceManager.start(deviceId, deviceName)
            return
        }
        geofenceManager.start(deviceId)
    }

    /**
     * Tracks the (permission status, accuracy) pair, so a change in either one, such as coarse to
     * fine, counts as a change.
     */
    private fun reportAuthorizationChangedIfNeeded(
        hasLocationPermission: Boolean,
        hasFineLocationPermission: Boolean,
        hasBackgroundLocationPermission: Boolean
    ) {
        val nextAuthorization = geofencePermissionStatus(
            hasLocationPermission = hasLocationPermission,
            hasFineLocationPermission = hasFineLocationPermission,
            hasBackgroundLocationPermission = hasBackgroundLocationPermission
        ) to geofenceAccuracyAuthorization(
            hasLocationPermission = hasLocationPermission,
            hasFineLocationPermission = hasFineLocationPermission
        )
        val previousAuthorization = lastObservedAuthorization
        lastObservedAuthorization = nextAuthorization
        // Example: previous (DENIED, x), next (granted status, y) reports the new status. A first
        // call with null, or a call with an equal pair, sends nothing, and the new pair is stored
        // either way.
        if (previousAuthorization != null && previousAuthorization != nextAuthorization) {
            statisticReporter.authorizationChanged(
                permissionStatus = nextAuthorization.first,
                deviceId = deviceId
            )
        }
    }

    /**
     * 开始开关后应检查权限，子类实现具体跳转逻辑
     */
    abstract fun onSwitchOnCheckPermission()
}

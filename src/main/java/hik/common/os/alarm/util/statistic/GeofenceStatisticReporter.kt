/*
 * Turns geofence feature events into flat string maps and passes each one, with a StatisticKey, to
 * the injected logEvent function. Each public method starts from eventData, which sets "action",
 * "result" and an optional "serialNo". Raw numbers then go through the top-level bucket helpers,
 * enums add their lowercase value, and free-form strings must pass putToken's pattern. No state is
 * kept between calls, so the methods can be called in any order.
 */
package hik.common.os.alarm.util.statistic

/**
 * Checks upper bounds in ascending order, and the first match wins. For example, 750 fails the <
 * 500 test and returns "500_999m", while 2000 returns "2000_3000m".
 */
internal fun geofenceRadiusBucket(radiusMeters: Int): String {
    return when {
        radiusMeters < 500 -> "150_499m"
        radiusMeters < 1000 -> "500_999m"
        radiusMeters < 2000 -> "1000_1999m"
        else -> "2000_3000m"
    }
}

/**
 * Zero and negative counts give "0" and 1 gives "1". A count of 7 fails the <= 5 test and lands in
 * "6_10".
 */
internal fun geofenceCountBucket(count: Int): String {
    return when {
        count <= 0 -> "0"
        count == 1 -> "1"
        count <= 5 -> "2_5"
        count <= 10 -> "6_10"
        else -> "11_20"
    }
}

/**
 * A missing location permission wins over the other flags. Fine plus background gives ALWAYS, and
 * any other granted mix, such as fine without background, gives WHEN_IN_USE.
 */
internal fun geofencePermissionStatus(
    hasLocationPermission: Boolean,
    hasFineLocationPermission: Boolean,
    hasBackgroundLocationPermission: Boolean
): GeofencePermissionStatus {
    return when {
        !hasLocationPermission -> GeofencePermissionStatus.DENIED
        hasFineLocationPermission && hasBackgroundLocationPermission -> GeofencePermissionStatus.ALWAYS
        else -> GeofencePermissionStatus.WHEN_IN_USE
    }
}

/**
 * With no location permission at all, the result is UNKNOWN rather than REDUCED; otherwise the
 * fine flag alone picks FULL or REDUCED.
 */
internal fun geofenceAccuracyAuthorization(
    hasLocationPermission: Boolean,
    hasFineLocationPermission: Boolean
): GeofenceAccuracyAuthorization {
    return when {
        !hasLocationPermission -> GeofenceAccuracyAuthorization.UNKNOWN
        hasFineLocationPermission -> GeofenceAccuracyAuthorization.FULL
        else -> GeofenceAccuracyAuthorization.REDUCED
    }
}

/**
 * Upper bounds are inclusive, so exactly 20 is "excellent" and 50.5 is "fair".
 */
internal fun geofenceAccuracyBucket(accuracyMeters: Float?): String {
    // Null, NaN, infinite and negative readings all return "unknown" before any bucket is tried.
    val accuracy = accuracyMeters
        ?.takeIf { it.isFinite() && it >= 0f }
        ?: return "unknown"
    return when {
        accuracy <= 20f -> "excellent"
        accuracy <= 50f -> "good"
        accuracy <= 100f -> "fair"
        else -> "poor"
    }
}

/**
 * 围栏统计上报门面。
 *
 * 它只组织结构化参数并交给上层注入的埋点实现，不保存额外状态。
 */
internal class GeofenceStatisticReporter(
    private val logEvent: (StatisticKey, Map<String, String>) -> Unit
) {

    /**
     * The result is always "success". Booleans are written as "true" or "false", and appState
     * falls back to ACTIVE when omitted.
     */
    fun pageView(
        deviceId: String,
        enabled: Boolean,
        permissionStatus: GeofencePermissionStatus,
        accuracyAuthorization: GeofenceAccuracyAuthorization,
        locationServiceEnabled: Boolean,
        appState: GeofenceAppState = GeofenceAppState.ACTIVE
    ) {
        report(
            StatisticKey.geofencePage,
            eventData("page_view", "success", deviceId).apply {
                this["enabled"] = enabled.toString()
                this["permissionStatus"] = permissionStatus.value
                this["accuracyAuthorization"] = accuracyAuthorization.value
                this["locationServiceEnabled"] = locationServiceEnabled.toString()
                this["appState"] = appState.value
            }
        )
    }

    /**
     * Filed under the health key, not the page key. With the default null deviceId, eventData
     * leaves serialNo out.
     */
    fun authorizationChanged(
        permissionStatus: GeofencePermissionStatus,
        deviceId: String? = null
    ) {
        report(
            StatisticKey.geofenceHealth,
            eventData("authorization_changed", "success", deviceId).apply {
                this["permissionStatus"] = permissionStatus.value
            }
        )
    }

    /**
     * The result string is sent as given, without the TOKEN_PATTERN check that reason-like fields
     * get.
     */
    fun permissionRequest(
        deviceId: String,
        result: String,
        permissionStatus: GeofencePermissionStatus,
        locationServiceEnabled: Boolean
    ) {
        report(
            StatisticKey.geofencePage,
            eventData("permission_request", result, deviceId).apply {
                this["permissionStatus"] = permissionStatus.value
                this["locationServiceEnabled"] = locationServiceEnabled.toString()
            }
        )
    }

    /**
     * Only non-null optional arguments become fields, so a call without radiusMeters has no
     * radiusBucket key at all. A radius of 1200 is sent as "1000_1999m".
     */
    fun masterSwitch(
        deviceId: String,
        result: GeofenceSwitchResult,
        switchOn: Boolean,
        radiusMeters: Int? = null,
        permissionStatus: GeofencePermissionStatus? = null
    ) {
        report(
            StatisticKey.geofenceSwitch,
            eventData("master_switch", result.value, deviceId).apply {
                this["switchOn"] = switchOn.toString()
                radiusMeters?.let { this["radiusBucket"] = geofenceRadiusBucket(it) }
                permissionStatus?.let { this["permissionStatus"] = it.value }
            }
        )
    }

    /**
     * The action depends on which reminder changed. allowed is checked first, so allowed = false
     * reports "blocked_interaction" even when enabled is true, while switchOn still carries the
     * enabled flag.
     */
    fun reminderSwitch(
        deviceId: String,
        leaveArmReminder: Boolean,
        enabled: Boolean,
        allowed: Boolean = true
    ) {
        val action = if (leaveArmReminder) "leave_arm_reminder" else "return_disarm_reminder"
        val normalizedResult = when {
            !allowed -> "blocked_interaction"
            enabled -> "enabled"
            else -> "disabled"
        }
        report(
            StatisticKey.geofenceSwitch,
            eventData(action, normalizedResult, deviceId).apply {
                this["switchOn"] = enabled.toString()
            }
        )
    }

    /**
     * Always attributed to the slider source, and only the bucket is sent, never the exact meters.
     */
    fun radiusAdjusted(deviceId: String, radiusMeters: Int) {
        report(
            StatisticKey.geofenceCenter,
            eventData("radius_adjusted", "success", deviceId).apply {
                this["source"] = GeofenceRuntimeSource.SLIDER.value
                this["radiusBucket"] = geofenceRadiusBucket(radiusMeters)
            }
        )
    }

    /**
     * Unlike radiusBucket, accuracyBucket is always written, and a null accuracyMeters becomes
     * "unknown".
     */
    fun setCenter(
        deviceId: String,
        result: GeofenceCenterResult,
        radiusMeters: Int? = null,
        accuracyMeters: Float? = null,
        errorDomain: String? = null,
        errorCode: Int? = null
    ) {
        report(
            StatisticKey.geofenceCenter,
            eventData("set_center", result.value, deviceId).apply {
                this["source"] = GeofenceRuntimeSource.CURRENT.value
                radiusMeters?.let { this["radiusBucket"] = geofenceRadiusBucket(it) }
                this["accuracyBucket"] = geofenceAccuracyBucket(accuracyMeters)
                putError(errorDomain, errorCode)
            }
        )
    }

    fun openSettings(
        deviceId: String,
        permissionStatus: GeofencePermissionStatus,
        locationServiceEnabled: Boolean
    ) {
        report(
            StatisticKey.geofencePage,
            eventData("open_settings", "requested", deviceId).apply {
                this["permissionStatus"] = permissionStatus.value
                this["locationServiceEnabled"] = locationServiceEnabled.toString()
            }
        )
    }

    /**
     * Reports only the start of auto_set, with the STARTED label and the current-location source.
     */
    fun autoSetStarted(deviceId: String) {
        report(
            StatisticKey.geofenceCenter,
            eventData("auto_set", GeofenceCenterResult.STARTED.value, deviceId).apply {
                this["source"] = GeofenceRuntimeSource.CURRENT.value
            }
        )
    }

    fun mapOpen(deviceId: String, source: GeofenceRuntimeSource) {
        report(
            StatisticKey.geofenceCenter,
            eventData("map_open", "success", deviceId).apply {
                this["source"] = source.value
            }
        )
    }

    fun userAdjustedCenter(deviceId: String) {
        report(
            StatisticKey.geofenceCenter,
            eventData("user_adjusted", "success", deviceId).apply {
                this["source"] = GeofenceRuntimeSource.MAP_KIT.value
            }
        )
    }

    /**
     * Writes every field unconditionally, so omitted accuracy, authorization and permission
     * arguments are still sent as "unknown" or as UNKNOWN labels.
     */
    fun initialCenter(
        deviceId: String,
        result: GeofenceCenterResult,
        source: GeofenceRuntimeSource,
        radiusMeters: Int,
        accuracyMeters: Float? = null,
        accuracyAuthorization: GeofenceAccuracyAuthorization = GeofenceAccuracyAuthorization.UNKNOWN,
        permissionStatus: GeofencePermissionStatus = GeofencePermissionStatus.UNKNOWN
    ) {
        report(
            StatisticKey.geofenceCenter,
            eventData("initial_center", result.value, deviceId).apply {
                this["source"] = source.value
                this["radiusBucket"] = geofenceRadiusBucket(radiusMeters)
                this["accuracyBucket"] = geofenceAccuracyBucket(accuracyMeters)
                this["accuracyAuthorization"] = accuracyAuthorization.value
                this["permissionStatus"] = permissionStatus.value
            }
        )
    }

    /**
     * radiusMeters is required and always bucketed here, and the source is fixed to MAP_KIT.
     */
    fun recenter(
        deviceId: String,
        result: GeofenceRecenterResult,
        radiusMeters: Int,
        accuracyMeters: Float? = null
    ) {
        report(
            StatisticKey.geofenceCenter,
            eventData("recenter", result.value, deviceId).apply {
                this["source"] = GeofenceRuntimeSource.MAP_KIT.value
                this["radiusBucket"] = geofenceRadiusBucket(radiusMeters)
                this["accuracyBucket"] = geofenceAccuracyBucket(accuracyMeters)
            }
        )
    }

    /**
     * The result is always FAIL. An errorDomain that fails TOKEN_PATTERN is dropped, which leaves
     * only errorCode when one is given.
     */
    fun locationRequestFailure(
        deviceId: String,
        source: GeofenceRuntimeSource,
        errorDomain: String,
        errorCode: Int? = null
    ) {
        report(
            StatisticKey.geofenceCenter,
            eventData("location_request", GeofenceCenterResult.FAIL.value, deviceId).apply {
                this["source"] = source.value
                putError(errorDomain, errorCode)
            }
        )
    }

    /**
     * Same fields as locationRequestFailure, but filed under the monitor key with action
     * location_update; deviceId is optional here.
     */
    fun locationUpdateFailure(
        source: GeofenceRuntimeSource,
        errorDomain: String,
        errorCode: Int? = null,
        deviceId: String? = null
    ) {
        report(
            StatisticKey.geofenceMonitor,
            eventData("location_update", "fail", deviceId).apply {
                this["source"] = source.value
                putError(errorDomain, errorCode)
            }
        )
    }

    /**
     * The authorization flag is encoded as "1" or "0", not as the "true" or "false" used for other
     * booleans in this class.
     */
    fun notificationSubmit(
        deviceId: String,
        result: GeofenceNotificationResult,
        category: GeofenceNotificationCategory,
        notificationAuthorization: Boolean,
        errorDomain: String? = null,
        errorCode: Int? = null
    ) {
        report(
            StatisticKey.geofenceNotification,
            eventData("submit", result.value, deviceId).apply {
                this["notificationCategory"] = category.value
                this["notificationAuthorization"] = if (notificationAuthorization) "1" else "0"
                putError(errorDomain, errorCode)
            }
        )
    }

    fun notificationResponse(
        deviceId: String,
        category: GeofenceNotificationCategory,
        userAction: GeofenceNotificationUserAction = GeofenceNotificationUserAction.TAP
    ) {
        report(
            StatisticKey.geofenceNotification,
            eventData("response", "success", deviceId).apply {
                this["notificationCategory"] = category.value
                this["userAction"] = userAction.value
            }
        )
    }

    /**
     * A reason that contains spaces or is longer than 64 characters is left out, not truncated.
     */
    fun openControlPage(
        deviceId: String,
        result: String,
        reason: String? = null
    ) {
        report(
            StatisticKey.geofenceNotification,
            eventData("open_control_page", result, deviceId).apply {
                this["source"] = GeofenceRuntimeSource.ROUTER.value
                putToken("reason", reason)
            }
        )
    }

    /**
     * Each descriptive argument is added only when non-null. monitorCount becomes a bucket, so 3
     * is sent as "2_5", and reason and errorDomain must pass TOKEN_PATTERN.
     */
    fun monitorRegister(
        result: GeofenceMonitorResult,
        deviceId: String? = null,
        radiusMeters: Int? = null,
        permissionStatus: GeofencePermissionStatus? = null,
        monitorCount: Int? = null,
        hasConfig: Boolean? = null,
        hasCenter: Boolean? = null,
        reason: String? = null,
        errorDomain: String? = null,
        errorCode: Int? = null
    ) {
        report(
            StatisticKey.geofenceMonitor,
            eventData("register", result.value, deviceId).apply {
                radiusMeters?.let { this["radiusBucket"] = geofenceRadiusBucket(it) }
                permissionStatus?.let { this["permissionStatus"] = it.value }
                monitorCount?.let { this["monitorCountBucket"] = geofenceCountBucket(it) }
                hasConfig?.let { this["hasConfig"] = it.toString() }
                hasCenter?.let { this["hasCenter"] = it.toString() }
                putToken("reason", reason)
                putError(errorDomain, errorCode)
            }
        )
    }

    fun monitorStop(deviceId: String, stoppedCount: Int = 1) {
        report(
            StatisticKey.geofenceMonitor,
            eventData("stop", "success", deviceId).apply {
                this["stoppedCountBucket"] = geofenceCountBucket(stoppedCount)
            }
        )
    }

    /**
     * Takes no device, so the map holds only action, result and the count bucket.
     */
    fun monitorRemove(stoppedCount: Int) {
        report(
            StatisticKey.geofenceMonitor,
            eventData("remove", "success").apply {
                this["stoppedCountBucket"] = geofenceCountBucket(stoppedCount)
            }
        )
    }

    /**
     * triggerType and source are always written. notificationCategory appears only when given, and
     * reason only when it also matches TOKEN_PATTERN.
     */
    fun evaluate(
        result: GeofenceTriggerResult,
        triggerType: GeofenceTriggerType,
        source: GeofenceRuntimeSource,
        deviceId: String? = null,
        reason: String? = null,
        notificationCategory: GeofenceNotificationCategory? = null
    ) {
        report(
            StatisticKey.geofenceTrigger,
            eventData("evaluate", result.value, deviceId).apply {
                this["triggerType"] = triggerType.value
                this["source"] = source.value
                notificationCategory?.let { this["notificationCategory"] = it.value }
                putToken("reason", reason)
            }
        )
    }

    fun foregroundUpdates(result: GeofenceHealthResult) {
        report(
            StatisticKey.geofenceHealth,
            eventData("foreground_updates", result.value).apply {
                this["source"] = GeofenceRuntimeSource.FOREGROUND.value
            }
        )
    }

    /**
     * Each count is bucketed on its own, so 0, 4 and 12 give "0", "2_5" and "11_20". requestState
     * is dropped unless it matches TOKEN_PATTERN.
     */
    fun reconcile(
        result: GeofenceHealthResult,
        enabledCount: Int,
        monitorCount: Int,
        configCount: Int,
        requestState: String
    ) {
        report(
            StatisticKey.geofenceHealth,
            eventData("reconcile", result.value).apply {
                this["enabledCountBucket"] = geofenceCountBucket(enabledCount)
                this["monitorCountBucket"] = geofenceCountBucket(monitorCount)
                this["configCountBucket"] = geofenceCountBucket(configCount)
                putToken("requestState", requestState)
            }
        )
    }

    /**
     * Always reports RESTORED as the result, whatever the count or permission.
     */
    fun startup(monitorCount: Int, permissionStatus: GeofencePermissionStatus) {
        report(
            StatisticKey.geofenceHealth,
            eventData("startup", GeofenceHealthResult.RESTORED.value).apply {
                this["monitorCountBucket"] = geofenceCountBucket(monitorCount)
                this["permissionStatus"] = permissionStatus.value
            }
        )
    }

    fun stateSync(deviceId: String, result: GeofenceStateSyncResult) {
        report(StatisticKey.geofenceHealth, eventData("state_sync", result.value, deviceId))
    }

    /**
     * serialNo is added only for a non-null, non-blank deviceId, so null and whitespace-only ids
     * both leave it out. Returning a mutable map lets callers append fields inside apply.
     */
    private fun eventData(
        action: String,
        result: String,
        deviceId: String? = null
    ): MutableMap<String, String> = mutableMapOf(
        "action" to action,
        "result" to result
    ).apply {
        deviceId?.takeIf { it.isNotBlank() }?.let { this["serialNo"] = it }
    }

    /**
     * errorDomain goes through the token check, while errorCode is any Int in decimal. A null
     * domain with code -1 therefore gives only errorCode = "-1".
     */
    private fun MutableMap<String, String>.putError(domain: String?, code: Int?) {
        putToken("errorDomain", domain)
        code?.let { this["errorCode"] = it.toString() }
    }

    // Only values matching TOKEN_PATTERN are reported; anything else is dropped.
    private fun MutableMap<String, String>.putToken(name: String, value: String?) {
        // matches requires the whole string to fit the pattern, so "net_err-1" is kept and "net
        // err" is dropped.
        if (value != null && value.matches(TOKEN_PATTERN)) {
            this[name] = value
        }
    }

    /**
     * runCatching discards any exception from the injected logEvent, so a failing tracker never
     * propagates to the caller; the failure is not logged here.
     */
    private fun report(key: StatisticKey, data: Map<String, String>) {
        runCatching { logEvent(key, data) }
    }

    companion object {
        /**
         * One to 64 letters, digits, underscores, dots or hyphens.
         */
        private val TOKEN_PATTERN = Regex("[A-Za-z0-9_.-]{1,64}")
    }
}

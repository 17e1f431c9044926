package hik.common.os.alarm.util.statistic

/**
 * Lower bounds are inclusive: 499 gives "150_499m" and 500 gives "500_999m". Labels are not
 * enforced, so 100 still gives "150_499m" and 5000 gives "2000_3000m".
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
 * Zero and negative counts give "0"; every count above 10 gives "11_20".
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

internal fun geofencePermissionStatus(
    hasLocationPermission: Boolean,
    hasFineLocationPermission: Boolean,
    hasBackgroundLocationPermission: Boolean
): GeofencePermissionStatus {
    // Fine permission without background permission gives WHEN_IN_USE. NOT_DETERMINED, RESTRICTED
    // and UNKNOWN never come from here.
    return when {
        !hasLocationPermission -> GeofencePermissionStatus.DENIED
        hasFineLocationPermission && hasBackgroundLocationPermission -> GeofencePermissionStatus.ALWAYS
        else -> GeofencePermissionStatus.WHEN_IN_USE
    }
}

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

internal fun geofenceAccuracyBucket(accuracyMeters: Float?): String {
    // Null, NaN, infinite and negative accuracies give "unknown".
    val accuracy = accuracyMeters
        ?.takeIf { it.isFinite() && it >= 0f }
        ?: return "unknown"
    // Upper bounds are inclusive: 20 is "excellent" and 20.5 is "good".
    return when {
        accuracy <= 20f -> "excellent"
        accuracy <= 50f -> "good"
        accuracy <= 100f -> "fair"
        else -> "poor"
    }
}

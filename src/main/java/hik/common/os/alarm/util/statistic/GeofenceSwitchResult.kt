package hik.common.os.alarm.util.statistic

/**
 * Outcome labels that masterSwitch writes as the "result" field.
 */
internal enum class GeofenceSwitchResult(val value: String) {
    BLOCKED_INTERACTION("blocked_interaction"),
    AUTH_REQUESTED("auth_requested"),
    BLOCKED_PERMISSION("blocked_permission"),
    ENABLED("enabled"),
    ENABLED_CENTER_PENDING("enabled_center_pending"),
    DISABLED_CACHE_CLEARED("disabled_cache_cleared")
}

/*
 * Result labels for center events; autoSetStarted uses STARTED and locationRequestFailure uses
 * FAIL.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceCenterResult(val value: String) {
    STARTED("started"),
    SUCCESS("success"),
    CACHE_FALLBACK("cache_fallback"),
    IGNORED_STALE_LOCATION("ignored_stale_location"),
    FAIL("fail")
}

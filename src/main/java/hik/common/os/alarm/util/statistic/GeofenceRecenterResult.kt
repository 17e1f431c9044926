/*
 * Result labels that recenter writes as the "result" field.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceRecenterResult(val value: String) {
    STARTED("started"),
    SUCCESS("success"),
    FAIL("fail")
}

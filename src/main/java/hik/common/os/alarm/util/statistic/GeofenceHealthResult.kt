/*
 * Health result labels; startup always sends RESTORED from this set.
 */
package hik.common.os.alarm.util.statistic

internal enum class GeofenceHealthResult(val value: String) {
    RESTORED("restored"),
    COMPLETE("complete"),
    SKIPPED("skipped"),
    STARTED("started"),
    STOPPED("stopped")
}

/*
 * Bundles optional settings with a systemControlType that must always be supplied.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class Properties(
    val dateTime: DateTime? = null,
    val mid: Mid? = null,
    val silencePeriod: SilencePeriod? = null,
    val systemControlType: SystemControlType
)

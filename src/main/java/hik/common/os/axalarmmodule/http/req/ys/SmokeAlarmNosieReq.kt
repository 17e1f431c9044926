/*
 * Request body with a required system control type; every other field is optional and defaults to
 * null.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class SmokeAlarmNosieReq (
    val systemControlType: Int,
    val silencePeriod: Int? = null,
    val dateTime: String? = null,
    val mid: Int? = null,
    val eventSerialID: Int? = null,
    val silenceSec: Int? = null
)

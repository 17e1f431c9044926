/*
 * Request fields with controlObject defaulting to "host", plus an optional child device ID and
 * mode.
 */
package hik.common.os.axalarmmodule.http.req

data class AuxPowerInitReq(
    val controlObject: String = "host",
    val childDevID: String? = null,  // 子设备ID
    val mode: String? = null
)

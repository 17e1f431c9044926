/*
 * Addresses one property by domain and prop id, with category defaulting to "global" and index to
 * "0"; the value is untyped.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class LowPowerPropReq(
    var domainId: String,
    var propId: String,
    var resourceCategory: String = "global",
    var localIndex: String = "0",
    var deviceSerial: String? = null,
    var value: Any? = null
)

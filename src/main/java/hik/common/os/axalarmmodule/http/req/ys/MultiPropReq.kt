/*
 * Names one device property by domain and property id, with an optional value.
 */
package hik.common.os.axalarmmodule.http.req.ys

data class MultiPropReq(
    var domainId: String?,
    var propId: String?,
    var resourceCategory: String? = "global",
    var localIndex: String? = "0",
    var value: Any? = null
)

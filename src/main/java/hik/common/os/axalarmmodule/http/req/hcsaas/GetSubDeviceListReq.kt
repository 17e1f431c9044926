/*
 * Paged query for one device serial's sub-devices, defaulting to page 1 with 20 entries; every
 * filter is optional.
 */
package hik.common.os.axalarmmodule.http.req.hcsaas

data class GetSubDeviceListReq(
    var pageSize: Int = 20,
    var page: Int = 1,
    val deviceSerial: String,
    val subDeviceList: List<String>? = null,
    val startTime: Long? = null,
    var dataType: Int? = null,
    val moduleType: List<String>? = null,
    val productId: String? = null
)

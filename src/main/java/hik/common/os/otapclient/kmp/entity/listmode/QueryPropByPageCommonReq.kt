/*
 * Request for one page of a device property; pageSize may stay null.
 */
package hik.common.os.otapclient.kmp.entity.listmode

data class QueryPropByPageCommonReq(
    val deviceSerial: String,
    val localIndex: Int,
    val resourceType: String,
    val domainId: String,
    val identifier: String,
    val pageIndex: Int,
    val pageSize: Int?=null
)

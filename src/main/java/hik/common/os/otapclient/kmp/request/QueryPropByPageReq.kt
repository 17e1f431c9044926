/*
 * Serializable request naming a resource and which page of results to query.
 */
package hik.common.os.otapclient.kmp.request

import kotlinx.serialization.Serializable

/**
 * An omitted pageSize defaults to null.
 */
@Serializable
data class QueryPropByPageReq(
 val resourceType:String,
 val domainId:String,
 val identifier:String,
 val pageIndex:Int,
 val pageSize:Int?=null
)

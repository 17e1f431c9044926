/*
 * Holds paging parameters for an ISAPI list search, which default to the first page.
 */
package hik.business.os.convergence.model.bean.isapi.request

import java.util.UUID

class ISAPIListRequest(

    // 请求的ID
    val searchID: String = UUID.randomUUID().toString(),

    // 默认请求第一页的数据
    val searchResultPosition: Int = 0,

    // 默认最多请求999条数据
    val maxResults: Int = 999,

    )

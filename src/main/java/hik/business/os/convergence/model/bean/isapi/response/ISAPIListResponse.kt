/*
 * Generic paged list result; matchResults is nullable, so check it before iterating.
 */
package hik.business.os.convergence.model.bean.isapi.response

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class ISAPIListResponse<T>(
    val responseStatus: String,
    //本次查询实际返回的条数
    val numOfMatches: Int,
    //所有符合条件的总条数
    val totalMatches: Int,
    val matchResults: List<T>?
)

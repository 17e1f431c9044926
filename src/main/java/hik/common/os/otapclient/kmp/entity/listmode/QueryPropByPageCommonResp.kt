/*
 * Holds one page of a list property's results and converts it to PropRespModel.
 */
package hik.common.os.otapclient.kmp.entity.listmode

import hik.common.os.otapclient.kmp.entity.PropRespModel

class QueryPropByPageCommonResp {
    var localIndex: Int = 0
    var pageIndex: Int?= null
    var pageSize: Int? = null
    var resultList: MutableList<String>? = null
    var totalElements:Int? = null
    var totalPages:Int? = null
    var domainId: String = ""
    var propId: String = ""
    var resourceType: String = ""
    var deviceSerial: String = ""
    fun convert(): PropRespModel {
        // domainId fills domain, propId fills function, list text fills value; paging fields and
        // timestamp are dropped.
        return PropRespModel(deviceSerial = deviceSerial, resourceType,localIndex,domainId, propId, resultList?.toString())
    }
}

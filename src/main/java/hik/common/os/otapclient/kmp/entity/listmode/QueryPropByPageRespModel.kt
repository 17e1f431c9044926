/*
 * Wraps the list of per-property page results; propList is null until assigned.
 */
package hik.common.os.otapclient.kmp.entity.listmode

class QueryPropByPageRespModel {
    var propList: MutableList<QueryPropByPageCommonResp>? = null
}

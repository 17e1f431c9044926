/*
 * Holds one page of card search matches together with its status and counts.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 卡片查询结果
 */
class SearchCardResp {
    var responseStatus: String? = null
    var numOfMatches: Int? = null
    var totalMatches: Int? = null
    var matchResults: List<CardBasicResp>? = null
}

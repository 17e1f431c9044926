/*
 * Siren search result capability: properties hold matchResults, an array schema whose
 * items.properties parse as MatchResultObj. Only the presence of its deviceDescription entry is
 * modelled.
 */
package hik.common.os.axalarmmodule.http.cap.siren

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 查询警号状态的结果能力：匹配结果中是否有 deviceDescription(支持自定义添加警号)
 */
class SearchSirenStatusCap : BaseOTAPCap<SearchSirenStatusCap.SearchSirenStatusObj>() {

    class SearchSirenStatusObj {
        var matchResults: BaseOTAPArrayCap<MatchResultObj>? = null
    }

    class MatchResultObj {
        var deviceDescription: PropertiesCommonCap? = null
    }
}

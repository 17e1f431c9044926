/*
 * Builds a paged search request: each buildRequest overload first resets the paging fields through
 * init, then passes its argument to an overridable hook that does nothing here, so a subclass
 * chooses where the ID goes.
 */
package hik.common.os.axalarmmodule.http.req

import java.util.UUID

open class SearchByPageReq {
    var maxResults: Int? = null
    var searchID: String? = null
    var searchResultPosition: Int? = null

    fun buildRequest(id: Int?): SearchByPageReq {
        init()
        setId(id)
        return this
    }

    fun init(): SearchByPageReq{
        // A new 32-character hex ID on each call, made by removing the four hyphens from the
        // standard UUID string.
        searchID = UUID.randomUUID().toString().replace("-", "")
        // Paging starts at position 1 with 10 results, so every build asks for the first page.
        searchResultPosition = 1
        maxResults = 10
        return this
    }

    /**
     * The default ignores the ID unless a subclass overrides it.
     */
    open fun setId(id: Int?){

    }

    fun buildRequest(childId: String?): SearchByPageReq {
        init()
        setChildId(childId)
        return this
    }

    open fun setChildId(childId: String?) {

    }

    fun buildRequest(childIdList: List<String>?): SearchByPageReq {
        init()
        setChildIdList(childIdList)
        return this
    }

    open fun setChildIdList(childIdList: List<String>?) {

    }
}

/*
 * Models a chat-list load as loading, an error with a code, or a success whose optional paging
 * counts decide whether another page remains.
 */
package hik.business.os.hppaialarmmodule.api.kmp.model

sealed interface AiAlarmLoadResult {
    /**
     * @property total 总条数
     * @property page 当前页号
     * @property pageSize 每页大小
     * @property totalPage 总页数
     */
    data class Success(
        val total: Int? = null,
        val page: Int? = null,
        val pageSize: Int? = null,
        val totalPage: Int? = null,
        val chatList: List<AiAlarmItem> = emptyList()
    ) : AiAlarmLoadResult {
        val hasMore: Boolean
            get() {
                val p = page
                val tp = totalPage
                // Page counts come first: page 2 of 3 gives true.
                if (p != null && tp != null) return p < tp
                val t = total
                val ps = pageSize
                // Otherwise compares items covered so far with total: 20 per page on page 2 with
                // total 45 gives 40 < 45, true; any missing count gives false.
                if (t != null && p != null && ps != null) return ps * p < t
                return false
            }
    }

    data object Loading : AiAlarmLoadResult

    data class Error(val code: String, val message: String? = null) : AiAlarmLoadResult
}

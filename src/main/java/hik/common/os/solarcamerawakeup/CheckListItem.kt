/*
 * Holds one checklist entry: two label resource ids and a mutable status, and picks which label to
 * show from that status.
 */
package hik.common.os.solarcamerawakeup

class CheckListItem(
    private val label: Int,
    private val readyLabel: Int,
    var status: Status
) {

    /**
     * IDLE shows readyLabel, while LOADING, SUCCESS and FAILED all show label.
     */
    val itemStatusLabelRes: Int get() = when (status) {
        Status.IDLE -> readyLabel
        else -> label
    }

    enum class Status {
        /**
         * 加载中状态
         */
        LOADING,

        /**
         * 成功状态
         */
        SUCCESS,

        /**
         * 失败状态
         */
        FAILED,

        /**
         * 空闲状态
         */
        IDLE
    }
}

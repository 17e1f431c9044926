/*
 * Wraps one optional task ID.
 */
package hik.common.os.axalarmmodule.http.req

/**
 *  任务ID
 * @property taskID String?
 */
data class TaskIdReq(
    var taskID: String? = null
) {
    /**
     * Prints null when taskID is unset.
     */
    override fun toString(): String {
        return "TaskIdReq(taskID=${taskID})"
    }
}

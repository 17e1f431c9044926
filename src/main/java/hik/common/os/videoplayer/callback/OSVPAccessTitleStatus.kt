/*
 * Holds an optional online flag plus operate statuses, empty by default.
 */
package hik.common.os.videoplayer.callback

data class OSVPAccessTitleStatus(
    val online: Boolean? = null,
    val operateStatuses: List<OSVPAccessTitleOperateStatus> = emptyList(),
)

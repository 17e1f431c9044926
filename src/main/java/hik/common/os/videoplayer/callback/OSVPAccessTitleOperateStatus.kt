/*
 * Immutable pair of an icon resource id and its display text.
 */
package hik.common.os.videoplayer.callback

data class OSVPAccessTitleOperateStatus(
    val iconRes: Int,
    val text: String,
)

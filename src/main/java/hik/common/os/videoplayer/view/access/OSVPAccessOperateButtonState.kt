/*
 * Visibility and enabled flags for one access operate button.
 */
package hik.common.os.videoplayer.view.access

data class OSVPAccessOperateButtonState(
    val visible: Boolean,
    val enabled: Boolean,
)

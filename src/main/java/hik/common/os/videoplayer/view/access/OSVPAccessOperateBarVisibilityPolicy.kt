/*
 * Rules for which parts of the access operate bar show; the toolbar hides in landscape or when no
 * buttons are visible.
 */
package hik.common.os.videoplayer.view.access

object OSVPAccessOperateBarVisibilityPolicy {

    fun shouldShowDragHandle(gestureEnabled: Boolean): Boolean = gestureEnabled

    fun shouldShowToolbar(
        hasVisibleButtons: Boolean,
        isLandscape: Boolean,
    ): Boolean = !isLandscape && hasVisibleButtons

    fun shouldShowButtonSlot(
        buttonVisible: Boolean,
    ): Boolean = buttonVisible
}

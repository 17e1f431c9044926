/*
 * Maps orientation, preview support and the current mode to one layout config. It checks in a
 * fixed order: forced collapse, disabled gesture, landscape, missing preview, then the default.
 * The first match wins, so an earlier flag overrides every later one.
 */
package hik.common.os.videoplayer.view.access

object OSVPAccessOperateLayoutPolicy {

    fun resolve(
        isLandscape: Boolean,
        previewSupported: Boolean,
        currentMode: OSVPAccessLayoutMode,
        forceCollapsed: Boolean = false,
        disableGesture: Boolean = false,
    ): OSVPAccessOperateLayoutConfig {
        // Wins over every other input. It reports isLandscape false even when the caller passed
        // true, and keeps the container visible.
        if (forceCollapsed) {
            return OSVPAccessOperateLayoutConfig(
                layoutMode = OSVPAccessLayoutMode.COLLAPSED,
                gestureEnabled = false,
                dragHandleVisible = false,
                businessContainerVisible = true,
                isLandscape = false,
            )
        }

        // Checked before orientation, so a landscape call with disableGesture true yields EXPANDED
        // and keeps isLandscape as passed.
        if (disableGesture) {
            return OSVPAccessOperateLayoutConfig(
                layoutMode = OSVPAccessLayoutMode.EXPANDED,
                gestureEnabled = false,
                dragHandleVisible = false,
                businessContainerVisible = false,
                isLandscape = isLandscape,
            )
        }

        if (isLandscape) {
            return OSVPAccessOperateLayoutConfig(
                layoutMode = OSVPAccessLayoutMode.COLLAPSED,
                gestureEnabled = false,
                dragHandleVisible = false,
                businessContainerVisible = false,
                isLandscape = true,
            )
        }

        if (!previewSupported) {
            return OSVPAccessOperateLayoutConfig(
                layoutMode = OSVPAccessLayoutMode.EXPANDED,
                gestureEnabled = false,
                dragHandleVisible = false,
                businessContainerVisible = true,
                isLandscape = false,
            )
        }

        // Only this branch turns on gestures and the drag handle, and it keeps currentMode. The
        // container is shown exactly when currentMode.isExpanded is false.
        return OSVPAccessOperateLayoutConfig(
            layoutMode = currentMode,
            gestureEnabled = true,
            dragHandleVisible = true,
            businessContainerVisible = !currentMode.isExpanded,
            isLandscape = isLandscape,
        )
    }
}

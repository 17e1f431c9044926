/*
 * Holds one resolved layout outcome: mode, gesture and handle flags, container visibility,
 * orientation.
 */
package hik.common.os.videoplayer.view.access

data class OSVPAccessOperateLayoutConfig(
    val layoutMode: OSVPAccessLayoutMode,
    val gestureEnabled: Boolean,
    val dragHandleVisible: Boolean,
    val businessContainerVisible: Boolean,
    val isLandscape: Boolean,
)

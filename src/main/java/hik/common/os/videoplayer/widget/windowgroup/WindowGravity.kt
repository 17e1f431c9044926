/*
 * Tells where a double tap fell across the window group, from left to right.
 */
package hik.common.os.videoplayer.widget.windowgroup

/**
 * 双击位置在窗口组中的区域：左侧、中间、右侧。
 */
enum class WindowGravity {
    LEFT,
    CENTER,
    RIGHT
}

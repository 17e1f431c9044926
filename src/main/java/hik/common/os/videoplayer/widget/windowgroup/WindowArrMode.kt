/*
 * Picks how the windows of a window group are placed relative to each other.
 */
package hik.common.os.videoplayer.widget.windowgroup

/**
 * 窗口布局模式：横向、竖向、悬浮。
 */
enum class WindowArrMode {
    HORIT,
    VERT,
    FLOAT
}

package hik.common.os.videoplayer.view.base

/**
 * 组件视图在播放窗口上的显示方式：
 * SINGLE 只在一个窗口上显示，UNITY 所有窗口统一显示或隐藏，MULTIPLE 每个窗口单独记录。
 */
enum class ViewDisplayType {
    SINGLE,
    UNITY,
    MULTIPLE
}

package hik.common.os.videoplayer.widget.windowgroup

/**
 * 窗口组的显示布局
 * @property splitMode 窗口的分割模式
 * @property arrMode 窗口的排列方式
 */
data class WindowDisplayMode(val splitMode: WindowSplitMode, val arrMode: WindowArrMode = WindowArrMode.HORIT)

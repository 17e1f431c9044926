package hik.common.os.videoplayer.state

import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 暂定
 */
class GlobalState {
    // 播放模式
    var playMode: Int = 256
    // 分屏模式
    var splitMode:WindowSplitMode = WindowSplitMode.FOUR
}

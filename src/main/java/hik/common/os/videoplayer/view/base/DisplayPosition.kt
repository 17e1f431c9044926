/*
 * A plain two-value enum whose ordinals follow declaration order: ROOT is 0 and TOP is 1.
 */
package hik.common.os.videoplayer.view.base

/**
 * 窗口附加视图所在的层：根层或顶层。
 */
enum class DisplayPosition {
    ROOT,
    TOP
}

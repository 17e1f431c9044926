/*
 * A six-value enum with no logic; ordinals run from ROOT at 0 to BOTTOM at 5.
 */
package hik.common.os.videoplayer.view.base

/**
 * 竖屏时组件页面放入的容器：根容器、半屏、顶部、顶部下方、中间、底部。
 */
enum class PageDisplayType {
    ROOT,
    HALF,
    TOP,
    TOP_BELOW,
    CENTER,
    BOTTOM
}

package hik.common.os.commonwidget.horizonui.skeleton

/**
 * 骨架形状
 */
enum class OSCWSkeletonShape {
    /** 矩形 */
    RECTANGLE,
    /** 圆形 */
    CIRCLE
}

/*
 * A caller reads the constant to learn which kind of region change last altered the canvas.
 */
package hik.common.os.videoplayer.widget

/**
 * 隐私区域绘制视图最近一次改变画布的操作
 */
enum class OperationType {
    ADD_REGION,
    EDIT_REGION,
    DELETE_REGION,
    CLEAR_REGION
}

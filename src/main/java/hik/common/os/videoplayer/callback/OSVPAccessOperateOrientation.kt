/*
 * Direction passed to getOperateState, where the parameter may also be null.
 */
package hik.common.os.videoplayer.callback

/**
 * 方向 通过预览资源流自带的区分
 */
enum class OSVPAccessOperateOrientation {
    IN,
    OUT,
}

package hik.common.os.videoplayer.callback

/**
 * 设备资源操作
 */
enum class OSVPAccessOperateAction {
    /**
     * Passed to operate and isOperateActionActive, and returned by getOperateState.
     */
    OPEN,
    CLOSE,
    INTERCOM,
    KEEP_CLOSE,  // 保持关闭
    KEEP_OPEN, // 保持打开
    OUT_OPEN,
    OUT_CLOSE,
    OUT_KEEP_CLOSE, // 保持关闭
    OUT_KEEP_OPEN, // 保持打开
    LOCK_1, // 门锁1
    LOCK_2, // 门锁2
}

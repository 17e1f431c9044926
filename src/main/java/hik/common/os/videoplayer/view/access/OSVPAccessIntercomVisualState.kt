package hik.common.os.videoplayer.view.access

// 门禁对讲按钮视觉状态常量。
object OSVPAccessIntercomVisualState {

    // 默认空闲态。
    const val IDLE = 0

    // 处理中状态。
    const val PROCESSING = 1

    // 说话态。
    const val TALKING = 2
}

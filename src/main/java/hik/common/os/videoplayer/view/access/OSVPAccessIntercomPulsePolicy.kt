/*
 * Decides whether the intercom button pulses: only when it is visible and in the TALKING visual
 * state.
 */
package hik.common.os.videoplayer.view.access

// 门禁对讲说话态脉冲动效策略。
object OSVPAccessIntercomPulsePolicy {

    // 仅在按钮可见且处于说话态时启动脉冲动效。
    fun shouldPulse(status: Int, isVisible: Boolean): Boolean {
        return isVisible && status == OSVPAccessIntercomVisualState.TALKING
    }
}
